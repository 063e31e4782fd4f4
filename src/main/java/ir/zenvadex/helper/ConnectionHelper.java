package ir.zenvadex.helper;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static checks of the device's connectivity state: whether GPS is on, whether a tun0 or ppp0
 * interface is up, and whether mobile data is enabled.
 */
public class ConnectionHelper {
    public static final String TAG = "ConnectionHelper";

    public static boolean avilableLocationService(Context context) {
        LocationManager service = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so network-based location alone gives false.
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    public static boolean isEnableVpn() {
        ArrayList intfList = new ArrayList();
        try {
            List<NetworkInterface> networkInterfaceList = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInf : networkInterfaceList) {
                if (netInf.isUp())
                    intfList.add(netInf.getName());
            }
        } catch (Exception e) {
            DebugHelper.e(TAG, e);
        }
        // Returns true when an interface named tun0 or ppp0 is up. If listing the interfaces
        // throws, the error is logged and only the names collected before it count.
        return intfList.contains("tun0") || intfList.contains("ppp0");
    }

    public static boolean setMobileDataEnable(Context context) {
        final ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Class conmanClass;
        boolean mobileDataEnabled = false;
        try {
            // Reads, rather than sets, the hidden getMobileDataEnabled method by reflection on the
            // manager's runtime class. getDeclaredMethod finds it only if that exact class
            // declares it, and any failure leaves the result false.
            conmanClass = Class.forName(conman.getClass().getName());
            final Method getMobileDataEnabledMethod = conmanClass
                    .getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            mobileDataEnabled = (Boolean) getMobileDataEnabledMethod
                    .invoke(conman);
        } catch (Exception e) {
        }
        return mobileDataEnabled;
    }
}
