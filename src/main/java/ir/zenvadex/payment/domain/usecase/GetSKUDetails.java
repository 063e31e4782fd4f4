/*
 * Fetches details for a list of SKUs synchronously and returns them as JSON strings inside a
 * SonSkuDetails, which also carries an error code and detail. The client-access check runs first.
 * If it fails, or if the repository reports an error, the error fields are filled from
 * ErrorHandler mappings and the value is returned without an SKU list set. On success, each
 * response model is wrapped in SkuDetails and serialized with toJson. Errors are reported inside
 * the returned value, not through ResponseError.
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
import ir.zenvadex.payment.domain.model.SkuDetails;
import ir.zenvadex.payment.domain.model.SonSkuDetails;
import ir.zenvadex.user.domain.model.SonSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the {@link SkuDetails} of the requested SKUs as JSON strings.
 */
public class GetSKUDetails extends UseCase<GetSKUDetails.RequestValues, GetSKUDetails.ResponseValue, GetSKUDetails.ResponseError> {

    public final PaymentRepository paymentRepository;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public GetSKUDetails(PaymentRepository tasksRepository, CheckClientAccess checkClientAccess) {
        // A null repository is rejected here; the access-check use case is stored unchecked.
        paymentRepository = PreconditionsHelper.checkNotNull(tasksRepository, "tasksRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        new Throwable("executeUseCase not implement");
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // The SonSkuDetails is created first and shared by the ResponseValue, so the setters
        // called below change the returned value on every path.
        SonSkuDetails skus = new SonSkuDetails();
        ResponseValue responseValue = new ResponseValue(skus);

        // Only whether the access check returned an error matters. On error, the repository is
        // never queried.
        if (useCaseHandler.executeSync(checkClientAccess, new CheckClientAccess.RequestValues()).getError() != null) {
            // Access failures use their own fixed mapping, separate from the repository error
            // mapping used below.
            SonSuccess sonSuccess = ErrorHandler.mapErrorClientAccess();
            skus.setErrorCode(sonSuccess.getErrorCode());
            skus.setErrorDetail(sonSuccess.getErrorDetail());
            return responseValue;
        }

        // Only the SKU list goes to the repository; packageName and type from the request are not
        // passed.
        SyncResult<List<SkuDetailResponseModel>> result = paymentRepository.getSkuDetails(requestValues.getSkus());
        if (result.getError() != null) {
            SonSuccess sonSuccess = ErrorHandler.mapError(result.getError());
            skus.setErrorCode(sonSuccess.getErrorCode());
            skus.setErrorDetail(sonSuccess.getErrorDetail());
            return responseValue;
        } else {
            ArrayList<String> list = new ArrayList<>();
            // One JSON string per returned model, in the order the repository returns them. An
            // empty result gives an empty list with error code 0.
            for (SkuDetailResponseModel skuDetailResponseModel : result.getResult()) {
                SkuDetails skuDetails = new SkuDetails(skuDetailResponseModel);
                list.add(skuDetails.toJson());
            }
            skus.setSkus(list);
            // Error code 0 is set only on this success path. The error paths set the mapped code
            // instead.
            skus.setErrorCode(0);
            return responseValue;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        public final List<String> skus;
        public final String packageName;
        public final String type;

        public RequestValues(List<String> skus, String type, String packageName) {
            this.skus = skus;
            // packageName is the only request field checked for null; skus and type may be null.
            this.packageName = PreconditionsHelper.checkNotNull(packageName, "packageName cannot be null!");
            this.type = type;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<String> getSkus() {
            return skus;
        }

        public String getType() {
            return type;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        /**
         * Never null: the constructor rejects null, so callers can always read the error fields
         * from it.
         */
        public final SonSkuDetails skus;

        public ResponseValue(SonSkuDetails skus) {
            this.skus = PreconditionsHelper.checkNotNull(skus, "tasks cannot be null!");
        }

        public SonSkuDetails getSkus() {
            return skus;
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
