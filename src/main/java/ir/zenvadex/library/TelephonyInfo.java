/*
 * Reports the carrier name for SIM slot 0 or 1 by looking for that slot among the active
 * subscriptions, falling back to the TelephonyManager's operator name for slot 0 only.
 */
package ir.zenvadex.library;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * The operator names of the device's SIM slots.
 */
public class TelephonyInfo {

    private final Context context;

    public TelephonyInfo(Context context) {
        this.context = context;
    }

    public String getNetworkOperatorNameSIM1() {
        return getOperatorName(0);
    }

    public String getNetworkOperatorNameSIM2() {
        return getOperatorName(1);
    }

    private String getOperatorName(int slot) {
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> subscriptions = manager.getActiveSubscriptionInfoList();
            if (subscriptions != null) {
                for (SubscriptionInfo info : subscriptions) {
                    if (info.getSimSlotIndex() == slot) {
                        // getCarrierName returns a CharSequence; String.valueOf turns a null one
                        // into the text "null".
                        return String.valueOf(info.getCarrierName());
                    }
                }
            }
        } catch (SecurityException e) {
            // no READ_PHONE_STATE: only the default SIM can be read
        }
        // Reached when the permission is missing, no subscription list came back, or no
        // subscription sits in the slot; the default SIM stands in for slot 0, while slot 1 then
        // gives null.
        if (slot == 0) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? null : telephony.getNetworkOperatorName();
        }
        return null;
    }
}
