/*
 * Gson reads the server's installation reply into this, keeping only its uuid.
 */
package ir.zenvadex.data.model;

import com.google.gson.annotations.SerializedName;

public class InstallationResponseModel {

    @SerializedName("uuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
