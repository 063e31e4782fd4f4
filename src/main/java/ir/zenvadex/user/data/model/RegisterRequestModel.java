/*
 * Holds the phone number and hash that UserRemoteDataSource.register fills through the setters and
 * posts as the JSON body of the register call. Gson writes them under the keys phone_number and
 * hash.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("NonFinalUtilityClass")
final public class RegisterRequestModel {

    @SerializedName("phone_number")
    public String phone_number;
    @SerializedName("hash")
    public String hash;

    public String getHash() {
        return hash;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String toString() {
        return "RegisterRequestModel{" +
                "phone_number='" + phone_number + '\'' +
                ", hash='" + hash + '\'' +
                '}';
    }
}
