/*
 * Groups three callback pairs: each success method, oSuccess, carries a session id, a session
 * token or user info, and each onError carries a status code and a message.
 */
package ir.zenvadex.user;

import ir.zenvadex.user.domain.model.SonUserInfo;

/**
 * Callbacks between UserManager and the use-case adapters of app.user.service.
 */
public class MiddleInjection {

    public interface RegisterCallBack {
        void oSuccess(String sessionId);

        void onError(int statusCode, String message);
    }

    public interface ConfirmCallBack {
        void oSuccess(String sessionToken);

        void onError(int statusCode, String message);
    }

    public interface GetUserInfoCallBack {
        void oSuccess(SonUserInfo userInfo);

        void onError(int statusCode, String message);
    }
}
