/*
 * Combines a local and a remote client data source behind one ClientDataSource, so callers work
 * with a single object. Stored values go through the local source: the client token, its expiry,
 * the UUID, the last version and the TAG JSON. Installation registration and token requests go to
 * the remote source, in both a callback form and a synchronous SyncResult form. Remote calls check
 * their arguments for null before delegating, while local calls pass through unchanged.
 */
package client.data;

import com.google.gson.JsonObject;

import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.data.model.InstallationRequestModel;
import ir.zenvadex.data.model.InstallationResponseModel;
import ir.zenvadex.data.model.TokenResponseModel;
import ir.zenvadex.data.source.ClientDataSource;
import ir.zenvadex.helper.PreconditionsHelper;

public class ClientRepository implements ClientDataSource.Local, ClientDataSource.Remote, ClientDataSource {


    /**
     * Static holder for a shared instance. Nothing in this class assigns it.
     */
    public static ClientRepository instance;

    public final ClientDataSource.Local local;

    public final ClientDataSource.Remote remote;

    /**
     * Both sources must be non-null at construction, so the delegating methods need no null checks
     * of their own.
     */
    public ClientRepository(ClientDataSource.Local local, ClientDataSource.Remote remote) {
        this.local = PreconditionsHelper.checkNotNull(local);
        this.remote = PreconditionsHelper.checkNotNull(remote);
    }


    @Override
    public void clearLogin() {
        local.clearLogin();
    }

    @Override
    public String getApkHashCode() {
        return local.getApkHashCode();
    }

    @Override
    public String getClientToken() {
        return local.getClientToken();
    }

    @Override
    public long getClientTokenExpire() {
        return local.getClientTokenExpire();
    }

    @Override
    public InstallationRequestModel getInstallationInfo() {
        return local.getInstallationInfo();
    }

    @Override
    public long getLastVersion() {
        return local.getLastVersion();
    }


    @Override
    public JsonObject getTAG() {
        return local.getTAG();
    }


    /**
     * uuid and payPhone are checked before the request is made. The callback is handed to the
     * remote source without a check.
     */
    @Override
    public void getToken(String uuid, String payPhone, GetTokenCallback callback) {
        PreconditionsHelper.checkNotNull(uuid);
        PreconditionsHelper.checkNotNull(payPhone);
        remote.getToken(uuid, payPhone, callback);
    }

    @Override
    public String getUUID() {
        return local.getUUID();
    }
    /**
     * Applies the same installationInfo check as the synchronous overload below. The two differ
     * only in how the result is delivered.
     */
    @Override
    public void newInstallation(InstallationRequestModel installationInfo, NewInstallationCallback callback) {
        PreconditionsHelper.checkNotNull(installationInfo);
        remote.newInstallation(installationInfo, callback);
    }

    @Override
    public JsonObject readTAGFile() {
        return local.readTAGFile();
    }

    @Override
    public void saveTAG(JsonObject tag) {
        local.saveTAG(tag);
    }

    @Override
    public void setClientToken(String clientToken) {
        local.setClientToken(clientToken);
    }

    @Override
    public void setClientTokenExpire(long expire) {
        local.setClientTokenExpire(expire);
    }

    @Override
    public void setLastVersion(long version) {
        local.setLastVersion(version);
    }

    @Override
    public void setUUID(String UUID) {
        local.setUUID(UUID);
    }

    @Override
    public SyncResult<InstallationResponseModel> newInstallation(InstallationRequestModel installationInfo) {
        PreconditionsHelper.checkNotNull(installationInfo);
        return remote.newInstallation(installationInfo);
    }

    /**
     * Makes the same null checks as the callback form of getToken and returns the remote source's
     * SyncResult directly.
     */
    @Override
    public SyncResult<TokenResponseModel> getToken(String uuid, String payPhone) {
        PreconditionsHelper.checkNotNull(uuid);
        PreconditionsHelper.checkNotNull(payPhone);
        return remote.getToken(uuid, payPhone);
    }
}
