package ir.normebex.mpl.pecpayment.model.dto;

import com.google.gson.annotations.SerializedName;

/** Which saved card to delete: its id (or number), the session token (sourceCard), and its row in the list. */
public class CardDeleteRequest {
    @SerializedName("CardId")
    private String cardId;
    @SerializedName("Token")
    private String sourceCard;
    private transient int index;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSourceCard() {
        return sourceCard;
    }

    public void setSourceCard(String sourceCard) {
        this.sourceCard = sourceCard;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
