/*
 * Declares the contract between the client's stored state and its server calls. Local covers
 * persisted values such as the UUID, the client token and its expiry, the last version and a TAG
 * JSON object. Remote covers the installation and token requests. Each Remote request has an
 * asynchronous form that reports through one of the two callback interfaces, and a blocking form
 * that returns a SyncResult.
 */
package ir.zenvadex.data.source;

import com.google.gson.JsonObject;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.data.model.InstallationRequestModel;
import ir.zenvadex.data.model.InstallationResponseModel;
import ir.zenvadex.data.model.TokenResponseModel;

public interface ClientDataSource {

    interface Local {

        InstallationRequestModel getInstallationInfo();

        String getUUID();

        void setUUID(String UUID);

        String getClientToken();

        void setClientToken(String token);

        long getClientTokenExpire();

        void setClientTokenExpire(long expire);

        void setLastVersion(long lastVersion);

        long getLastVersion();

        String getApkHashCode();

        void clearLogin();

        JsonObject getTAG();

        JsonObject readTAGFile();

        void saveTAG(JsonObject qa);

    }

    interface Remote {

        void newInstallation(InstallationRequestModel installationModels, NewInstallationCallback callback);

        SyncResult<InstallationResponseModel> newInstallation(InstallationRequestModel installationModels);

        void getToken(String sign, String timeStamp, GetTokenCallback callback);

        SyncResult<TokenResponseModel> getToken(String sign, String timeStamp);
    }

    /**
     * Receives the installation outcome. On success, the single string passed is the uuid taken
     * from the server response.
     */
    interface NewInstallationCallback {
        void callBack(String userToken);

        void onFailure(ErrorModel error);
    }

    interface GetTokenCallback {
        void callback(String accessToken, String ExpireIn, String refreshToken, String tokenType);

        void onFailure(ErrorModel error);
    }
}
