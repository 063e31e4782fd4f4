/*
 * Builds launch Intents for three payment screens and sets up the payment Config. Each screen's
 * activity is looked up by class name at runtime, so its module only has to be present when that
 * gateway is used. Every Intent carries the same six extras. initialize optionally starts the
 * Charkhoone SDK through reflection, then records the OTP flag, the public keys and an empty
 * gateway list in Config.
 */
package ir.zenvadex.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Payment {

    public final static String TAG = "Payment";

    public static Intent getInstanceCafebazaar(Context context, String sKU, String DeveloperPayload, String phoneNumber,
                                        boolean editableMobile, String SKUType,
                                        String packageName) {
        Intent intent;
        // A missing module class surfaces as an unchecked RuntimeException, so callers of these
        // builders need no catch for ClassNotFoundException.
        try {
            intent = new Intent(context, Class.forName("ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("You should to implement cafebazaar module");
        }

        // All three builders use the same plain string keys (SKU, phone, phoneEditable,
        // DeveloperPayload, SKUType, PackageName), and the receiving activity has to read these
        // same names.
        Bundle bundle = new Bundle();
        bundle.putString("SKU", sKU);
        bundle.putString("phone", phoneNumber);
        bundle.putBoolean("phoneEditable", editableMobile);
        bundle.putString("DeveloperPayload", DeveloperPayload);
        bundle.putString("SKUType", SKUType);
        bundle.putString("PackageName", packageName);
        intent.putExtras(bundle);
        return intent;

    }

    public static Intent getInstanceCarrierBilling(Context context,
                                            String sKU, String DeveloperPayload,
                                            String phoneNumber, boolean editableMobile, String SKUType,
                                            String packageName) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName("ir.zenvadex.carrierBilling.module.billing.CarrierBillingActivity"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("You should to implement carrier-billing module");
        }

        Bundle bundle = new Bundle();
        bundle.putString("SKU", sKU);
        bundle.putString("phone", phoneNumber);
        bundle.putBoolean("phoneEditable", editableMobile);
        bundle.putString("DeveloperPayload", DeveloperPayload);
        bundle.putString("SKUType", SKUType);
        bundle.putString("PackageName", packageName);
        intent.putExtras(bundle);
        return intent;

    }

    public static Intent getInstanceIPG(Context context, String sKU,
                                 String DeveloperPayload,
                                 String phoneNumber, boolean editableMobile,
                                 String SKUType,
                                 String packageName) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName("ir.zenvadex.bankPayment.module.billing.IPGBillingActivity"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("You should to implement bank-payment module");
        }

        Bundle bundle = new Bundle();
        bundle.putString("SKU", sKU);
        bundle.putString("phone", phoneNumber);
        bundle.putBoolean("phoneEditable", editableMobile);
        bundle.putString("DeveloperPayload", DeveloperPayload);
        bundle.putString("SKUType", SKUType);
        bundle.putString("PackageName", packageName);
        intent.putExtras(bundle);
        return intent;

    }


    public static void initialize(Context context, String keys[], String charKhoonePublic, boolean confirmOTP, String cafebazaarPublicKey) {
        // A null context fails here with a message telling the caller to initialize Zenvadex
        // first.
        PreconditionsHelper.checkNotNull(context, "PaymentInit:You must initialize Zenvadex first. Make sure your Application " +
                " call init directly.");

        // Charkhoone is started only when both keys and its public key are given. Otherwise the
        // flag is cleared.
        if ((keys != null) && (charKhoonePublic != null)) {
            try {
                // Reflection keeps the SDK optional: it looks up the static initSdk(Context,
                // String[]) and invokes it with a null receiver.
                Class<?> class_CharkhoneSdkApp = Class.forName("net.jhoobin.jhub.CharkhoneSdkApp");
                Method method = class_CharkhoneSdkApp.getDeclaredMethod("initSdk", new Class[]{Context.class, String[].class});
                method.invoke(null, context, keys);
                Config.getInstance().setCharkhooneInit(true);
            } catch (Exception ex) {
                DebugHelper.i(TAG, "not found charkhooneh");
                Config.getInstance().setCharkhooneInit(false);

            }
        } else
            Config.getInstance().setCharkhooneInit(false);



        // Each initialize call replaces the gateway list with a new empty one.
        List<Zenvadex.GatewayEnum> gateways = new ArrayList<>();
        Config.getInstance().setGateways(gateways);


        Config.getInstance().setActiveConfirmOTP(confirmOTP);
        // These values are stored even when null, and the Charkhoone public key is kept even if
        // the SDK failed to start.
        Config.getInstance().setCharKhoonePublic(charKhoonePublic);
        Config.getInstance().setCafebazaarPublicKey(cafebazaarPublicKey);

    }

}
