package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

/** Which of the user's own cards to delete: its number, the session token, and its row in the list. */
public class CardDeleteRequest {
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Token")
    private String token;
    private transient int position;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
