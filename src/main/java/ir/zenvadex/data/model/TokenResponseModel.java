/*
 * Gson target for a token reply: the access and refresh tokens, their type and lifetime.
 */
package ir.zenvadex.data.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponseModel {

    @SerializedName("access_token")
    private String access_token;

    /**
     * Kept as a String, so a numeric expires_in arrives as its decimal text for the caller to
     * parse.
     */
    @SerializedName("expires_in")
    private String expires_in;

    @SerializedName("refresh_token")
    private String refresh_token;

    @SerializedName("token_type")
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
