package ir.zenvadex.payment.data.source;

/**
 * Login data left by the Charkhooneh store SDK.
 */
public interface CharkhooneDataSource {

    interface Local {

        String getUserToken();

        void clearLogin();

        String getUserName();
    }
}
