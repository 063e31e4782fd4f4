/*
 * Gson fills this reply from the bank's JSON, and callers only read it through the getters.
 */
package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

/** The bank's answer to an inquiry: status 0 with the destination card, its bank and holder, and the amount. */
public class CardInquiryResult {
    /**
     * Starts at -1, so a reply with no Status field does not read as 0, the success value.
     */
    @SerializedName("Status")
    private int status = -1;
    @SerializedName("Message")
    private String message;
    @SerializedName("DestinationPan")
    private String destinationPan;
    @SerializedName("DestinationBank")
    private String destinationBank;
    @SerializedName("DestinationName")
    private String destinationName;
    @SerializedName("Amount")
    private String amount;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDestinationPan() {
        return destinationPan;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getDestinationName() {
        return destinationName;
    }

    /**
     * The amount arrives as a string and is returned exactly as sent, with no parsing here.
     */
    public String getAmount() {
        return amount;
    }
}
