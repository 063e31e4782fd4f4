package ir.normebex.mpl.pecpayment.model.dto;

/** Which saved card to delete: its id (or number), the session token, and its row in the list. */
public class CardDeleteRequest {
    private String cardId;
    private String sourceCard;
    private int index;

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
