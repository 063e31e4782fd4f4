package ir.normebex.mpl.pecpayment.model.dto;

import com.google.gson.annotations.SerializedName;

/** A card the bank keeps for the user, as its card service lists it. */
public class CardItem {
    @SerializedName("Id")
    private String id;
    @SerializedName("Pan")
    private String pan;
    @SerializedName("MaskedPan")
    private String maskedPan;

    public String getId() {
        return id;
    }

    public String getPan() {
        return pan;
    }

    public String getMaskedNumber() {
        return maskedPan;
    }
}
