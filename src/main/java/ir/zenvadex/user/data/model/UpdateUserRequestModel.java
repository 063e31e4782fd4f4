package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Uses the same key as UserInfoResponseModel's email.
 */
public class UpdateUserRequestModel {
    @SerializedName("email_address")
    public String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
