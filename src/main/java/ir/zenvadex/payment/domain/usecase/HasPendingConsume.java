/*
 * Synchronously reads the pending consume stored in the repository for a purchase token and
 * returns it unchanged in a ResponseValue. Only executeUseCaseSync performs the lookup.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.domain.model.ConsumeModel;

/**
 * Looks up the pending consume stored for a purchase token.
 */
public class HasPendingConsume extends UseCase<HasPendingConsume.RequestValues, HasPendingConsume.ResponseValue, HasPendingConsume.ResponseError> {

    /**
     * Stored without a null check, so a null repository fails only when executeUseCaseSync runs.
     */
    public PaymentRepository paymentRepository;

    public HasPendingConsume(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {

    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // Whatever the repository returns is wrapped as is. A null from the repository reaches the
        // caller as a null getData().
        ConsumeModel data = paymentRepository.getPendingConsume(requestValues.getPurchaseToken());
        return new ResponseValue(data);
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String purchaseToken;

        public RequestValues(String sku, String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        /**
         * The only request value passed to the repository.
         */
        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        /**
         * May hold null, since it is copied straight from the repository result.
         */
        public ConsumeModel data;

        public ResponseValue(ConsumeModel data) {
            this.data = data;
        }

        public ConsumeModel getData() {
            return data;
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
