/*
 * Confirms a Cafebazaar purchase against an existing order through the payment repository, then
 * runs RemoveValidOtp for a given sku. The client-access check runs first through the shared
 * UseCaseHandler. On its success the user token is fetched synchronously, a confirm request is
 * built from the purchase's sku and token, and the repository confirms the order by its
 * identifier. A confirmed order runs RemoveValidOtp before reporting the returned purchase and
 * user tokens, and any failure reaches the callback as a ResponseError.
 */
package ir.zenvadex.cafebazaar.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.cafebazaar.domain.model.CafebazaarPurchase;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.ConfirmMetadataOrderRequestModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.domain.usecase.RemoveValidOtp;
import ir.zenvadex.user.domain.usecase.GetUserToken;

public class ConfirmOrderCafebazaar extends UseCase<ConfirmOrderCafebazaar.RequestValues, ConfirmOrderCafebazaar.ResponseValue, ConfirmOrderCafebazaar.ResponseError> {

    public final PaymentRepository paymentRepository;
    public final RemoveValidOtp removeValidOtp;
    /**
     * Unlike the two final fields above, these three can be reassigned after construction.
     */
    public GetUserToken getUserTokenUseCase;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public ConfirmOrderCafebazaar(PaymentRepository paymentRepository,
                                  GetUserToken getUserTokenUseCase, CheckClientAccess checkClientAccess, RemoveValidOtp removeValidOtp) {
        // Only the repository is null-checked; the use cases are stored as given.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.removeValidOtp = removeValidOtp;
    }

    @Override
    public void executeUseCase(ConfirmOrderCafebazaar.RequestValues requestValues) {
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue responseValue) {

                // The token is not checked for null here, unlike in CancelSubscribe, so a missing
                // token is passed straight to confirmOrder.
                GetUserToken.ResponseValue response = (GetUserToken.ResponseValue) useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues());
                String userToken = response.getUserToken();

                ConfirmMetadataOrderRequestModel confirmRequest = new ConfirmMetadataOrderRequestModel();
                // The purchase's own sku becomes the product id and its token the purchase token;
                // the separate sku in RequestValues is used only for OTP removal.
                confirmRequest.setProductId(requestValues.getPurchase().getSku());
                confirmRequest.setPurchaseToken(requestValues.getPurchase().getToken());
                paymentRepository.confirmOrder(requestValues.getOrder_identifier(), confirmRequest, userToken, new PaymentDataSource.ConfirmOrderCallback() {
                    @Override
                    public void onFailure(ErrorModel errorModel) {

                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }

                    @Override
                    public void callBack(String purchase_token, String user_token) {
                        // Runs the OTP removal synchronously before onSuccess, so it has run by
                        // the time the caller hears of success; its result is not examined.
                        useCaseHandler.executeSync(removeValidOtp, new RemoveValidOtp.RequestValues(requestValues.getSku()));
                        ResponseValue responseValue = new ResponseValue(purchase_token, user_token);
                        getUseCaseCallback().onSuccess(responseValue);
                    }
                });

            }

            @Override
            public void onError(CheckClientAccess.ResponseError responseError) {
                getUseCaseCallback().onError(new ResponseError(responseError.getCode(), responseError.getMessage()));
            }
        });

    }

    @Override
    public ResponseValue executeUseCaseSync(ConfirmOrderCafebazaar.RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCaseSync not implement");

        ResponseValue responseValue = null;

        return responseValue;
    }

    /**
     * The order identifier selects the order to confirm, the purchase supplies product id and
     * token, and sku feeds only RemoveValidOtp; of the three fields, only sku is not final.
     */
    public static class RequestValues implements UseCase.RequestValues {
        public final String orderIdentifier;
        public final CafebazaarPurchase purchase;
        public String sku;

        public RequestValues(String orderIdentifier, CafebazaarPurchase purchase, String sku) {
            this.orderIdentifier = orderIdentifier;
            this.purchase = purchase;
            this.sku = sku;
        }

        public String getOrder_identifier() {
            return orderIdentifier;
        }

        public CafebazaarPurchase getPurchase() {
            return this.purchase;
        }

        /**
         * Get the sku that is passed to the removeValidOtp use case
         * once the order has been confirmed.
         *
         * @return the sku of the order
         */
        public String getSku() {
            return sku;
        }
    }

    /**
     * Inner class holding the tokens returned by confirmOrder; both go through
     * PreconditionsHelper.checkNotNull, each with its own message.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final String userToken;

        public final String purchaseToken;

        /**
         * The purchase token comes first, in the same order as the callBack parameters it is built
         * from.
         */
        public ResponseValue(String purchaseToken, String userToken) {
            this.purchaseToken = PreconditionsHelper.checkNotNull(purchaseToken, "purchase token cannot be null!");
            this.userToken = PreconditionsHelper.checkNotNull(userToken, "user token cannot be null!");
        }


        public String getPurchase_token() {
            return purchaseToken;
        }

        public String getUser_token() {
            return userToken;
        }
    }

    /**
     * Error result whose code and message come either from the repository's ErrorModel or from the
     * access-check error.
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
