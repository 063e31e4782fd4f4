/*
 * Holds one update record parsed from JSON, either through the constructor or by calling fill on
 * an empty instance; both read the same keys. versionCode is required, because getLong throws
 * JSONException when it is missing or not numeric, while the other fields become "" when absent.
 * The fields are public and can also be changed directly.
 */
package ir.zenvadex.util;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    public String mOriginalJson;
    public long mVersionCode;
    public String mVersionName;
    public String mPackage_name;
    public String mChangeLog;
    public String mUpdateMode;

    public UpdateInfo() {}

    /**
     * mOriginalJson is set before parsing, so a fill that throws leaves the new raw text beside
     * the old parsed fields.
     */
    public void fill(String jsonUpdateInfo) throws JSONException {
        this.mOriginalJson = jsonUpdateInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mVersionCode = o.getLong("versionCode");
        mVersionName = o.optString("versionName");
        mPackage_name = o.optString("package_name");
        mChangeLog = o.optString("changeLog");
        mUpdateMode = o.optString("updateMode");
    }

    public long getVersionCode(){
        return mVersionCode;
    }

    public String getVersionName(){
        return mVersionName;
    }

    public String getOriginalJson(){
        return mOriginalJson;
    }

    public String getPackage_name(){
        return mPackage_name;
    }

    public String getUpdateMode(){
            return mUpdateMode;
    }

    public String getChangeLog(){
        return mChangeLog;
    }

    /**
     * Repeats fill's parsing, so any key change has to be made in both places.
     */
    public UpdateInfo(String jsonUpdateInfo) throws JSONException {
        this.mOriginalJson = jsonUpdateInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mVersionCode = o.getLong("versionCode");
        mVersionName = o.optString("versionName");
        mPackage_name = o.optString("package_name");
        mChangeLog = o.optString("changeLog");
        mUpdateMode = o.optString("updateMode");
    }

    @Override
    public String toString() {
        return "UpdateInfo(type:" + getUpdateMode() + "):" + mOriginalJson;
    }
}
