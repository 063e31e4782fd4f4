package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the bank's card service answers for a session token: the user's saved cards and saved
 * destinations, the banks it takes (card prefix to name) with their amount limits, and the nonce
 * and public key that card data is encrypted with.
 */
public class CardToCardData {
    @SerializedName("Status")
    private int status;
    @SerializedName("SupportedBanks")
    private HashMap<String, String> supportedBanks = new HashMap<>();
    @SerializedName("SourceCards")
    private ArrayList<SourceCard> sourceCards = new ArrayList<>();
    @SerializedName("DestinationCards")
    private ArrayList<DestinationCard> destinationCards = new ArrayList<>();
    @SerializedName("MinAmounts")
    private HashMap<String, Integer> minAmounts = new HashMap<>();
    @SerializedName("MaxAmounts")
    private HashMap<String, Integer> maxAmounts = new HashMap<>();
    @SerializedName("Nonce")
    private String nonce;
    @SerializedName("PublicKey")
    private String publicKey;

    public int getStatus() {
        return status;
    }

    public HashMap<String, String> getSupportedBanks() {
        return supportedBanks;
    }

    public ArrayList getSourceCards() {
        return sourceCards;
    }

    public ArrayList getDestinationCards() {
        return destinationCards;
    }

    public HashMap getMinAmounts() {
        return minAmounts;
    }

    public HashMap getMaxAmounts() {
        return maxAmounts;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void removeSourceCard(int index) {
        sourceCards.remove(index);
    }

    public void removeDestinationCard(int index) {
        destinationCards.remove(index);
    }
}
