/*
 * Builds the user use cases, each wired to one shared UserRepository and, where needed, to
 * client-access checks, handlers or BaaS helpers from the parent injector. Every context-taking
 * factory rejects a null context through PreconditionsHelper before building anything.
 * provideUserRepository lazily fills three static instance fields, so the first context passed in
 * is the one kept by the data sources. Apart from the repository and its data sources, each call
 * returns new objects, and composite factories such as provideRegisterResume and
 * provideVerifyResume build their inner use cases afresh through the other factories.
 */
package ir.zenvadex.user;

import android.content.Context;

import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.user.data.source.remote.UserRemoteDataSource;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.zenvadex.user.domain.usecase.Confirm;
import ir.zenvadex.user.domain.usecase.ConfirmResume;
import ir.zenvadex.user.domain.usecase.GetUserInfo;
import ir.zenvadex.user.domain.usecase.GetUserToken;
import ir.zenvadex.user.domain.usecase.LoginWithGoogle;
import ir.zenvadex.user.domain.usecase.Logout;
import ir.zenvadex.user.domain.usecase.Register;
import ir.zenvadex.user.domain.usecase.RegisterResume;
import ir.zenvadex.user.domain.usecase.UpdateUserInfo;
import ir.zenvadex.user.domain.usecase.UserCreateValidOtp;
import ir.zenvadex.user.domain.usecase.UserGetValidOtp;
import ir.zenvadex.user.domain.usecase.UserInValidOtp;
import ir.zenvadex.user.domain.usecase.UserRemoveValidOtp;
import ir.zenvadex.user.domain.usecase.baas.BaasLogin;
import ir.zenvadex.user.domain.usecase.baas.BaasLogout;

import app.user.service.data.repository.UserRepository;
import app.core.user.data.repository.local.UserLocalDataSource;

/**
 * Child class for enabling dependency injection
 */
public class Injection extends ir.zenvadex.Injection {

    /**
     * Needs no context and returns a new instance on each call; provideGetUserInfo uses it for its
     * BaaS login step.
     */
    public static BaasLogin provideBaasLogin() {
        return new BaasLogin();
    }

    public static BaasLogout provideBaasLogout() {
        return new BaasLogout();
    }

    public static CheckLogin provideCheckLogin(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CheckLogin(provideUserRepository(context));
    }

    public static GetUserInfo provideGetUserInfo(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetUserInfo(
                provideUserRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context),
                provideBaasLogin()
        );
    }

    public static GetUserToken provideGetUserToken(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetUserToken(provideUserRepository(context));
    }

    public static LoginWithGoogle provideLoginWithGoogle(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new LoginWithGoogle(provideUserRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    /**
     * Only wraps the given idToken in the request object LoginWithGoogle takes; the token is not
     * checked here.
     */
    public static LoginWithGoogle.RequestValues provideRequestLoginWithGoogle(String idToken) {
        return new LoginWithGoogle.RequestValues(idToken);
    }

    public static Logout provideLogout(Context context) {
        PreconditionsHelper.checkNotNull(context);
        // Unlike the other user use cases, Logout also takes the shared use case handler and a new
        // BaasLogout.
        return new Logout(
                provideUserRepository(context),
                ir.zenvadex.Injection.provideUseCaseHandler(),
                provideBaasLogout());
    }

    public static Register provideRegister(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new Register(provideUserRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static RegisterResume provideRegisterResume(Context context) {
        PreconditionsHelper.checkNotNull(context);
        // Builds new Register and OTP use cases for each call; only the repository inside them is
        // shared.
        return new RegisterResume(provideUserRepository(context),
                provideRegister(context),
                provideUserCreateValidOtp(context),
                provideUserRemoveValidOtp(context));
    }

    public static UpdateUserInfo provideUpdateUserInfo(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new UpdateUserInfo(
                provideUserRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context)
        );
    }

    public static UserCreateValidOtp provideUserCreateValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new UserCreateValidOtp(provideUserRepository(context));
    }

    public static UserGetValidOtp provideUserGetValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new UserGetValidOtp(provideUserRepository(context));
    }

    public static UserInValidOtp provideUserInValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new UserInValidOtp(provideUserRepository(context));
    }

    public static UserRemoveValidOtp provideUserRemoveValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new UserRemoveValidOtp(provideUserRepository(context));
    }

    // Lazily creates the shared local, remote and repository instances
    public static UserRepository provideUserRepository(Context context) {
        PreconditionsHelper.checkNotNull(context);
        // Data sources are created before the repository because it is built from them. The
        // repository is built only once, so it keeps the data sources that existed at that moment
        // even if their static fields are replaced later.
        if (UserLocalDataSource.instance == null) {
            UserLocalDataSource.instance = new UserLocalDataSource(context);
        }
        UserLocalDataSource userLocalDataSource = UserLocalDataSource.instance;
        if (UserRemoteDataSource.instance == null) {
            UserRemoteDataSource.instance = new UserRemoteDataSource(context);
        }
        UserRemoteDataSource userRemoteDataSource = UserRemoteDataSource.instance;
        if (UserRepository.instance == null) {
            UserRepository.instance = new UserRepository(userLocalDataSource, userRemoteDataSource);
        }
        return UserRepository.instance;
    }

    /**
     * Builds a Confirm use case despite the verify name; provideVerifyResume reuses this factory
     * for its inner confirm step.
     */
    public static Confirm provideVerify(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new Confirm(
                provideUserRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context)
        );
    }

    public static ConfirmResume provideVerifyResume(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new ConfirmResume(
                provideUserRepository(context),
                provideVerify(context),
                provideUserRemoveValidOtp(context),
                provideUserInValidOtp(context)
        );
    }

}
