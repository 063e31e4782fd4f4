package ir.normebex.mpl.pecpayment.model.dto;

import com.google.gson.annotations.SerializedName;

/** A card with its holder's name. */
public class CardInfo extends CardItem {
    @SerializedName("OwnerName")
    private String ownerName;

    public String getOwnerName() {
        return ownerName;
    }
}
