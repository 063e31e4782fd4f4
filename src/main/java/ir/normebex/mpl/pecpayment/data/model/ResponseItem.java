/*
 * Holds one key/value pair that Gson fills from the JSON fields Key and Value; CardPaymentResult
 * keeps a list of them.
 */
package ir.normebex.mpl.pecpayment.data.model;

import com.google.gson.annotations.SerializedName;

/** One row of a payment receipt. */
public class ResponseItem {
    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
