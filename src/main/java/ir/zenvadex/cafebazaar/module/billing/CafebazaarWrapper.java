/*
 * Consumes a Cafebazaar purchase synchronously. consume starts IabHelper setup, then an inventory
 * query, then consumption of the purchase found under the sonPurchase argument. It blocks the
 * calling thread on iabResult until one of these callbacks calls setResult. A failed setup, a null
 * inventory or no matching purchase each make it return null. Otherwise a pending consume is
 * recorded, and the returned Bundle holds the consume success under the key result.
 */
package ir.zenvadex.cafebazaar.module.billing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.cafebazaar.lib.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Inventory;
import ir.zenvadex.util.Purchase;
import ir.zenvadex.payment.Config;
import ir.zenvadex.payment.Injection;
import ir.zenvadex.payment.domain.usecase.CreatePendingConsume;

import java.util.concurrent.atomic.AtomicReference;

public class CafebazaarWrapper {

    /**
     * Holds the outcome and is also the monitor that consume waits on.
     */
    private final AtomicReference<Bundle> iabResult = new AtomicReference<>();
    /**
     * Set under the same lock before notify, so a result that arrives before consume reaches wait
     * is not missed. It stays true once set, so only the first call on an instance waits.
     */
    private Boolean isSetResult = false;

    /**
     * Blocks until a result is set; if interrupted first, it returns whatever is stored, which is
     * null when nothing has been set.
     */
    public Bundle consume(Context context, String sonPurchase, String skuDetailModel) {

        IabHelper iabHelper = new IabHelper(context, Config.getInstance().getCafebazaarPublicKey());
        // The listener is built before setup so that onSetupFinished can start the inventory query
        // with it.
        IabHelper.QueryInventoryFinishedListener consumeAllItems = (result1, inventory) -> consumePurchase(sonPurchase, iabHelper, context, skuDetailModel, result1, inventory);
        iabHelper.startSetup(result -> onSetupFinished(iabHelper, consumeAllItems, result));

        synchronized (iabResult) {
            try {
                if (!isSetResult) {
                    iabResult.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return iabResult.get();
    }

    private void onSetupFinished(IabHelper iabHelper, IabHelper.QueryInventoryFinishedListener consumeAllItems, IabResult resultSetup) {
        if (resultSetup.isSuccess()) {
            iabHelper.queryInventoryAsync(consumeAllItems);
        } else {
            Log.e("Cafebazaar", resultSetup.getMessage());
            setResult(null);
        }
    }

    private void consumePurchase(String finalSonPurchase, IabHelper iabHelper, Context context, String skuDetailModel, IabResult resultInventory, Inventory inventory) {
        if (inventory != null) {
            // The sonPurchase string is the key looked up in the inventory.
            Purchase p = inventory.getPurchase(finalSonPurchase);
            if (p != null) {
                // Consume purchases
                iabHelper.consumeAsync(p, (purchase, result) -> onConsumeFinished(context, finalSonPurchase, skuDetailModel, purchase, result));

            } else {
                setResult(null);
            }
        } else {
            setResult(null);
        }
    }

    private CreatePendingConsume mCreatePendingConsume;
    private UseCaseHandler mUseCaseHandler;

    /**
     * The pending consume is recorded synchronously whatever the consume result, and before the
     * Bundle is published, so consume returns only after this step finishes.
     */
    private void onConsumeFinished(Context context, String finalSonPurchase, String skuDetailModel, Purchase purchase, IabResult consumeResult) {
        // Record the pending consume, then report whether consuming succeeded
        mCreatePendingConsume = Injection.provideCreatePendingConsume(context);
        mUseCaseHandler = ir.zenvadex.Injection.provideUseCaseHandler();
        CreatePendingConsume.RequestValues requestValues = new CreatePendingConsume.RequestValues(finalSonPurchase, skuDetailModel);

        mUseCaseHandler.executeSync(mCreatePendingConsume, requestValues);

        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean("result", consumeResult.isSuccess());
        setResult(resultBundle);
    }

    /**
     * This is the only place that wakes consume; every path after setup calls it exactly once.
     */
    private void setResult(Bundle result) {
        synchronized (iabResult) {
            isSetResult = true;
            iabResult.set(result);
            iabResult.notify();
        }
    }
}
