package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of both logins (phone number and Google): the user token.
 */
public class ConfirmResponseModel {
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
