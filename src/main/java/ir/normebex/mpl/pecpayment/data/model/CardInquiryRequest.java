package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

/** A card-to-card inquiry: the session token, the encrypted cards and amount, and saved cards' ids when chosen. */
public class CardInquiryRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("EncryptedData")
    private String encryptedData;
    @SerializedName("SourceCardId")
    private String sourceCardId;
    @SerializedName("DestinationCardId")
    private String destinationCardId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setSourceCardId(String sourceCardId) {
        this.sourceCardId = sourceCardId;
    }

    public void setDestinationCardId(String destinationCardId) {
        this.destinationCardId = destinationCardId;
    }
}
