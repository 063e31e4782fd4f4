/*
 * Fetches the purchase details of one SKU, choosing between a subscription lookup and an in-app
 * lookup by the SKU type in the request. An asynchronous client-access check runs first through
 * the shared UseCaseHandler. On success, the user token is fetched synchronously and then the
 * chosen asynchronous repository call is made. A returned model becomes an SKUDetail in a
 * ResponseValue sent to onSuccess. Access-check and repository errors are re-wrapped as
 * ResponseError and sent to onError.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.domain.model.SKUDetail;
import ir.zenvadex.user.domain.usecase.GetUserToken;

/**
 * Fetches the {@link SKUDetail} of a subscription or in-app purchase by its SKU.
 */
public class GetPurchasesBySKU extends UseCase<GetPurchasesBySKU.RequestValues, GetPurchasesBySKU.ResponseValue, GetPurchasesBySKU.ResponseError> {

    public final PaymentRepository paymentRepository;
    public GetUserToken userTokenUseCase;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public GetPurchasesBySKU(PaymentRepository paymentRepository, GetUserToken userTokenUseCase, CheckClientAccess checkClientAccess) {
        // Required collaborator: a null repository is rejected by
        // PreconditionsHelper.checkNotNull, while the two use cases are stored without a check.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        // Shared handler instance that runs both the access check and the user-token lookup.
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.userTokenUseCase = userTokenUseCase;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Nothing below runs unless the access check reports success. Its response value is not
        // read.
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token is fetched synchronously inside the access-check callback, so it is
                // available before either repository call is made. The cast is needed because
                // executeSync returns a general response type.
                GetUserToken.ResponseValue responseValueUserToken = (GetUserToken.ResponseValue) useCaseHandler.executeSync(userTokenUseCase, new GetUserToken.RequestValues());
                String userToken = responseValueUserToken.getUserToken();
                // Only SKUTypeEnum.subs takes the subscription path. Any other type, including a
                // null type, since null == subs is false, falls through to the in-app lookup.
                if (requestValues.getType() == PaymentVariable.SKUTypeEnum.subs) {
                    // The SKU and the user token are passed unchanged, and the repository reports
                    // back through GetSubscriptionPurchaseBySKUCallback.
                    paymentRepository.getSubscriptionPurchaseBySKU(requestValues.getSku(),
                            userToken, new PaymentDataSource.GetSubscriptionPurchaseBySKUCallback() {
                                @Override
                                public void callBack(PurchaseDetailResponseModel model) {
                                    // Both branches convert the same way: the response model
                                    // becomes an SKUDetail, which ResponseValue requires to be
                                    // non-null.
                                    ResponseValue responseValue = new ResponseValue(new SKUDetail(model));
                                    getUseCaseCallback().onSuccess(responseValue);
                                }

                                @Override
                                public void onFailure(ErrorModel error) {
                                    // Repository errors keep their code, and the ErrorModel detail
                                    // becomes the message.
                                    getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
                                }
                            });
                } else {
                    // In-app branch: the same arguments go to a different repository method with
                    // its own callback type. Success and failure handling match the subscription
                    // branch.
                    paymentRepository.getInAppPurchaseBySKU(requestValues.getSku(),
                            userToken, new PaymentDataSource.GetInAppPurchaseBySKUCallback() {
                                @Override
                                public void callBack(PurchaseDetailResponseModel model) {
                                    ResponseValue responseValue = new ResponseValue(new SKUDetail(model));
                                    getUseCaseCallback().onSuccess(responseValue);
                                }

                                @Override
                                public void onFailure(ErrorModel error) {
                                    getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
                                }
                            });
                }
            }

            @Override
            public void onError(CheckClientAccess.ResponseError error) {
                // Access-check errors keep their code and message and are re-wrapped in this use
                // case's error type.
                getUseCaseCallback().onError(new ResponseError(error.getCode(),
                        error.getMessage()));
            }
        });
    }

    /**
     * The lookup is done only by the asynchronous executeUseCase; this method returns null.
     */
    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        new Throwable("executeUseCaseSync not implement");
        return null;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String sku;
        /**
         * Decides which repository method executeUseCase calls, by comparison against
         * SKUTypeEnum.subs.
         */
        public PaymentVariable.SKUTypeEnum skuType;


        public RequestValues(String sku, PaymentVariable.SKUTypeEnum skuType) {
            this.sku = sku;
            this.skuType = skuType;
        }

        public String getSku() {
            return sku;
        }

        public PaymentVariable.SKUTypeEnum getType() {
            return skuType;
        }
    }

    /**
     * Non-static inner class, tied to an instance of the enclosing use case. It never holds a null
     * SKUDetail.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final SKUDetail skuDetail;

        public ResponseValue(SKUDetail skuDetail) {
            this.skuDetail = PreconditionsHelper.checkNotNull(skuDetail, "skuDetail cannot be null!");
        }

        public SKUDetail getSKUDetail() {
            return skuDetail;
        }
    }

    /**
     * Plain holder for the code and message forwarded to onError.
     */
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
