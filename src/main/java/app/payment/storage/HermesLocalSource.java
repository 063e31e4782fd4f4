/*
 * Local store over a named preferences file that holds two kinds of records. Per-SKU OTP state is
 * kept under a Base64-encoded key made of a fixed prefix plus the SKU code. Pending consumes are
 * kept under the raw purchase token. The static provider is created by the first instance and
 * shared by every later one.
 */
package app.payment.storage;

import android.content.Context;
import android.util.Base64;

import ir.zenvadex.base.baseprovider.local.PreferencesProvider;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.data.model.CheckHasValidOtpModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.domain.model.ConsumeModel;

public class HermesLocalSource implements PaymentDataSource.Local {

    public static HermesLocalSource instance;
    public final String tag = HermesLocalSource.class.getSimpleName();
    public static PreferencesProvider preferences;

    public HermesLocalSource(Context context) {
        if (preferences == null)
            preferences = new PreferencesProvider(context, "hermes_res");
    }


    // OTP entries are stored under Base64-encoded keys
    public static String encodeKey(String key) {
        // The NO_WRAP flag keeps the encoded key on one line, with no trailing newline.
        byte[] bytes = key.getBytes();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public CheckHasValidOtpModel getHasValidOtp(String skuCode) {
        DebugHelper.i(tag, "getHasValidOtp");
        // The key must be built exactly as in setHasValidOtp, prefix plus SKU code and then
        // encoded, or the stored entry will not be found.
        CheckHasValidOtpModel checkHasValidOtpModel = preferences.getObject(encodeKey("PAYMENT_OTP_" + skuCode), CheckHasValidOtpModel.class);
        DebugHelper.i(tag, "getHasValidOtp:" + checkHasValidOtpModel);
        return checkHasValidOtpModel;
    }

    @Override
    public void setHasValidOtp(String skuCode, CheckHasValidOtpModel response) {
        DebugHelper.i(tag, "setHasValidOtp");
        preferences.putObject(encodeKey("PAYMENT_OTP_" + skuCode), response);
    }

    @Override
    public boolean removeSku(String skuCode) {
        // Clears the entry by writing null under the same encoded key, and returns the provider's
        // result.
        return preferences.putObject(encodeKey("PAYMENT_OTP_" + skuCode), null);
    }

    @Override
    public void setHasPendingConsume(String skuCode, String purchaseToken) {
        // The purchase token is both the key and a field inside the model, so getPendingConsume
        // and removePendingConsume need only the token.
        preferences.putObject(purchaseToken, new ConsumeModel(purchaseToken, skuCode));
    }

    @Override
    public void removePendingConsume(String purchaseToken) {
        preferences.remove(purchaseToken);
    }

    @Override
    public ConsumeModel getPendingConsume(String purchaseToken) {
        return preferences.getObject(purchaseToken, ConsumeModel.class);
    }

    @Override
    public void clear() {
        preferences.clearAll();
    }
}
