/*
 * Receives the user profile returned by the users/me request, with Gson filling the public fields
 * from snake_case JSON keys. Only getEmail replaces a missing value; the other getters return
 * whatever Gson set, null included.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UserInfoResponseModel {
    /**
     * The JSON key is email_address, while the Java field is called email.
     */
    @SerializedName("email_address")
    public String email;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("username")
    public String username;
    @SerializedName("phone_number")
    public String phone_number;

    public String getEmail() {
        // Turns a null email into an empty string, so callers can use the result without a null
        // check; a response with no email_address key gives "".
        return this.email != null ? email : "";
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a missing email prints as
        // null here, not as an empty string.
        return "UserInfoResponseModel{" +
                "email='" + email + '\'' +
                ", identifier='" + identifier + '\'' +
                ", username='" + username + '\'' +
                ", phone_number='" + phone_number + '\'' +
                '}';
    }
}
