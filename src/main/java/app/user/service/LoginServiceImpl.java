/*
 * Serves login requests from other processes over Binder. Each call first checks through
 * isOwnPackage that the claimed package is the configured application package and belongs to the
 * calling uid. It then checks the API version through isLoginSupported, and only after both pass
 * does it run a user use case synchronously through the shared UseCaseHandler. The use cases are
 * built once in the constructor from the service's application context. Results go back as
 * booleans, or as Bundles whose RESPONSE_CODE carries the outcome.
 */
package app.user.service;

import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import ir.zenvadex.Config;
import ir.zenvadex.ILoginService;
import ir.zenvadex.Injection;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.user.LoginService2;
import ir.zenvadex.user.domain.model.SonUserInfo;
import ir.zenvadex.user.domain.model.UserInfo;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.zenvadex.user.domain.usecase.GetUserInfo;
import ir.zenvadex.user.domain.usecase.Logout;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LoginServiceImpl extends ILoginService.Stub {

    public UseCaseHandler useCaseHandler = Injection.provideUseCaseHandler();
    public CheckLogin checkLoginUseCase;
    public Logout logoutUseCase;
    public GetUserInfo getUserInfoUseCase;
    private final PackageManager packageManager;

    public LoginServiceImpl(LoginService2 loginService2) {
        packageManager = loginService2.getApplicationContext().getPackageManager();
        checkLoginUseCase = ir.zenvadex.user.Injection.provideCheckLogin(loginService2.getApplicationContext());
        logoutUseCase = ir.zenvadex.user.Injection.provideLogout(loginService2.getApplicationContext());
        getUserInfoUseCase = ir.zenvadex.user.Injection.provideGetUserInfo(loginService2.getApplicationContext());
    }

    /**
     * Passes only if the name equals the configured application package and the uid of the current
     * Binder caller owns a package of that name. A caller in another app that sends the configured
     * name fails the second check, because its uid does not list that package. A null list from
     * getPackagesForUid, as for an unknown uid, also gives false.
     */
    public final boolean isOwnPackage(String packageName) {
        if (!Config.getInstance().getApplicationPackageName().equals(packageName)) {
            return false;
        }
        String[] callerPackages = packageManager.getPackagesForUid(Binder.getCallingUid());
        if (callerPackages == null) {
            return false;
        }
        for (String callerPackage : callerPackages) {
            if (packageName.equals(callerPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a foreign package or an unsupported version; otherwise it returns the
     * result of a synchronous login check.
     */
    @Override
    public boolean isLogin(int apiVersion, String packageName) {
        if (!isOwnPackage(packageName)) {
            return false;
        }
        if (isLoginSupported(apiVersion, packageName) != 0) {
            return false;
        }

        CheckLogin.ResponseValue responseValue =  useCaseHandler.executeSync(checkLoginUseCase, new CheckLogin.RequestValues());
        return  responseValue.isLogin();
    }

    /**
     * Returns 0 when the call is supported and 3 otherwise. API version 0 or below gives 3. It
     * repeats the package check itself, so callers that have already checked the package check it
     * twice.
     */
    @Override
    public int isLoginSupported(int apiVersion, String packageName) {
        if (!isOwnPackage(packageName)) {
            return 3;
        }

        if (apiVersion < 1) {
            Log.e("ILoginServiceImp", "ILoginServiceImp2#Login not supported for api version: " + apiVersion);
            return 3;
        }
        return 0;
    }

    /**
     * Codes returned: a null Bundle for a foreign package, 3 for an unsupported version, 5 for a
     * null token, 0 with INTENT_USER_INFO set to the user-info JSON on success, and otherwise the
     * user-info error code, or 6 for code 500 and for any failure.
     */
    @Override
    public Bundle loginWithToken(int apiVersion, String packageName, final String token) {
        if (!isOwnPackage(packageName)) {
            return null;
        }

        if (isLoginSupported(apiVersion, packageName) != 0) {
            Bundle response =  new Bundle();
            response.putInt("RESPONSE_CODE", 3);
            return response;
        }

        if (token == null) {
            Log.e("ILoginServiceImp", "#send null token");
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 5);
            return response;
        }

        final Bundle result = new Bundle();

        // A single-thread executor runs the use case, and this Binder thread blocks on future.get,
        // so the method returns only after the task finishes.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() {
                GetUserInfo.ResponseValue responseValue = useCaseHandler.executeSync(getUserInfoUseCase, new GetUserInfo.RequestValues(token));
                SonUserInfo userInfo = responseValue.getUserInfo();
                // A null or zero error code counts as success. A nonzero code such as 401 is
                // passed through as RESPONSE_CODE 401, while 500 is turned into 6.
                if (userInfo.getErrorCode() != null && userInfo.getErrorCode() != 0) {
                    Log.e("ILoginServiceImp", "#query loginWithToken returned error code " + userInfo.getErrorCode());
                    if (userInfo.getErrorCode() == 500) {
                        result.putInt("RESPONSE_CODE", 6);
                    } else {
                        result.putInt("RESPONSE_CODE", userInfo.getErrorCode());
                    }
                    return result;
                }
                // Any Throwable while reading or serializing the user info becomes code 6, so it
                // is not thrown back across the Binder call.
                try {
                    UserInfo userInfo1 = userInfo.getUserInfo();
                    String json = userInfo1.toJson();
                    result.putString("INTENT_USER_INFO", json);
                    result.putInt("RESPONSE_CODE", 0);
                    return result;
                } catch (Throwable t) {
                    result.putInt("RESPONSE_CODE", 6);
                    Log.e("ILoginServiceImp", "#failed parsing result", t);
                    return result;
                }
            }
        });
        // lets the worker thread end once the submitted task is done
        executor.shutdown();
        // A failure from future.get, whether the task threw or the wait was interrupted, also
        // gives a fresh Bundle with code 6.
        try {
            return future.get();
        } catch (Throwable t) {
            Log.e("ILoginServiceImp", t.getMessage());
            t.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 6);
            return bundle;
        }
    }

    /**
     * Uses the same package and version checks as the other calls, then returns whether the logout
     * use case reports the session cleared.
     */
    @Override
    public boolean logout(int apiVersion, String packageName) {
        if (!isOwnPackage(packageName)) {
            return false;
        }

        if (isLoginSupported(apiVersion, packageName) != 0) {
            return false;
        }
        Logout.ResponseValue response = useCaseHandler.executeSync(logoutUseCase, new Logout.RequestValues());
        return response.isClear();
    }
}
