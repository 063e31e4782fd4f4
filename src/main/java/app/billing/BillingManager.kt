package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.zenvadex.util.IabHelper
import ir.zenvadex.util.SkuDetails

class BillingManager(private val context: Context, private val cache: FeedsViewModel) {

    private var helper: IabHelper? = null


    companion object {
        val TAG: String = javaClass.name
        var inAppSkus: List<SkuDetails> = ArrayList()
        var subscriptionSkus: List<SkuDetails> = ArrayList()
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }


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

    private var resultCallback: ResultCallback? = null
    private var successListener: SuccessListener? = null

    fun init(l: SuccessListener?) {
        this.successListener = l
        helper = IabHelper(context.applicationContext)
        helper!!.enableDebugLogging(false)
        helper!!.startSetup(SetupFinishedListener(this))
    }

    private var lastCheckTime: Long = 0

    private val queryListener =
        IabHelper.QueryInventoryFinishedListener { _, inventory ->
            Log.d(TAG, "QueryInventoryFinished")
            inAppSkus = inventory!!.getAllInAppProductDetails()
            subscriptionSkus = inventory!!.getAllSubscriptionsProductDetails()

            val purchases = inventory.allPurchases
            if (purchases.size > 0) {
                val isPremiumPurchase =
                    purchases.any { it.sku.toString() == Config.FEATURE_PREMIUM }
                val isSubscribe = inventory.isSubscribed(Config.SUBSCRIPTION_MONTHLY)
                setPremium(isPremiumPurchase || isSubscribe)
            }
        }

    val isPremium: Boolean
        get(){
            return cache.preferences.getBoolean("isPremium",false)
        }
    fun setPremium(premium:Boolean){
        cache.preferences.edit().putBoolean("isPremium",premium).apply()
    }

    private val purchaseListener =
        PurchaseFinishedListener(this)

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
            Log.w(TAG, e)
        }

    }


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
