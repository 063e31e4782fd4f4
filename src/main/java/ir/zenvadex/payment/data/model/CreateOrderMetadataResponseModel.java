package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The bank gateway an order was created for: a URL to open in the browser, or a token for the
 * card SDK (parsian).
 */
public class CreateOrderMetadataResponseModel {

    @SerializedName("url")
    public String url;

    @SerializedName("token")
    public String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
