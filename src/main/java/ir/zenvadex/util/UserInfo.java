/*
 * Parses user JSON into email, username and phone number and keeps the raw string. The constructor
 * and fill read the same three keys with optString, so any missing key becomes "".
 */
package ir.zenvadex.util;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private String mJson;
    private String mEmail;
    private String mUsername;
    private String mPhoneNumber;

    public UserInfo() {}

    public String getEmail() {
        return mEmail;
    }

    public String getJson() {
        return mJson;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getUsername() {
        return mUsername;
    }



    /**
     * mJson is replaced before parsing, so invalid JSON throws after that while the other fields
     * keep their old values.
     */
    public void fill(String userInfoJson) throws JSONException {
        this.mJson = userInfoJson;
        JSONObject o = new JSONObject(mJson);
        mEmail = o.optString("email");
        mUsername = o.optString("username");
        mPhoneNumber = o.optString("phone_number");
    }
    
    /**
     * Mirrors fill, so a key change has to be made in both places.
     */
    public UserInfo(String userInfoJson) throws JSONException {
        this.mJson = userInfoJson;
        JSONObject o = new JSONObject(mJson);
        mEmail = o.optString("email");
        mUsername = o.optString("username");
        mPhoneNumber = o.optString("phone_number");
    }
    @Override
    public String toString() {
        return "UserInfo:" + mJson;
    }
}
