/*
 * Collects device, display, telephony and signing-certificate facts from the Context given at
 * construction, plus a static icon lookup. Each getter reads Build, the PackageManager, the
 * resources or the TelephonyManager afresh on every call; nothing is cached. The IMEI, IMSI and
 * serial getters catch exceptions, so a missing permission yields null instead of a crash.
 */
package ir.zenvadex.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * What the SDK tells its server about this device and this app's signing certificate. Values the
 * app may not read (no permission, newer Android) come back null.
 */
public class DeviceInfoLibrary {

    private final Context context;

    public DeviceInfoLibrary(Context context) {
        this.context = context;
    }

    public static Drawable getApplicationIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package name gives null.
            return null;
        }
    }

    /**
     * SHA-256 of the app's signing certificate, as upper-case hex.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public String getHash() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        if (info.signatures != null) { // an unsigned package (a test host) has none
            for (Signature signature : info.signatures) {
                // All signatures are fed into one digest in the order the PackageManager returns
                // them, so an app with several signers gets one hash of their concatenation, not
                // one per certificate.
                digest.update(signature.toByteArray());
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Two upper-case digits per byte, so the 32-byte digest becomes 64 characters; a byte
            // of -1 prints as FF.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public String getPsuedoUniqueID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A name-based UUID built from the build fields alone: the same input always gives the
        // same UUID, so it survives reinstalls and is shared by every unit of one build of one
        // model.
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public int getSDK() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI() {
        try {
            // A missing READ_PHONE_STATE throws SecurityException and a null TelephonyManager
            // throws NullPointerException; both come back as null.
            return telephony().getImei();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMSI() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The network operator's MCC+MNC.
     */
    public String getNetIdent() {
        TelephonyManager telephony = telephony();
        // Only a missing TelephonyManager is guarded here; no exception is caught.
        return telephony == null ? null : telephony.getNetworkOperator();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSerialNumber() {
        try {
            // Build.getSerial throws SecurityException without the phone-state permission; that
            // becomes null.
            return Build.getSerial();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getCPUArch() {
        // The first supported ABI is the device's preferred one, e.g. arm64-v8a.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public float getDisplayDensity() {
        return metrics().density;
    }

    public float getDisplayXdpi() {
        return metrics().xdpi;
    }

    public float getDisplayYdpi() {
        return metrics().ydpi;
    }

    public int getDPI() {
        return metrics().densityDpi;
    }

    public String getScreenLayout() {
        // screenLayout packs several fields; the mask keeps only the size bits before matching,
        // and an unset size falls to "undefined".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE: return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: return "xlarge";
            default: return "undefined";
        }
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
