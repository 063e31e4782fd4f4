/*
 * Holds the one-time-password id, the entered pin and the phone number that
 * UserRemoteDataSource.confirm fills through the setters and posts as a JSON body. Gson writes
 * each field under the snake_case key named in its SerializedName.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("NonFinalUtilityClass")
final public class ConfirmRequestModel {
    @SerializedName("otp_id")
    public String otp_id;
    @SerializedName("pin")
    public String pin;
    @SerializedName("phone_number")
    public String phone_number;

    public String getOtp_id() {
        return otp_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPin() {
        return pin;
    }

    public void setOtp_id(String otp_id) {
        this.otp_id = otp_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // Prints otp_id and pin only; phone_number is not part of the output.
        return "ConfirmRequestModel{" +
                "otp_id='" + otp_id + '\'' +
                ", pin='" + pin + '\'' +
                '}';
    }
}
