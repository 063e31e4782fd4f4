package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

import ir.normebex.mpl.pecpayment.model.dto.CardItem;

/** A card the user pays from, as the bank keeps it; the expiry when the bank knows it. */
public class SourceCard extends CardItem {
    @SerializedName("ExpireMonth")
    private String expireMonth;
    @SerializedName("ExpireYear")
    private String expireYear;

    public String getExpireMonth() {
        return expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }
}
