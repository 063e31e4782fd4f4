/*
 * Serves in-app billing calls made through the IInAppBillingService binder interface, answering
 * each one with an int code or a Bundle whose RESPONSE_CODE is 0 on success, 3 when unsupported, 5
 * when a required argument is missing, 6 on failure and -1007 when no user is logged in. Each
 * entry point first rejects packages other than the configured application package, and most then
 * check the API version and item type through isBillingSupported. Buy and cancel calls return a
 * one-shot PendingIntent for a payment or cancel screen. Detail, purchase, consume and price calls
 * run a use case through the shared UseCaseHandler on a single-thread executor and block on the
 * Future. The use cases are built once in the constructor and handed, along with this instance, to
 * the task classes.
 */
package app.billing.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.Config;
import ir.zenvadex.IInAppBillingService;
import ir.zenvadex.Injection;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.InAppBillingService2;
import ir.zenvadex.payment.Operator;
import ir.zenvadex.payment.Payment;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.domain.model.SkuDetails;
import ir.zenvadex.payment.domain.model.SonPurchaseList;
import ir.zenvadex.payment.domain.usecase.ConsumePurchase;
import ir.zenvadex.payment.domain.usecase.GetPriceByOperator;
import ir.zenvadex.payment.domain.usecase.GetPriceByPhoneNumber;
import ir.zenvadex.payment.domain.usecase.GetPurchases;
import ir.zenvadex.payment.domain.usecase.GetSKUDetails;
import ir.zenvadex.payment.domain.usecase.HasPendingConsume;
import ir.zenvadex.payment.domain.usecase.RemovePendingConsume;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;
import ir.zenvadex.user.domain.usecase.CheckLogin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The fields are public so that the task objects, which receive this instance, can reach them; all
 * use cases are created eagerly, so construction cost is paid once per service instance.
 */
public class BillingServiceImpl extends IInAppBillingService.Stub {
    /**
     * Runs each use case synchronously through executeSync, so callers get the result on the
     * thread that asked for it.
     */
    public final UseCaseHandler useCaseHandler;
    /**
     * Serves both as the source of the application context and as the Context that owns every
     * PendingIntent created here.
     */
    public InAppBillingService2 billingService;
    public final Context context;
    public final GetSKUDetails skuDetailsUseCase;
    public final GetPriceByPhoneNumber priceByPhoneNumberUseCase;
    public final GetPriceByOperator priceByOperatorUseCase;
    public final HasPendingConsume hasPendingConsumeUseCase;
    public final RemovePendingConsume removePendingConsumeUseCase;
    public final GetPurchases purchasesUseCase;
    public final ConsumePurchase consumePurchaseUseCase;
    public final CheckLogin checkLoginUseCase;

    /**
     * Every use case is given the application context rather than the service, so none of them
     * holds on to the service instance itself.
     */
    public BillingServiceImpl(InAppBillingService2 billingService) {
        this.billingService = billingService;
        context = billingService.getApplicationContext();
        useCaseHandler = Injection.provideUseCaseHandler();
        skuDetailsUseCase = ir.zenvadex.payment.Injection.provideGetSKUDetails(billingService.getApplicationContext());
        priceByPhoneNumberUseCase = ir.zenvadex.payment.Injection.provideGetPriceByPhoneNumber(billingService.getApplicationContext());
        priceByOperatorUseCase = ir.zenvadex.payment.Injection.provideGetPriceByOperator(billingService.getApplicationContext());
        hasPendingConsumeUseCase = ir.zenvadex.payment.Injection.provideHasPendingConsume(billingService.getApplicationContext());
        removePendingConsumeUseCase = ir.zenvadex.payment.Injection.provideRemovePendingConsume(billingService.getApplicationContext());
        purchasesUseCase = ir.zenvadex.payment.Injection.provideGetPurchases(billingService.getApplicationContext());
        consumePurchaseUseCase = ir.zenvadex.payment.Injection.provideConsumePurchase(billingService.getApplicationContext());
        checkLoginUseCase = ir.zenvadex.user.Injection.provideCheckLogin(billingService.getApplicationContext());
    }

    /**
     * Returns 0 or 3 only, and the package check comes first. Traced: version 3 with "inapp" gives
     * 0, version 2 with "inapp" gives 3, version 1 with "subs" gives 0, and an unknown type such
     * as "foo" gives 3 at any version.
     */
    @Override
    public int isBillingSupported(int version, String packageName, String type) throws RemoteException {
        if (!isOwnPackage(packageName)) {
            return 3;
        }

        // A null type is always supported; otherwise subs needs api 1 and inapp needs api 3.
        if (type != null && (
                (version >= 1 && type.compareTo("subs") == 0) ||  //subscriptions
                        (version >= 3 && type.compareTo("inapp") == 0) //in-app items
        )) {
            return 0;
        } else if (type == null) {
            return 0;
        }
        // Reached only for a non-null type that failed its version test, since a null type
        // returned earlier.
        Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#Billing not supported for api version: " + version);
        return 3;
    }

    /**
     * Looks up consume(Context, String, String) by reflection and creates the wrapper through its
     * no-argument constructor, then reads the boolean "result" from the returned Bundle. A missing
     * method, a failed construction, an exception inside consume or a non-Bundle result all land
     * in the catch and yield false.
     */
    public final boolean consumeViaWrapper(Class<?> wrapper, String productId, String purshaseToken) {
        try {
            Method m = wrapper.getDeclaredMethod("consume", Context.class, String.class, String.class);
            Object wrp = wrapper.newInstance();
            Object bundle = m.invoke(wrp, context, productId, purshaseToken);
            return ((Bundle) bundle).getBoolean("result");
        } catch (Exception e) {
            DebugHelper.d("IInAppBillingServiceImp", e);
            return false;
        }
    }

    /**
     * Because a null type always passes isBillingSupported, the version check here succeeds for
     * any version once the package matches.
     */
    @Override
    public int consumePurchase(int version, String packageName, final String purchaseToken, final String sku, final boolean useCafebazaar) throws RemoteException {
        if (!isOwnPackage(packageName) || isBillingSupported(version, packageName, null) != 0) {
            return 3;
        }

        // Cafebazaar sku of the product, taken from its gateway metadata
        final String[] json = new String[1];
        // Calls this class's own getSkuDetails with null skuIds, which blocks on its own executor,
        // and scans every returned inapp product for the one whose productId equals sku.
        Bundle li = getSkuDetails(3, context.getPackageName(), "inapp", null);
        ArrayList<String> skuList = li.getStringArrayList("DETAILS_LIST");
        if (skuList != null) {
            for (final String thisResponse : skuList) {
                try {
                    SkuDetails skuDetails = SkuDetails.fromJson(thisResponse);
                    // The break leaves only this inner loop, so the outer scan goes on, and if
                    // several entries matched, the last match would be kept in json[0].
                    for (PurchaseGetwayMetadataResponseModel skuMetaData : skuDetails.getPayment_gateways_metadata()) {
                        if (skuMetaData.getPayment_gateway().getId().intValue() == Zenvadex.GatewayEnum.cafebazaar.getId() && skuDetails.getProductId().equals(sku)) {
                            json[0] = skuMetaData.getMetadata().getSku();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A malformed entry is skipped, and the remaining entries are still scanned.
                    e.printStackTrace();
                }
            }
        }

        try {
            // The wrapper consume runs only when useCafebazaar is set and HasPendingConsume
            // returns no data for this sku and token; otherwise control goes straight to
            // ConsumePurchaseTask.
            HasPendingConsume.ResponseValue responseValue = useCaseHandler.executeSync(hasPendingConsumeUseCase, new HasPendingConsume.RequestValues(sku, purchaseToken));
            if (useCafebazaar && responseValue.getData() == null) {
                // If this class is not on the classpath, ClassNotFoundException is caught below
                // and the flow continues to the local consume as if the wrapper step were skipped.
                Class<?> wrapper1 = Class.forName("ir.zenvadex.cafebazaar.module.billing.CafebazaarWrapper");
                if (!consumeViaWrapper(wrapper1, json[0], purchaseToken)) {
                    // A failed wrapper consume returns 6 before the local consume runs.
                    return 6;
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // ConsumePurchaseTask's Integer result becomes the response code; any exception raised
            // while submitting or waiting is logged and turned into 6.
            return (Integer) Executors.newFixedThreadPool(1).submit(new ConsumePurchaseTask(this, packageName, purchaseToken)).get();
        } catch (Exception e) {
            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed consuming", e);
            return 6;
        }
    }

    /**
     * Builds the buy intent for the chosen payment flow (IPG, Cafebazaar or carrier billing).
     */
    @Override
    public Bundle getBuyIntent(int version, String packageName, String sku, String type, String developerPayload, boolean useIpg, boolean useCafebazaar) throws RemoteException {
        /**
         * check if package name is for this app
         */
        if (!isOwnPackage(packageName)) {
            // A foreign package gets null rather than a Bundle with a response code.
            return null;
        }

        /**
         * check if this version of api can support calling application or not
         */
        if (isBillingSupported(version, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3); // this code means in app billing is not supported by this version of it
            return bundle;
        } else if (sku == null || packageName == null || type == null) {
            // A null type passes isBillingSupported, so this branch is what reports 5 for it, for
            // example sku "a" with type null.
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5); // developer error: a required argument is missing
            return bundle;
        }
        Bundle bundle = new Bundle();

        /**
         * pick the payment flow
         */
        Intent intent;
        // useIpg takes priority, so with both flags set the IPG flow is chosen; without extra
        // parameters no phone is passed and it is marked editable.
        if (useIpg) {
            intent = Payment.getInstanceIPG(context, sku, developerPayload, null, true, type, packageName);
        } else if (useCafebazaar) {
            intent = Payment.getInstanceCafebazaar(context, sku, developerPayload, null, true, type, packageName);
        } else {
            intent = Payment.getInstanceCarrierBilling(context, sku, developerPayload, null, true, type, packageName);
        }
        // PendingIntent identity ignores extras, so a fixed request code for the same target
        // activity could return an earlier intent; a random code keeps each buy intent distinct.
        // FLAG_ONE_SHOT lets it be sent once, and FLAG_IMMUTABLE stops the receiver from changing
        // its contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(billingService,
                new Random(System.currentTimeMillis()).nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        bundle.putParcelable("BUY_INTENT", pendingIntent);
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    /**
     * Like getBuyIntent, with extra parameters for the payment screen.
     *
     * @param extraParams may hold BUY_PHONE and BUY_PHONE_EDITABLE
     */
    @Override
    public Bundle getBuyIntentExtraParams(int version, String packageName, String sku, String type, String developerPayload, Bundle extraParams, boolean useIpg, boolean useCafebazaar) throws RemoteException {
        /**
         * check if package name is for this app
         */
        if (!isOwnPackage(packageName)) {
            return null;
        }

        /**
         * check if this version of api can support calling application or not
         */
        if (isBillingSupported(version, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3); // this code means in app billing is not supported by this version of it
            return bundle;
        } else if (sku == null || packageName == null || type == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5); // developer error: a required argument is missing
            return bundle;
        }
        Bundle bundle = new Bundle();

        /**
         * first get values of extra params
         * such as
         *      BUY_PHONE -> phone number passed on to the payment screen (blank means none)
         *      BUY_PHONE_EDITABLE -> whether that phone number can be edited, true by default
         */
        String buyPhone = null;
        // Defaults to editable when BUY_PHONE_EDITABLE is absent.
        boolean buyPhoneEditable = true;
        if (extraParams != null && extraParams.containsKey("BUY_PHONE")) {
            buyPhone = extraParams.getString("BUY_PHONE");
            // A blank value such as "   " is treated as no phone number.
            if (buyPhone != null && buyPhone.trim().isEmpty()) {
                buyPhone = null;
            }
        }
        if (extraParams != null && extraParams.containsKey("BUY_PHONE_EDITABLE")) {
            // Bundle.getBoolean returns false when the key holds a non-boolean value, which makes
            // the phone read-only in that case.
            buyPhoneEditable = extraParams.getBoolean("BUY_PHONE_EDITABLE");
        }

        /**
         * pick the payment flow
         */
        Intent intent;
        // Same flow priority as getBuyIntent, so useIpg wins over useCafebazaar.
        if (useIpg) {
            intent = Payment.getInstanceIPG(context, sku, developerPayload, buyPhone, buyPhoneEditable, type, packageName);
        } else if (useCafebazaar) {
            intent = Payment.getInstanceCafebazaar(context, sku, developerPayload, buyPhone, buyPhoneEditable, type, packageName);
        } else {
            intent = Payment.getInstanceCarrierBilling(context, sku, developerPayload, buyPhone, buyPhoneEditable, type, packageName);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(billingService,
                new Random(System.currentTimeMillis()).nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        bundle.putParcelable("BUY_INTENT", pendingIntent);
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    /**
     * skuIds may be null, as consumePurchase passes it; the task gets the empty response bundle to
     * fill and returns it.
     */
    @Override
    public Bundle getSkuDetails(int version, String packageName, String type, Bundle skuIds) throws RemoteException {
        if (!isOwnPackage(packageName)) {
            return null;
        }

        //check if this api version supports the type
        if (isBillingSupported(version, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3); // this code means in app billing is not supported by this version of it
            return bundle;
        }

        Bundle responseBundle = new Bundle();

        // A new single-thread pool is created for each call, and the caller blocks until the task
        // finishes.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Future<Bundle> bundleFuture = executorService.submit(new SkuDetailsTask(this, skuIds, type, packageName, responseBundle));

        try {
            return bundleFuture.get();
        } catch (Throwable throwable) {
            // Any failure in waiting or inside the task, including an unchecked exception, is
            // reported as 6.
            Log.e("IInAppBillingServiceImp", throwable.getMessage());
            throwable.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 6);
            return bundle;
        }
    }

    /**
     * Queries the user's purchases of the given type.
     */
    @Override
    public Bundle getPurchases(final int version, final String packageName, final String type, final String continuationToken) throws RemoteException {
        // check the caller's package, then whether the api version supports the type
        if (!isOwnPackage(packageName)) {
            return null;
        }

        if (isBillingSupported(version, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3); // this code means in app billing is not supported by this version of it
            return bundle;
        }

        ExecutorService executorService = Executors.newFixedThreadPool(1);

        Future<Bundle> bundleFuture = executorService.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                try {
                    Bundle purchaseBundle = new Bundle();
                    // Login is checked first, so a logged-out user gets -1007 without the purchase
                    // query running.
                    boolean isLogedIn = useCaseHandler.executeSync(checkLoginUseCase, new CheckLogin.RequestValues()).isLogin();
                    if (!isLogedIn) {
                        Log.d("IInAppBillingServiceImp", "IInAppBillingServiceImp#no login to query purchases.");
                        purchaseBundle.putInt("RESPONSE_CODE", -1007);
                        return purchaseBundle;
                    }
                    SonPurchaseList purchaseList = null;
                    try {
                        // If the query throws, purchaseList stays null and 6 is put. The null then
                        // enters the success branch below, where getSkus throws, and the catch
                        // there puts 6 again.
                        purchaseList = useCaseHandler.executeSync(purchasesUseCase, new GetPurchases.RequestValues(type, packageName, continuationToken)).getPurchaseList();
                    } catch (Exception e) {
                        Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed", e);
                        purchaseBundle.putInt("RESPONSE_CODE", 6);
                    }

                    // A null or 0 error code means success; 500 maps to 6, and any other code is
                    // passed through unchanged, so 7 comes back as 7.
                    if (purchaseList == null || purchaseList.getErrorCode() == null || purchaseList.getErrorCode() == 0) {
                        try {
                            // The casts expect the getters to return ArrayList instances; any
                            // other list type raises ClassCastException, which the catch below
                            // reports as 6.
                            purchaseBundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", (ArrayList<String>) purchaseList.getSkus());
                            purchaseBundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", (ArrayList<String>) purchaseList.getPurchases());
                            purchaseBundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", (ArrayList<String>) purchaseList.getSignatures());
                            purchaseBundle.putStringArrayList("INAPP_EXTRA_DATA_LIST", (ArrayList<String>) purchaseList.getSubExpiration());
                            purchaseBundle.putIntegerArrayList("PAYMENT_GATEWAY_LIST", (ArrayList<Integer>) purchaseList.getPaymentGateways());
                            purchaseBundle.putInt("RESPONSE_CODE", 0);
                        } catch (Exception e) {
                            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed", e);
                            purchaseBundle.putInt("RESPONSE_CODE", 6);
                        }
                    } else {
                        if (purchaseList.getErrorCode() == 500) {
                            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#Server Error");
                            purchaseBundle.putInt("RESPONSE_CODE", 6);
                        } else
                            purchaseBundle.putInt("RESPONSE_CODE", purchaseList.getErrorCode());
                    }

                    return purchaseBundle;
                } catch (Exception e) {
                    // Covers exceptions from the login check, which sits outside the inner try
                    // blocks.
                    Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed querying purchases", e);
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 6);
                    return bundle;
                }
            }
        });


        try {
            // Failures in waiting for the Callable are also reported as 6.
            return bundleFuture.get();
        } catch (Throwable throwable) {
            Log.d("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed querying purchases", throwable);
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 6);
            return bundle;
        }
    }

    /**
     * The checks run in a fixed order: package (null), version with a null type (3), missing
     * productId (5), login (-1007). Only after all of them is the cancel intent built, and the
     * login check runs on the calling thread rather than an executor.
     */
    @Override
    public Bundle cancelSubscribe(int version, String packageName, String productId, boolean useCafebazaar) throws RemoteException {
        if (!isOwnPackage(packageName)) {
            return null;
        }

        if (isBillingSupported(version, packageName, null) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3); // this code means in app billing is not supported by this version of it
            return bundle;
        }

        if (productId == null || packageName == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5); // developer error: a required argument is missing
            return bundle;
        }

        Bundle bundle = new Bundle();


        boolean isLogedIn = useCaseHandler.executeSync(checkLoginUseCase, new CheckLogin.RequestValues()).isLogin();
        if (!isLogedIn) {
            Log.d("IInAppBillingServiceImp", "IInAppBillingServiceImp#no login to Cancel Subscribe.");
            bundle.putInt("RESPONSE_CODE", -1007);
            return bundle;
        }

        try {
            Intent intent = CancelSubActivity.newIntent(context, productId, useCafebazaar);
            PendingIntent pendingIntent = PendingIntent.getActivity(billingService,
                    new Random(System.currentTimeMillis()).nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // The cancel intent is returned under its own key, separate from BUY_INTENT.
            bundle.putParcelable("CANCEL_SUBSCRIBE__INTENT", pendingIntent);
            bundle.putInt("RESPONSE_CODE", 0);
            return bundle;
        } catch (Exception e) {
            // Any failure while building the cancel intent is rethrown unchecked to the caller
            // instead of being turned into a response code.
            throw new RuntimeException("You should to implement carrier-billing module or cafebazaar");
        }
    }

    /**
     * Compares with equals on the configured name, so a null packageName yields false and is
     * rejected like a foreign package.
     */
    public final boolean isOwnPackage(String packageName) {
        return Config.getInstance().getApplicationPackageName().equals(packageName);
    }

    /**
     * No package or version check is made here. The same bundle is filled by the task and reused
     * on failure, so an error result may also hold entries the task had already put.
     */
    @Override
    public Bundle getPriceByPhoneNumber(int version, String packageName, String phoneNumber, String skuId) {
        Bundle bundle = new Bundle();
        try {
            ExecutorService executorService = Executors.newFixedThreadPool(1);
            Future<Bundle> bundleFuture = executorService.submit(new PhoneNumberPriceTask(this, packageName, skuId, phoneNumber, bundle));
            return bundleFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putInt("RESPONSE_CODE", 6);
            return bundle;
        }
    }

    @Override
    public Bundle getPriceByOperator(int version, String packageName, String productId, Bundle extraParams) {
        // This lookup runs before the try, so a null extraParams, a missing "operator" or an
        // unknown operator name throws to the caller instead of producing response code 6.
        Operator oper = Operator.valueOf(extraParams.getString("operator"));
        Bundle bundle = new Bundle();
        try {
            ExecutorService executorService = Executors.newFixedThreadPool(1);
            // As with the phone price, the task fills the shared bundle, and the exception path
            // adds RESPONSE_CODE 6 to whatever it already holds.
            Future<Bundle> bundleFuture = executorService.submit(new OperatorPriceTask(this, productId, packageName, oper, bundle));
            return bundleFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putInt("RESPONSE_CODE", 6);
            return bundle;
        }
    }
}
