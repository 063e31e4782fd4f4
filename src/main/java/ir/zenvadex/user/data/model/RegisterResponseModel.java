/*
 * Registration reply; Gson fills otp_id from the JSON key otp_id.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {
    @SerializedName("otp_id")
    public String otp_id;

    public String getOtp_id() {
        return otp_id;
    }
}
