/*
 * Keeps one IabHelper for in-app billing and a stored premium flag. init creates the helper and
 * starts its setup with a listener that is given this manager. purchase and subscribe first store
 * the caller's ResultCallback, then launch a flow only when the helper exists and its setup is
 * done. handleActivityResult passes activity results to the helper. The premium flag lives under
 * "isPremium" in cache.preferences, and the SKU lists live in the companion, so every instance
 * shares them; destroy releases the helper.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.zenvadex.util.IabHelper
import ir.zenvadex.util.SkuDetails

class BillingManager(private val context: Context, private val cache: PhotoPreferences) {

    /**
     * Null before init and after destroy; each caller checks for null before using it.
     */
    @JvmField
    var helper: IabHelper? = null


    companion object {
        @JvmField
        val TAG: String = BillingManager::class.java.name
        /**
         * These lists are replaced as a whole, never appended to, so readers see the latest query
         * only.
         */
        @JvmField
        var inAppSkus: List<SkuDetails> = ArrayList()
        @JvmField
        var subscriptionSkus: List<SkuDetails> = ArrayList()
        @JvmField
        var bazaarSkus: List<SkuDetails> = ArrayList()
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }


    /**
     * Returns false when there is no helper or when the helper does not claim the request code, so
     * the calling activity can handle the result itself.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Pass on the activity result to the helper for handling
        return if (helper == null) {
            false
        } else if (helper!!.handleActivityResult(requestCode, resultCode, data)) {
            true
        } else {
            false
        }
    }


    interface SuccessListener {
        fun onSuccess()
    }

    /**
     * Set by purchase and subscribe before a flow starts, so a second call replaces the first
     * caller's callback.
     */
    @JvmField
    var resultCallback: ResultCallback? = null
    @JvmField
    var successListener: SuccessListener? = null

    fun init(l: SuccessListener?) {
        this.successListener = l
        helper = IabHelper(context.applicationContext)
        helper!!.enableDebugLogging(false)
        helper!!.startSetup(SetupFinishedListener(this))
    }

    @JvmField
    var lastCheckTime: Long = 0

    @JvmField
    val queryListener: IabHelper.QueryInventoryFinishedListener = InventoryQueryListener(this)

    // The same listener as InventoryQueryListener in another form; the SKU list chain runs that one.
    private val inventoryListener =
        IabHelper.QueryInventoryFinishedListener { _, inventory ->
            Log.d(TAG, "QueryInventoryFinished")
            // Written through Companion because the instance property inAppSkus would otherwise
            // shadow the shared list. A null inventory throws here.
            Companion.inAppSkus = inventory!!.getAllInAppProductDetails()
            subscriptionSkus = inventory!!.getAllSubscriptionsProductDetails()

            val purchases = inventory.allPurchases
            // The flag changes only when at least one purchase exists. With zero purchases, a
            // stored true stays true.
            if (purchases.size > 0) {
                val isPremiumPurchase =
                    purchases.any { it.sku.toString() == Config.FEATURE_PREMIUM }
                val isSubscribe = inventory.isSubscribed(Config.SUBSCRIPTION_MONTHLY)
                // Example: no FEATURE_PREMIUM purchase, but an active monthly subscription, still
                // stores true.
                setPremium(isPremiumPurchase || isSubscribe)
            }
        }

    fun isPremium(): Boolean {
            // Returns false when the key was never written.
            return cache.preferences.getBoolean("isPremium",false)
        }

    fun isPurchased(): Boolean = isPremium()

    val inAppSkus: List<SkuDetails>
        get() = Companion.inAppSkus

    /**
     * Same shared list as inAppSkus, under a second name.
     */
    val skuDetailsList: List<SkuDetails>
        get() = Companion.inAppSkus

    fun destroy() {
        helper?.disposeWhenFinished()
        helper = null
    }
    fun setPremium(premium:Boolean){
        // apply() saves to disk in the background, but isPremium in this process sees the new
        // value at once.
        cache.preferences.edit().putBoolean("isPremium",premium).apply()
    }

    private val purchaseListener =
        PurchaseFinishedListener(this)

    /**
     * context must be an Activity, or the cast throws a ClassCastException that is not caught
     * here. With no helper, or setup not finished, nothing launches and the callback is never
     * called.
     */
    fun purchase(sku: String, callback: ResultCallback) {
        this.resultCallback = callback
        try {
            if (helper != null) {
                if (helper!!.checkSetupDone()) {
                    helper!!.launchIPGFlow(
                        context as Activity,
                        sku,
                        "",
                        1001,
                        purchaseListener
                    )
                }
            }
        } catch (e: IabHelper.IabAsyncInProgressException) {
            // Only the "flow already running" case is caught, and it is just logged.
            Log.w(TAG, e)
        }

    }


    /**
     * Same steps as purchase, but it starts the subscription flow, with the same request code 1001
     * and listener.
     */
    fun subscribe(sku: String, callback: ResultCallback) {
        this.resultCallback = callback
        try {
            if (helper != null) {
                if (helper!!.checkSetupDone()) {
                    helper!!.launchIPGSubscriptionFlow(
                        context as Activity,
                        sku,
                        "",
                        1001,
                        purchaseListener
                    )
                }
            }
        } catch (e: IabHelper.IabAsyncInProgressException) {
            Log.w(TAG, e)
        }

    }
}
