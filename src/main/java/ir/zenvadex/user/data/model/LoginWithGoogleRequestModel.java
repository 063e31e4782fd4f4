/*
 * Request body whose Google token Gson writes under the JSON key token.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

public class LoginWithGoogleRequestModel {
    @SerializedName("token")
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
