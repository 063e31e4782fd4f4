/*
 * Runnable that fills the activity's product, app and type text views from values captured when it
 * was built. The type label is one of three fixed strings, chosen by the SKU type and then by the
 * renewal flag.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ShowSkuInfoRunnable implements Runnable {
    public final CancelSubActivity activity;
    public final String title;
    public final String subtitle;
    public final PaymentVariable.SKUTypeEnum skuType;
    public final Boolean autoRenewing;

    public ShowSkuInfoRunnable(CancelSubActivity activity, String title, String subtitle, PaymentVariable.SKUTypeEnum skuType, Boolean autoRenewing) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.skuType = skuType;
        this.autoRenewing = autoRenewing;
    }

    public void run() {
        this.activity.productText.setText(this.title);
        this.activity.appText.setText(this.subtitle);
        String typeLabel;
        // An in-app SKU always gets its own label, whatever the renewal flag says.
        if (this.skuType == PaymentVariable.SKUTypeEnum.inApp) {
            typeLabel = "\u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0627\u06cc";
        } else if (this.autoRenewing != null && this.autoRenewing) {
            typeLabel = "\u0627\u0634\u062a\u0631\u0627\u06a9\u06cc \u0628\u0627 \u062a\u0645\u062f\u06cc\u062f \u062e\u0648\u062f\u06a9\u0627\u0631";
        } else {
            typeLabel = "\u0627\u0634\u062a\u0631\u0627\u06a9\u06cc";
        }

        this.activity.typeText.setText(typeLabel);
    }
}
