/*
 * Builds ErrorModels for the failures the network layer sees: a server error body, an HTTP status,
 * a thrown exception, a cancellation or a missing token. Each path ends in create unless the
 * server body parses with a code. create looks up the message through getStringResource, which
 * tries the server's own codes first and then getHttpError's status table. The message is read
 * from the context held by Config, so that context must be set before any error is mapped.
 */
package ir.zenvadex.base.baseprovider.remote;

import com.google.gson.Gson;

import ir.zenvadex.Config;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.baas.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

/**
 * Turns failed calls into ErrorModels. A server error body {code, detail, status} is kept as sent;
 * otherwise the code is the HTTP status or one of the SDK's own codes below, and the detail is the
 * zenvadex_httpResponse* string for that code.
 */
public class ErrorHandler {

    /**
     * The SDK's own codes are negative so they cannot collide with an HTTP status or a server
     * code; getHttpError and getStringResource switch on them next to real statuses.
     */
    public static final int UNEXPECTED_ERROR = -1;
    public static final int TIME_OUT = -1001;
    public static final int CONNECTION_FAILURE = -1002;
    public static final int NETWORK_ERROR = -1003;
    public static final int CANCELED = -1004;
    public static final int EXCEPTION = -1005;
    public static final int USER_TOKEN_NOT_FOUND = -1006;
    public static final int CLIENT_TOKEN_MISSING = -1007;

    private static final Gson GSON = new Gson();

    /**
     * Each entry names the string resource shown for one kind of outcome; getHttpError picks the
     * entry.
     */
    public enum HttpError {
        httpResponseSuccess(R.string.zenvadex_httpResponseSuccess),
        httpResponseSuccessOK(R.string.zenvadex_httpResponseSuccessOK),
        httpResponseRedirection(R.string.zenvadex_httpResponseRedirection),
        httpResponseRedirectionMovedPermanently(R.string.zenvadex_httpResponseRedirectionMovedPermanently),
        httpResponseRedirectionNotModified(R.string.zenvadex_httpResponseRedirectionNotModified),
        httpResponseClientError(R.string.zenvadex_httpResponseClientError),
        httpResponseClientErrorBadRequest(R.string.zenvadex_httpResponseClientErrorBadRequest),
        httpResponseClientErrorUnauthorized(R.string.zenvadex_httpResponseClientErrorUnauthorized),
        httpResponseClientErrorForbidden(R.string.zenvadex_httpResponseClientErrorForbidden),
        httpResponseClientErrorNotFound(R.string.zenvadex_httpResponseClientErrorNotFound),
        httpResponseClientErrorMethodNotAllowed(R.string.zenvadex_httpResponseClientErrorMethodNotAllowed),
        httpResponseClientErrorTooMuchTry(R.string.zenvadex_httpResponseClientErrorTooMuchTry),
        httpResponseProxy(R.string.zenvadex_httpResponseProxy),
        httpResponseServerError(R.string.zenvadex_httpResponseServerError),
        httpResponseNGINXError(R.string.zenvadex_httpResponseNGINXError),
        httpResponseTimeOut(R.string.zenvadex_httpResponseTimeOut),
        httpResponseConnectionFailure(R.string.zenvadex_httpResponseConnectionFailure),
        httpResponseNetworkError(R.string.zenvadex_httpResponseNetworkError),
        httpResponseFailure(R.string.zenvadex_httpResponseFailure),
        httpResponseUnauthenticated(R.string.zenvadex_httpResponseUnauthenticated),
        httpResponseUnexpectedError(R.string.zenvadex_httpResponseUnexpectedError);

        private final int stringResource;

        HttpError(int stringResource) {
            this.stringResource = stringResource;
        }

        public int getStringResource() {
            return stringResource;
        }
    }

    public static HttpError getHttpError(int code) {
        // Exact codes are tried first and the ranges below only catch what the switch leaves, so
        // 404 gets its own NotFound entry while 418 falls to the generic 4xx ClientError one.
        switch (code) {
            case 200: return HttpError.httpResponseSuccessOK;
            case 301: return HttpError.httpResponseRedirectionMovedPermanently;
            case 304: return HttpError.httpResponseRedirectionNotModified;
            case 400: return HttpError.httpResponseClientErrorBadRequest;
            case 401: return HttpError.httpResponseClientErrorUnauthorized;
            case 403: return HttpError.httpResponseClientErrorForbidden;
            case 404: return HttpError.httpResponseClientErrorNotFound;
            case 405: return HttpError.httpResponseClientErrorMethodNotAllowed;
            case 407: return HttpError.httpResponseProxy;
            // A server 408 and the SDK's TIME_OUT share one entry, so a timed-out socket and a
            // timeout status read the same.
            case 408: case TIME_OUT: return HttpError.httpResponseTimeOut;
            case 429: return HttpError.httpResponseClientErrorTooMuchTry;
            case 502: case 504: return HttpError.httpResponseNGINXError;
            case CONNECTION_FAILURE: return HttpError.httpResponseConnectionFailure;
            case NETWORK_ERROR: return HttpError.httpResponseNetworkError;
            case CANCELED: return HttpError.httpResponseFailure;
            case USER_TOKEN_NOT_FOUND: return HttpError.httpResponseUnauthenticated;
        }
        if (code >= 200 && code < 300) return HttpError.httpResponseSuccess;
        if (code >= 300 && code < 400) return HttpError.httpResponseRedirection;
        if (code >= 400 && code < 500) return HttpError.httpResponseClientError;
        if (code >= 500 && code < 600) return HttpError.httpResponseServerError;
        // Anything outside 200 to 599 and not listed above ends here, which covers
        // UNEXPECTED_ERROR, EXCEPTION and CLIENT_TOKEN_MISSING (the last only when this method is
        // called directly, since getStringResource catches it first).
        return HttpError.httpResponseUnexpectedError;
    }

    /**
     * The string for a code: the SDK server's own codes first, then the HTTP ones. Never 0.
     */
    public static int getStringResource(int code) {
        switch (code) {
            // These codes come from the SDK's server, not HTTP; 3011 shares the invalid-pin
            // message with 1003.
            case 1002: return R.string.zenvadex_httpResponse_invalid_otp_param;
            case 1003: case 3011: return R.string.zenvadex_httpResponse_invalid_otp_pin;
            case CLIENT_TOKEN_MISSING: return R.string.zenvadex_httpResponse_invalid_client_token;
        }
        return getHttpError(code).getStringResource();
    }

    public static ErrorModel mapError(ResponseBody errorBody, int httpCode) {
        try {
            // string() reads the whole body, so it cannot be read again afterwards; a null body or
            // malformed JSON throws and lands in the catch.
            ErrorModel errorModel = GSON.fromJson(errorBody.string(), ErrorModel.class);
            // A body that parses but has no code, such as an empty JSON object, is not taken as a
            // server error and falls through to the HTTP status.
            if (errorModel != null && errorModel.getCode() != null) {
                return errorModel;
            }
        } catch (Exception e) {
            // not the server's error body: fall back to the HTTP status
        }
        return create(httpCode);
    }

    public static ErrorModel mapError(Throwable throwable) {
        // Order matters: SocketTimeoutException, UnknownHostException and ConnectException are all
        // IOExceptions, so testing IOException first would file every timeout and refused
        // connection as NETWORK_ERROR.
        if (throwable instanceof SocketTimeoutException) return create(TIME_OUT);
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) return create(CONNECTION_FAILURE);
        if (throwable instanceof IOException) return create(NETWORK_ERROR);
        // Throwables outside IOException, such as a RuntimeException thrown while handling a
        // response, become UNEXPECTED_ERROR.
        return create(UNEXPECTED_ERROR);
    }

    public static ErrorModel mapCancelError() {
        return create(CANCELED);
    }

    public static ErrorModel mapExceptionError() {
        return create(EXCEPTION);
    }

    public static ErrorModel getUserTokenNotFound() {
        return create(USER_TOKEN_NOT_FOUND);
    }

    private static ErrorModel create(int code) {
        // The code is passed twice, as the number and as its decimal text, e.g. -1002 and "-1002";
        // the message is resolved against the Config context when the model is created.
        return new ErrorModel(code, Config.getInstance().getContext().getString(getStringResource(code)), String.valueOf(code));
    }
}
