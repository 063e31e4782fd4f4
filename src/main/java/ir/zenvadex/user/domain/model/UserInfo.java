/*
 * Domain view of a user built from a UserInfoResponseModel, keeping email, username, identifier
 * and phone number, with a JSON string form for passing it on.
 */
package ir.zenvadex.user.domain.model;

import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.user.data.model.UserInfoResponseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {

    public static final String TAG = UserInfo.class.getSimpleName();

    public String email;
    public String username;
    public String user_id;
    public String phone_number;

    public UserInfo(UserInfoResponseModel entity) {
        this.email = entity.getEmail();
        this.username = entity.getUsername();
        this.user_id = entity.getIdentifier();
        // A null or empty phone number leaves the field null, so callers see null rather than "".
        if (entity.getPhone_number() != null && !entity.getPhone_number().equals(""))
            this.phone_number = entity.getPhone_number();
    }


    public String getEmail() {
        return email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * user_id is not written. With org.json, putting a null value removes the key, so a null phone
     * number has no entry at all, e.g. {"email":"a@b","username":"u"}.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("username", username);
            jsonObject.put("phone_number", phone_number);
        } catch (JSONException e) {
            // On a JSONException the error is logged, and the keys put so far are still returned.
            DebugHelper.e(TAG, e);
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "SonUserInfo{" +
                "email='" + email + '\'' +
                ", username='" + username + '\'' +
                ", phone_number='" + phone_number + '\'' +
                '}';
    }
}
