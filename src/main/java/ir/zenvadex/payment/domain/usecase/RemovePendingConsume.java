/*
 * Deletes the pending consume stored for a purchase token through one synchronous repository call.
 * The use case returns no response object, so the removal is its only effect.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.payment.data.source.PaymentRepository;

/**
 * Removes the pending consume stored for a purchase token.
 */
public class RemovePendingConsume extends UseCase<RemovePendingConsume.RequestValues, RemovePendingConsume.ResponseValue, RemovePendingConsume.ResponseError> {

    /**
     * Stored without a null check, so a null repository fails only when executeUseCaseSync runs.
     */
    public PaymentRepository paymentRepository;

    public RemovePendingConsume(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {

    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // The repository removal is the whole job. Nothing from this call is checked or passed on
        // to the caller.
        paymentRepository.removePendingConsume(requestValues.getPurchaseToken());
        // Callers receive null rather than a ResponseValue.
        return null;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String purchaseToken;

        /**
         * Passed to the repository without validation.
         */
        public RequestValues(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    /**
     * The Boolean constructor argument is not stored, so the class holds no data.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue(Boolean b) {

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
