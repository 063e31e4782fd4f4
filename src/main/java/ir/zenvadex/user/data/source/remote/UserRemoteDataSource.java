/*
 * Sends the user requests to the server: phone login, Google login, registration, profile reads
 * and email updates. Each asynchronous method fills a request model, builds a call on the IBindApi
 * proxy and enqueues it, with a callback created by WebServiceProvider.CallbackBuilder that wraps
 * one of the response adapters. The result therefore reaches the caller later, through that
 * callback, not on return. getUserInfo also has a blocking overload that returns a SyncResult.
 * register and updateUser put the app's package name from Config into the URL path, and
 * getUserInfo and updateUser send the user token as a header.
 */
package ir.zenvadex.user.data.source.remote;

import android.content.Context;

import ir.zenvadex.Config;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.ConfirmRequestModel;
import ir.zenvadex.user.data.model.ConfirmResponseModel;
import ir.zenvadex.user.data.model.LoginWithGoogleRequestModel;
import ir.zenvadex.user.data.model.RegisterRequestModel;
import ir.zenvadex.user.data.model.RegisterResponseModel;
import ir.zenvadex.user.data.model.UpdateUserRequestModel;
import ir.zenvadex.user.data.model.UpdateUserResponseModel;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

@SuppressWarnings("CanBeFinal")
public class UserRemoteDataSource implements UserDataSource.Remote {

    public static UserRemoteDataSource instance;
    /**
     * The Retrofit proxy for IBindApi, created once in the constructor; every request in this
     * class goes through it.
     */
    public IBindApi api;


    /**
     * The context is passed only to WebServiceProvider.createService, which builds the api proxy.
     */
    public UserRemoteDataSource(Context context) {
        api = WebServiceProvider.createService(IBindApi.class, context);
    }


    @Override
    public void confirm(String otpId, String pin, String phoneNumber, final UserDataSource.VerifyCallback callback) {
        // Fills the phone-login body field by field; all three values are sent as given, with no
        // checks here.
        ConfirmRequestModel confirmRequestModel = new ConfirmRequestModel();
        confirmRequestModel.setPin(pin);
        confirmRequestModel.setOtp_id(otpId);
        confirmRequestModel.setPhone_number(phoneNumber);

        // Enqueues the request without blocking. VerifyResponseCallback reduces a success to its
        // token, and errors reach callback.onFailure.
        api.verify(confirmRequestModel)
                .enqueue(new WebServiceProvider.CallbackBuilder<ConfirmResponseModel>()
                        .setCallback(new VerifyResponseCallback(callback)).create());

    }

    /**
     * The token goes in the X-Zenvadex-User-Token header, not in a body.
     */
    @Override
    public void getUserInfo(String token, final UserDataSource.GetUserInfoCallback callback) {
        api.getUserInfo(token)
                .enqueue(new WebServiceProvider.CallbackBuilder<UserInfoResponseModel>()
                        .setCallback(new UserInfoResponseCallback(callback)).create());
    }

    @Override
    public void loginWithGoogle(String token, final UserDataSource.VerifyCallback callback) {
        // Only the Google token goes into the body; the server's answer has the same
        // ConfirmResponseModel shape as the phone login.
        LoginWithGoogleRequestModel loginWithGoogleRequestModel = new LoginWithGoogleRequestModel();
        loginWithGoogleRequestModel.setToken(token);

        api.loginWithGoogle(loginWithGoogleRequestModel)
                .enqueue(new WebServiceProvider.CallbackBuilder<ConfirmResponseModel>()
                        .setCallback(new GoogleLoginResponseCallback(callback)).create());
    }

    @Override
    public void register(String phoneNumber, String hash, final UserDataSource.RegisterCallback callback) {

        // Bundles the phone number and hash into the body; the otp id from the response is what
        // RegisterResponseCallback passes on.
        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.setPhone_number(phoneNumber);
        registerRequestModel.setHash(hash);

        // The application package name from the Config singleton fills the {package_name} path
        // segment.
        api.register(Config.getInstance().getApplicationPackageName(), registerRequestModel)
                .enqueue(new WebServiceProvider.CallbackBuilder<RegisterResponseModel>()
                        .setCallback(new RegisterResponseCallback(callback))
                        .create());

    }

    @Override
    public void updateUser(String email, String token, final UserDataSource.UpdateUserCallback callback) {

        // Only the email is placed in the body. The token goes in the header, and the package name
        // goes in the path.
        UpdateUserRequestModel userRequestModel = new UpdateUserRequestModel();
        userRequestModel.setEmail(email);

        api.updateUser(Config.getInstance().getApplicationPackageName(), token, userRequestModel)
                .enqueue(new WebServiceProvider.CallbackBuilder<UpdateUserResponseModel>()
                        .setCallback(new UpdateUserResponseCallback(callback))
                        .create());

    }

    /**
     * Blocking variant of getUserInfo: it sends the same users/me request but runs it through
     * SyncBuilder.execute on the calling thread. It returns the outcome as a SyncResult instead of
     * invoking a callback.
     */
    @Override
    public SyncResult<UserInfoResponseModel> getUserInfo(String token) {
        Call<UserInfoResponseModel> call = api.getUserInfo(token);
        return new WebServiceProvider.SyncBuilder<UserInfoResponseModel>(call).execute();
    }

    /**
     * Retrofit interface whose relative paths are resolved against the base URL of the service
     * that WebServiceProvider.createService builds.
     */
    @SuppressWarnings("UnusedReturnValue")
    public interface IBindApi {

        /**
         * The phone and Google logins share the login path; only the auth_provider query value
         * tells the server which provider to use.
         */
        @SuppressWarnings("unused")
        @POST("login?auth_provider=phone-number")
        Call<ConfirmResponseModel> verify(@Body ConfirmRequestModel confirmRequestModel);

        /**
         * The package name is inserted into the URL, so the registration is made for that
         * application.
         */
        @POST("hermes/v1/applications/{package_name}/users/register")
        Call<RegisterResponseModel> register(@Path("package_name") String packageName, @Body RegisterRequestModel registerRequestModel);

        /**
         * The user token is sent in the X-Zenvadex-User-Token header; the request has no body.
         */
        @GET("users/me")
        Call<UserInfoResponseModel> getUserInfo(@Header("X-Zenvadex-User-Token") String token);

        /**
         * Posts to the same login path as verify but with auth_provider=google, and expects the
         * same response type.
         */
        @POST("login?auth_provider=google")
        Call<ConfirmResponseModel> loginWithGoogle(@Body LoginWithGoogleRequestModel loginWithGoogleRequestModel);

        /**
         * Uses PUT on users/me for the given package, sending the user token as a header and the
         * request model as the body.
         */
        @PUT("hermes/v1/applications/{package_name}/users/me")
        Call<UpdateUserResponseModel> updateUser(@Path("package_name") String packageName, @Header("X-Zenvadex-User-Token") String token, @Body UpdateUserRequestModel updateUserRequestModel);

    }
}
