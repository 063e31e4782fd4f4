package ir.zenvadex.data.source.remote;

import android.content.Context;

import ir.zenvadex.Config;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.data.model.InstallationRequestModel;
import ir.zenvadex.data.model.InstallationResponseModel;
import ir.zenvadex.data.model.TokenResponseModel;
import ir.zenvadex.data.source.ClientDataSource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Implements the remote calls with Retrofit: the constructor obtains an IBindApi proxy from
 * WebServiceProvider, and each method builds a Call from it. The asynchronous methods keep their
 * Call in a field, cancel any earlier one still held there, and enqueue the new one. They do so
 * with a callback from WebServiceProvider.CallbackBuilder around an adapter that converts the
 * response for the ClientDataSource callback. The blocking methods use a local Call and
 * WebServiceProvider.SyncBuilder instead, so they neither touch nor cancel the stored calls.
 */
public class ClientRemoteDataSource implements ClientDataSource.Remote {

    public static ClientRemoteDataSource instance;

    public IBindApi api;
    public Call<InstallationResponseModel> installationCall;
    public Call<TokenResponseModel> tokenCall;

    public ClientRemoteDataSource(Context context) {
        this.api = WebServiceProvider.createService(IBindApi.class, context);
    }

    public interface IBindApi {
        /**
         * The sign argument is sent in the Authorization header and timeStamp in the Signature
         * header. grant_type is fixed in the query string.
         */
        @POST("token?grant_type=client_credentials")
        Call<TokenResponseModel> getToken(@Header("Authorization") String sign
                , @Header("Signature") String timeStamp);


        /**
         * Both newInstallation methods fill the package_name path segment from Config's
         * application package name, and the request model is serialized as the body.
         */
        @POST("hermes/v1/applications/{package_name}/installations")
        Call<InstallationResponseModel> newInstallation(@Path("package_name") String packageName
                , @Body InstallationRequestModel installationModels);
    }

    @Override
    public void getToken(String sign, String timeStamp, ClientDataSource.GetTokenCallback callback) {
        // Cancelling the previous token call before replacing the field means a newer getToken
        // supersedes one still in flight instead of leaving it running untracked.
        if (tokenCall != null && !tokenCall.isCanceled()) {
            tokenCall.cancel();
        }

        this.tokenCall = api.getToken(sign, timeStamp);

        WebServiceProvider.CallbackBuilder<TokenResponseModel> builder;
        builder = new WebServiceProvider.CallbackBuilder<>();
        builder.setCallback(new GetTokenCallbackAdapter(callback));

        tokenCall.enqueue(builder.create());
    }

    @Override
    public void newInstallation(InstallationRequestModel installationModels
            , ClientDataSource.NewInstallationCallback callback) {
        if (installationCall != null && !installationCall.isCanceled()) {
            installationCall.cancel();
        }

        this.installationCall = api.newInstallation(Config.getInstance().getApplicationPackageName()
                , installationModels
        );

        WebServiceProvider.CallbackBuilder<InstallationResponseModel> builder;
        builder = new WebServiceProvider.CallbackBuilder<>();
        builder.setCallback(new NewInstallationCallbackAdapter(callback));

        installationCall.enqueue(builder.create());
    }

    @Override
    public SyncResult<TokenResponseModel> getToken(String sign, String timeStamp) {
        Call<TokenResponseModel> tokenModelCall = api.getToken(sign, timeStamp);

        WebServiceProvider.SyncBuilder<TokenResponseModel> builder = new WebServiceProvider.SyncBuilder<>(tokenModelCall);
        return builder.execute();
    }

    @Override
    public SyncResult<InstallationResponseModel> newInstallation(InstallationRequestModel installationModels) {

        Call<InstallationResponseModel> model = api.newInstallation(Config.getInstance().getApplicationPackageName()
                , installationModels
        );

        WebServiceProvider.SyncBuilder<InstallationResponseModel> builder = new WebServiceProvider.SyncBuilder<>(model);
        return builder.execute();
    }
}
