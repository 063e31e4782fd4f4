package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The bank's answer to a payment: status 0 when paid, its message, reference number and receipt rows. */
public class CardPaymentResult {
    @SerializedName("Status")
    private int status = -1;
    @SerializedName("Message")
    private String message;
    @SerializedName("ReferenceNumber")
    private String referenceNumber;
    @SerializedName("Details")
    private ArrayList<ResponseItem> details = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public ArrayList getDetails() {
        return details;
    }
}
