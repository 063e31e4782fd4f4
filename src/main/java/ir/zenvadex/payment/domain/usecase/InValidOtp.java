/*
 * Marks the stored OTP check of a SKU as no longer valid. It reads the CheckHasValidOtpModel from
 * the repository, overwrites its phone number with "0" and saves it back under the same SKU. The
 * work happens only in executeUseCaseSync, which returns an empty ResponseValue whether or not a
 * record existed.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.payment.data.model.CheckHasValidOtpModel;
import ir.zenvadex.payment.data.source.PaymentRepository;

/**
 * Invalidates the stored OTP check of a SKU by resetting its phone number.
 */
public class InValidOtp extends UseCase<InValidOtp.RequestValues, InValidOtp.ResponseValue, InValidOtp.ResponseError> {

    public final PaymentRepository paymentRepository;

    public InValidOtp(PaymentRepository paymentRepository) {
        // A null repository is rejected at construction.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        new Throwable("executeUseCase not implement");
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // A missing record (null) is left alone: nothing is written and the call still returns
        // normally.
        CheckHasValidOtpModel checkHasValidOtp = paymentRepository.getHasValidOtp(requestValues.getSku());
        if (checkHasValidOtp != null) {
            // The record is kept rather than deleted; only its phone number field is replaced with
            // "0", unlike removeSku, which drops the record.
            checkHasValidOtp.setPhoneNumber("0");
            // The changed model is written back under the same SKU it was read from.
            paymentRepository.setHasValidOtp(requestValues.getSku(), checkHasValidOtp);
        }
        return new ResponseValue();
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String sku;

        public RequestValues(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * Carries no data, so the caller learns neither whether a record existed nor whether it
     * changed.
     */
    public class ResponseValue implements UseCase.ResponseValue {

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
