/*
 * Deletes the stored OTP check of a SKU outright through the repository's removeSku. It reports
 * the repository's boolean outcome in a ResponseValue. The work happens only in
 * executeUseCaseSync.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.payment.data.source.PaymentRepository;

/**
 * Removes the stored OTP check of a SKU.
 */
public class RemoveValidOtp extends UseCase<RemoveValidOtp.RequestValues, RemoveValidOtp.ResponseValue, RemoveValidOtp.ResponseError> {

    public final PaymentRepository paymentRepository;

    public RemoveValidOtp(PaymentRepository paymentRepository) {
        // A null repository is rejected at construction.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        new Throwable("executeUseCase not implement");
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // The boolean comes straight from removeSku. This class does not inspect it or add any
        // meaning of its own to true or false.
        boolean funcResult = paymentRepository.removeSku(requestValues.getSku());
        return new ResponseValue(funcResult);
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Not validated; it is passed to removeSku as given.
         */
        public final String sku;

        public RequestValues(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        /**
         * Mirrors the repository result; isRemoved() returns exactly what removeSku returned.
         */
        public final boolean removed;

        public ResponseValue(boolean removed) {
            this.removed = removed;
        }

        public boolean isRemoved() {
            return removed;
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
