/*
 * Lists the signed-in user's purchases of one type, synchronously. executeUseCaseSync checks
 * client access, then the user token, then fetches either in-app or subscription purchases from
 * the repository. Each purchase record is flattened into parallel lists on a SonPurchaseList. A
 * failure at any step is written into that same list's error code and detail rather than into a
 * ResponseError, so a ResponseValue wrapping the list is always returned. executeUseCase does no
 * work.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.user.domain.ErrorHandler;
import ir.zenvadex.payment.domain.model.Purchase;
import ir.zenvadex.payment.domain.model.SonPurchaseList;
import ir.zenvadex.user.domain.model.SonSuccess;
import ir.zenvadex.user.domain.usecase.GetUserToken;

import java.util.ArrayList;
import java.util.List;

public class GetPurchases extends UseCase<GetPurchases.RequestValues, GetPurchases.ResponseValue, GetPurchases.ResponseError> {

    public final PaymentRepository paymentRepository;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;
    public GetUserToken getUserTokenUseCase;

    public GetPurchases(PaymentRepository paymentRepository,
                        GetUserToken getUserTokenUseCase,
                        CheckClientAccess checkClientAccess) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        // The handler is the process-wide singleton; the access and token use cases are stored
        // without null checks.
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.getUserTokenUseCase = getUserTokenUseCase;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCase not implement");

    }


    @Override
    public ResponseValue executeUseCaseSync(RequestValues query) {
        SonPurchaseList purchaseList = new SonPurchaseList();
        // The response wraps the list before any step runs, so each later setter on purchaseList
        // shows up in the returned value.
        GetPurchases.ResponseValue responseValue = new GetPurchases.ResponseValue(purchaseList);

        // The access check runs first; an error from it skips the token lookup and the repository
        // call.
        if (useCaseHandler.executeSync(checkClientAccess, new CheckClientAccess.RequestValues()).getError() != null) {
            SonSuccess sonSuccess = ErrorHandler.mapErrorClientAccess();
            purchaseList.setErrorCode(sonSuccess.getErrorCode());
            purchaseList.setErrorDetail(sonSuccess.getErrorDetail());
        } else {

            // The token is fetched only after access succeeds, and a null token stops the flow
            // before any repository call.
            String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();
            if (userToken == null) {
                SonSuccess sonSuccess = ErrorHandler.mapErrorToken();
                purchaseList.setErrorCode(sonSuccess.getErrorCode());
                purchaseList.setErrorDetail(sonSuccess.getErrorDetail());
            } else {
                SyncResult<List<SkuDetailResponseModel>> purchaseResult = null;

                // Only "inapp" and "subs" pick a repository call. Putting the constant first means
                // a null type does not throw in the comparison, but any other type leaves
                // purchaseResult null.
                if ("inapp".equals(query.getType())) {
                    purchaseResult = paymentRepository.getInappPurchases(userToken);
                } else if ("subs".equals(query.getType())) {
                    purchaseResult = paymentRepository.getSubPurchases(userToken);
                }

                if (purchaseResult.getError() != null) {

                    // Repository errors are turned into this list's code and detail by
                    // ErrorHandler.mapError.
                    SonSuccess sonSuccess = ErrorHandler.mapError(purchaseResult.getError());
                    purchaseList.setErrorCode(sonSuccess.getErrorCode());
                    purchaseList.setErrorDetail(sonSuccess.getErrorDetail());


                } else {

                    // The five lists run in parallel: index i in each one describes the same
                    // purchase.
                    ArrayList<String> skus = new ArrayList<>();
                    ArrayList<String> purchases = new ArrayList<>();
                    ArrayList<String> signatures = new ArrayList<>();
                    ArrayList<String> subscriptionExpirationData = new ArrayList<>();
                    ArrayList<Integer> paymentGateways = new ArrayList<>();

                    // A null result still gives five empty lists and a success code.
                    if (purchaseResult.getResult() != null) {
                        for (SkuDetailResponseModel product : purchaseResult.getResult()) {
                            Purchase purchase = new Purchase(product.getPurchase());

                            // Purchases without an expiration get a null placeholder to keep the
                            // lists aligned. For example, three purchases where only the second
                            // has an expiration give [null, date, null].
                            if (product.getSubscription_expiration() != null) {
                                subscriptionExpirationData.add(product.getSubscription_expiration().toString());
                            } else {
                                subscriptionExpirationData.add(null);
                            }

                            paymentGateways.add(product.getPaymentGateway());
                            skus.add(product.getSku());
                            signatures.add(product.getSignature());
                            purchases.add(purchase.toJson());
                        }
                    }

                    purchaseList.setSkus(skus);
                    purchaseList.setPurchases(purchases);
                    purchaseList.setSignatures(signatures);
                    purchaseList.setSubscriptionExpirationData(subscriptionExpirationData);
                    purchaseList.setPaymentGateways(paymentGateways);

                    // On success only the error code is set; the error detail is not touched.
                    SonSuccess sonSuccess = ErrorHandler.mapSuccess();
                    purchaseList.setErrorCode(sonSuccess.getErrorCode());

                }
            }
        }
        return responseValue;


    }

    public static class RequestValues implements UseCase.RequestValues {

        public String type;
        public String packageName;
        public String continuationToken;


        public RequestValues(String type, String packageName, String continuationToken) {
            // The fields are stored without null checks; executeUseCaseSync reads only type.
            this.type = type;
            this.packageName = packageName;
            this.continuationToken = continuationToken;
        }

        public String getContinuationToken() {
            return continuationToken;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getType() {
            return type;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        public final SonPurchaseList purchaseList;

        public ResponseValue(SonPurchaseList purchaseList) {
            // A null list is rejected, so callers can always read error codes from
            // getPurchaseList.
            this.purchaseList = PreconditionsHelper.checkNotNull(purchaseList, "purchaseList cannot be null!");
        }

        public SonPurchaseList getPurchaseList() {
            return purchaseList;
        }
    }

    public static class ResponseError implements UseCase.ResponseError {

        public int code;
        public String message;

        public ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

}
