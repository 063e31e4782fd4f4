package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

/** A payment: the session token, the encrypted card data, and a saved card's id when one was chosen. */
public class CardPaymentRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("EncryptedData")
    private String encryptedData;
    @SerializedName("SourceCardId")
    private String sourceCardId;
    @SerializedName("UseTsp")
    private boolean useTsp;

    public void setToken(String token) {
        this.token = token;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setSourceCardId(String sourceCardId) {
        this.sourceCardId = sourceCardId;
    }

    public void setUseTsp(boolean useTsp) {
        this.useTsp = useTsp;
    }
}
