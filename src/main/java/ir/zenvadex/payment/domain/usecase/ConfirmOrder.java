/*
 * Confirms a pending order with a PIN and returns the purchase and user tokens given by the
 * repository callback. The flow runs a client-access check through the UseCaseHandler and reads
 * the user token synchronously. It then builds a ConfirmMetadataOrderRequestModel from the
 * request's pin and item type and sends it to the repository with the order identifier. On
 * success, the stored OTP for the sku is removed before the tokens are reported. On a failure with
 * code 3010, the sku's OTP is marked through InValidOtp before the error goes out. The sku never
 * reaches the repository; it only keys this OTP bookkeeping.
 */
package ir.zenvadex.payment.domain.usecase;


import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.ConfirmMetadataOrderRequestModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.user.domain.usecase.GetUserToken;

public class ConfirmOrder extends UseCase<ConfirmOrder.RequestValues, ConfirmOrder.ResponseValue, ConfirmOrder.ResponseError> {

    public final PaymentRepository paymentRepository;
    public final RemoveValidOtp removeValidOtp;
    /**
     * Used only on the failure path, and only when the error code is 3010.
     */
    public InValidOtp inValidOtp;
    public GetUserToken getUserTokenUseCase;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public ConfirmOrder(PaymentRepository paymentRepository, GetUserToken getUserTokenUseCase, CheckClientAccess checkClientAccess, RemoveValidOtp removeValidOtp, InValidOtp inValidOtp) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // The handler is taken from UseCaseHandler.getInstance(); it runs the access check and the
        // synchronous OTP and token use cases.
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.removeValidOtp = removeValidOtp;
        this.inValidOtp = inValidOtp;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Nothing below runs unless the access check succeeds; its error branch only forwards the
        // failure.
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token is read synchronously inside the callback and goes straight into the
                // confirm call.
                String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();

                // The request body holds only the pin and the item type; the order identifier
                // travels separately as the first repository argument.
                ConfirmMetadataOrderRequestModel model = new ConfirmMetadataOrderRequestModel();
                model.setPin(requestValues.getPin());
                model.setItemType(requestValues.getItem_type());

                paymentRepository.confirmOrder(requestValues.getOrderIdentifier(), model, userToken, new PaymentDataSource.ConfirmOrderCallback() {
                    @Override
                    public void callBack(String purchase_token, String user_token) {

                        // OTP removal is synchronous and comes before onSuccess, so the sku's
                        // entry is cleared by the time the caller hears of success.
                        useCaseHandler.executeSync(removeValidOtp, new RemoveValidOtp.RequestValues(requestValues.getSku()));

                        // The constructor order is purchase token, then user token, which matches
                        // the callback's parameter order.
                        ResponseValue responseValue = new ResponseValue(purchase_token, user_token);
                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {

                        // Only code 3010 triggers InValidOtp. Any other code leaves the OTP state
                        // untouched and is just reported. For 3010, the call finishes before
                        // onError fires.
                        if (errorModel.getCode() == 3010)
                            useCaseHandler.executeSync(inValidOtp, new InValidOtp.RequestValues(requestValues.getSku()));

                        // Every failure, whether or not it is 3010, is forwarded with the
                        // ErrorModel's code and detail.
                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }
                });

            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                // An access-check error keeps its code and message, so callers handle one error
                // type.
                getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
            }
        });

    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        new Throwable("executeUseCaseSync not implement");
        return null;
    }

    /**
     * Holds the order to confirm, the entered pin, the item type sent in the request body, and the
     * sku used to find the OTP entry.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public final String orderIdentifier;
        public final String pin;
        public final String itemType;
        public final String sku;

        public RequestValues(String orderIdentifier, String pin, String itemType, String sku) {
            this.orderIdentifier = orderIdentifier;
            this.pin = pin;
            this.itemType = itemType;
            this.sku = sku;
        }

        public String getItem_type() {
            return itemType;
        }

        public String getOrderIdentifier() {
            return orderIdentifier;
        }

        public String getPin() {
            return pin;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * Both tokens are required; the constructor passes each one through
     * PreconditionsHelper.checkNotNull with its own message.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final String userToken;
        public final String purchaseToken;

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
     * Holds the error code and message forwarded from the repository or the access check.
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
