/*
 * Looks up one purchase by its purchase token in three chained steps. First an asynchronous
 * client-access check runs through the shared UseCaseHandler. If it succeeds, the user token is
 * fetched synchronously, and then the repository is asked asynchronously for the purchase. A
 * returned model is wrapped in an SKUDetail inside a ResponseValue and sent to onSuccess. Each of
 * the three failure paths (failed access check, null user token, repository failure) reaches
 * onError as a ResponseError with a code and message.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.domain.model.SKUDetail;
import ir.zenvadex.user.domain.usecase.GetUserToken;

/**
 * Fetches the {@link SKUDetail} of a purchase by its purchase token.
 */
public class GetPurchasesByPurchaseToken extends UseCase<GetPurchasesByPurchaseToken.RequestValues, GetPurchasesByPurchaseToken.ResponseValue, GetPurchasesByPurchaseToken.ResponseError> {

    /**
     * Required collaborator: the constructor rejects a null repository through
     * PreconditionsHelper.checkNotNull, while the user-token and access-check use cases are stored
     * without a check.
     */
    public final PaymentRepository paymentRepository;
    public GetUserToken userTokenUseCase;
    /**
     * Taken from UseCaseHandler.getInstance() rather than injected, so the access check and the
     * user-token lookup both run through that one handler.
     */
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public GetPurchasesByPurchaseToken(PaymentRepository paymentRepository, GetUserToken userTokenUseCase, CheckClientAccess checkClientAccess) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.userTokenUseCase = userTokenUseCase;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The access check gates everything else, and its response value itself is never read.
        // Only which of its callbacks fires matters.
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // executeSync returns a general response type, so it is cast to
                // GetUserToken.ResponseValue. The token must be in hand before the repository call
                // below can be made.
                GetUserToken.ResponseValue responseValueUserToken = (GetUserToken.ResponseValue) useCaseHandler.executeSync(userTokenUseCase, new GetUserToken.RequestValues());
                String userToken = responseValueUserToken.getUserToken();
                // A null token ends the request here with the user-token-not-found code and detail
                // from ErrorHandler, and the repository is never called.
                if (userToken == null) {
                    getUseCaseCallback().onError(new ResponseError(ErrorHandler.getUserTokenNotFound().getCode(), ErrorHandler.getUserTokenNotFound().getDetail()));
                } else {
                    paymentRepository.getPurchaseByPurchaseToken(requestValues.getPurchaseToken(),
                            userToken, new PaymentDataSource.GetPurchaseByPurchaseTokenCallback() {
                                @Override
                                public void callBack(PurchaseDetailResponseModel model) {
                                    // The raw response model is converted into the domain
                                    // SKUDetail here. ResponseValue rejects a null SKUDetail.
                                    ResponseValue responseValue = new ResponseValue(new SKUDetail(model));
                                    getUseCaseCallback().onSuccess(responseValue);
                                }

                                @Override
                                public void onFailure(ErrorModel error) {
                                    // Repository errors keep their code, and the ErrorModel detail
                                    // becomes the message of this use case's error.
                                    getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
                                }
                            });
                }
            }

            @Override
            public void onError(CheckClientAccess.ResponseError error) {
                // Access-check errors are passed on with the same code and message, re-wrapped in
                // this use case's own error type.
                getUseCaseCallback().onError(new ResponseError(error.getCode(),
                        error.getMessage()));
            }
        });
    }

    /**
     * The purchase is produced only by the asynchronous executeUseCase; this method returns null.
     */
    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        new Throwable("executeUseCaseSync not implement");
        return null;
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Not validated here; the token is handed to the repository as given.
         */
        public String purchaseToken;


        public RequestValues(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    /**
     * Non-static inner class, so each instance belongs to an instance of the enclosing use case.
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
     * Plain holder for the code and message forwarded to the use case callback.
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
