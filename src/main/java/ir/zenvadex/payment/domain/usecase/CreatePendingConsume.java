/*
 * Records that a purchase of a sku still needs to be consumed, by passing the sku and the purchase
 * token to the repository's setHasPendingConsume. The work happens only in executeUseCaseSync,
 * which returns null. Callers therefore get no result back and should treat the call as
 * fire-and-store.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.payment.data.source.PaymentRepository;

public class CreatePendingConsume extends UseCase<CreatePendingConsume.RequestValues, CreatePendingConsume.ResponseValue, CreatePendingConsume.ResponseError> {

    public PaymentRepository paymentRepository;

    public CreatePendingConsume(PaymentRepository paymentRepository) {

        this.paymentRepository = paymentRepository;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // The sku goes first and the purchase token second, both read directly from the public
        // fields of the request.
        paymentRepository.setHasPendingConsume(requestValues.sku, requestValues.purchaseToken);
        return null;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String purchaseToken;
        public final String sku;

        /**
         * The constructor takes the sku before purchaseToken, which is the same order the
         * repository call uses.
         */
        public RequestValues(String sku, String purchaseToken) {
            this.purchaseToken = purchaseToken;
            this.sku = sku;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }

        public String getSku() {
            return sku;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue(Boolean hasPendingConsume) {
        }

    }

    /**
     * Error type required by the UseCase signature; it holds a code and a message.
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
