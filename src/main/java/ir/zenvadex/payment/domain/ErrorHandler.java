package ir.zenvadex.payment.domain;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.payment.domain.model.SonSuccess;

/**
 * Builds SonSuccess results. Code 0 with detail "success" marks success, and any other code marks
 * an error.
 */
public class ErrorHandler {


    /**
     * Copies the provider's code and detail through unchanged.
     */
    public static SonSuccess mapError(ErrorModel error) {
        SonSuccess sonSuccess = new SonSuccess();
        sonSuccess.setErrorCode(error.getCode());
        sonSuccess.setErrorDetail(error.getDetail());
        return sonSuccess;
    }


    /**
     * Returns the same -1007 "Missing token" result as mapErrorToken.
     */
    public static SonSuccess mapErrorClientAccess() {
        SonSuccess sonSuccess = new SonSuccess();
        sonSuccess.setErrorCode(-1007);
        sonSuccess.setErrorDetail("Missing token");
        return sonSuccess;
    }


    public static SonSuccess mapErrorToken() {
        SonSuccess sonSuccess = new SonSuccess();
        sonSuccess.setErrorCode(-1007);
        sonSuccess.setErrorDetail("Missing token");
        return sonSuccess;
    }

    public static SonSuccess mapSuccess() {

        SonSuccess sonSuccess = new SonSuccess();
        sonSuccess.setErrorCode(0);
        sonSuccess.setErrorDetail("success");
        return sonSuccess;

    }
}
