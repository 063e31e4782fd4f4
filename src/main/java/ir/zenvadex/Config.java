package ir.zenvadex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.zenvadex.baas.R;
import ir.zenvadex.helper.BaseUrlHelper;
import ir.zenvadex.helper.BuildConfig;

/**
 * The SDK's settings, filled by Zenvadex.initialize: the app's context, package and version, the
 * API base URL, and the client id and secret (resources zenvadex_client_id / zenvadex_client_secret)
 * the SDK server knows this app by.
 */
public class Config {

    private static Config instance;

    private Context context;

    private boolean developerDebugMode = false;

    private String font = null;

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public static boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDeveloperDebugMode() {
        return developerDebugMode;
    }

    public String getApplicationPackageName() {
        return context.getPackageName();
    }

    public long getApplicationVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public String getBaseUrlApi() {
        return BaseUrlHelper.resolve(BuildConfig.BASE_URL);
    }

    public String getClientId() {
        return context.getString(R.string.zenvadex_client_id);
    }

    public String getClientSecret() {
        return context.getString(R.string.zenvadex_client_secret);
    }

    /**
     * The assets path of the font the SDK's screens use; null keeps the system font.
     */
    public String getFont() {
        return font;
    }
}
