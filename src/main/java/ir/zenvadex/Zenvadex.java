package ir.zenvadex;

import android.content.Context;

import ir.zenvadex.helper.PreconditionsHelper;

/**
 * The SDK's entry point: the app calls initialize once its Application exists.
 */
public class Zenvadex {

    /**
     * Fills Config from the application context. A second call with the same application changes
     * nothing.
     */
    public static synchronized void initialize(Context context) {
        PreconditionsHelper.checkNotNull(context, "Zenvadex.initialize needs a context");
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Config.getInstance().getContext() == applicationContext) {
            return;
        }
        Config.getInstance().setContext(applicationContext);
        // The payment module has no keys here: no Charkhooneh SDK, no Cafebazaar key, no OTP confirm.
        ir.zenvadex.payment.Payment.initialize(applicationContext, null, null, false, null);
    }

    /**
     * The payment gateways, by the id the SDK server gives each.
     */
    public enum GatewayEnum {
        cafebazaar(1),
        irancell(2),
        mci(3),
        parsian(4),
        melat(5),
        digipay(6),
        asanPardakht(7);

        private final int id;

        GatewayEnum(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static GatewayEnum get(Integer id) {
            if (id != null) {
                for (GatewayEnum gateway : values()) {
                    if (gateway.id == id) {
                        return gateway;
                    }
                }
            }
            return null;
        }
    }
}
