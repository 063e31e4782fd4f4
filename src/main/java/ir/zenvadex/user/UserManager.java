/*
 * Drives phone-number login through a one-time code, Google sign-in, login checks, user info
 * fetches and logout. It does this by running injected use cases on a shared handler and passing
 * their results to listener interfaces the caller sets. The OTP flow calls requestOtp to register
 * the number and get a session id, then starts a countdown whose ticks go to the send listener,
 * and can also listen for the code through the Play services SMS retriever. confirmOTP then trades
 * the session id and code for a token and user info. Google login opens a sign-in activity and is
 * completed only when its result is passed to handleGoogleSignInResult. Session id, number, timer
 * state and listeners live in one shared instance from getInstance, and most asynchronous results
 * are posted through the handler that getInstance sets.
 */
package ir.zenvadex.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.StringResourceValueReader;
import com.google.android.gms.tasks.Task;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.helper.StringHelper;
import ir.zenvadex.library.TimerLibrary;
import ir.zenvadex.user.domain.model.SonUserInfo;
import ir.zenvadex.user.domain.model.UserInfo;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.zenvadex.user.domain.usecase.Confirm;
import ir.zenvadex.user.domain.usecase.GetUserInfo;
import ir.zenvadex.user.domain.usecase.LoginWithGoogle;
import ir.zenvadex.user.domain.usecase.Logout;
import ir.zenvadex.user.domain.usecase.Register;
import ir.zenvadex.user.module.smsRetriever.OTPReceivedCallbackListener;
import ir.zenvadex.user.module.smsRetriever.presenter.GoogleSmsReceiver;

import app.user.service.ConfirmUseCaseAdapter;
import app.user.service.UserManagerCallbackAdapter;
import app.user.service.GetUserInfoUseCaseAdapter;
import app.user.service.UserInfoUseCaseCallback;
import app.user.service.RegisterUseCaseAdapter;
import app.user.service.SmsRetrieverSuccessListener;
import app.user.service.SmsRetrieverFailureListener;
import app.user.service.signature.AppSignatureWrapper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * UserManager class is our main user management sdk class,
 * <p>
 * it handle login, logout and get user information task.
 * <p>
 * this class holds a reference to the context of the application.
 * <p>
 */
public class UserManager {

    /**
     * Length of the OTP countdown in seconds; the timer listener turns elapsed milliseconds into
     * seconds left against it, and it bounds how long requestOtp refuses a new request.
     */
    private final int SEND_OTP_TIMER_SECONDS = 120;

    public UseCaseHandler useCaseHandler;
    public Context appContext;
    public Activity activity;

    /**
     * Set from the register result and cleared when a new code is requested or a code is
     * confirmed; confirmOTP uses whether it is null to choose between verifying, reporting error
     * 1002, or returning the logged-in user's info.
     */
    public String sessionId = null;
    /**
     * Normalised number from the last accepted request; it is sent with both the register and the
     * confirm request, so confirmation goes out with the number the code was requested for.
     */
    public String mobileNumber = null;

    public GoogleSmsReceiver smsReceiver;

    public SendOTPCallbackListener sendOTPCallback;
    public ConfirmOTPCallbackListener confirmOTPCallback;
    public LoginWithGoogleCallbackListener loginWithGoogleCallback;

    /**
     * Held softly, so under memory pressure the collector may drop it and the next getInstance
     * builds a fresh manager with no session id, number or listeners.
     */
    public static SoftReference<UserManager> instance;

    public TimerLibrary timer;
    /**
     * Written only by the timer listener; requestOtp reads it to reject a new request with error
     * 611 while a countdown is active.
     */
    public boolean timerRunning = false;

    public Handler mainHandler;
    /**
     * Remembered by loginWithGoogle so handleGoogleSignInResult can ignore activity results meant
     * for other requests.
     */
    public int googleSignInRequestCode;

    public UserManager(Context context) {
        PreconditionsHelper.checkNotNull(context);
        // Keeps the application context rather than the given one, so the long-lived shared
        // instance does not hold on to an activity or service.
        appContext = context.getApplicationContext();

        useCaseHandler = ir.zenvadex.Injection.provideUseCaseHandler();

        TimerLibrary.TimerListener timerListener = new TimerLibrary.TimerListener() {
            @Override
            public void onTimerStart() {
                timerRunning = true;

                // Reports 0 at start; the following change events report the seconds remaining.
                if (sendOTPCallback != null)
                    sendOTPCallback.onTimerTick(0);
            }

            // Reports whole seconds left by truncating: at 45,500 ms elapsed, 45,500 / 1000 = 45
            // and 120 - 45 = 75 is sent. At exactly 120,000 ms the tick is 0; past that it stops
            // the timer instead of ticking.
            @Override
            public void onTimerChange(long elapsedMillis) {
                // the timer runs for at most SEND_OTP_TIMER_SECONDS seconds
                if (elapsedMillis > SEND_OTP_TIMER_SECONDS * 1000)
                    try {
                        timer.stop();
                    } catch (Exception e) {
                        DebugHelper.e("UserManager", e);
                    }
                else if (sendOTPCallback != null)
                    sendOTPCallback.onTimerTick((int)(SEND_OTP_TIMER_SECONDS - (elapsedMillis / 1000)));
            }

            @Override
            public void onTimerStop(long elapsedMillis) {
                // Clearing the flag is what lets requestOtp send a new code again.
                timerRunning = false;

                if (sendOTPCallback != null) {
                    // Sends a final count before onTimerEnd: if stopped at 30,000 ms elapsed this
                    // is 120 - 30 = 90, and after a full run it is 0 or less.
                    sendOTPCallback.onTimerTick((int)(SEND_OTP_TIMER_SECONDS - (elapsedMillis / 1000)));
                    sendOTPCallback.onTimerEnd();
                }
            }
        };
        timer = new TimerLibrary(1000, timerListener);
    }

    /**
     * Get instance of UserManager, you will get one instance of this class
     * every where you want.
     *
     * @param context used to get the application context.
     * @return an instance of you user manager class
     */
    public static UserManager getInstance(Context context) {
        // Builds a new manager when none exists yet or the soft reference has been cleared;
        // otherwise the context argument is not used.
        if (instance == null || instance.get() == null)
            synchronized (UserManager.class) {
                instance = new SoftReference<>(new UserManager(context));
            }

        // Replaced on every call: new Handler() binds to the calling thread's Looper, so posted
        // callbacks run on the thread that last called getInstance, and that thread must have a
        // Looper. A manager built with the constructor directly has no handler until getInstance
        // is called.
        instance.get().mainHandler = new Handler();
        return instance.get();
    }

    /**
     * In this method we can send OTP to the mobileNumber to verify user.
     * mobile number should first validate and then handle it.
     *
     * @param mobile mobile number
     */
    public void sendOTP(String mobile) {
        // Requests a code without an app signature hash and sets up no receiver, so the caller
        // must read the code and pass it to confirmOTP.
        requestOtp(mobile, false);
    }

    /**
     * In this method we can send OTP to the mobileNumber to verify user.
     * mobile number should first validate and then handle it.
     *
     * @param mobile                    mobile number
     * @param activity                  activity used to register the sms receiver
     * @param otpReceivedCallbackListener a methods which call after get otp from sms
     */
    public void sendOTP(String mobile, Activity activity, OTPReceivedCallbackListener otpReceivedCallbackListener) {
        // Both arguments are checked before any request goes out, so a null argument fails without
        // sending a code.
        PreconditionsHelper.checkNotNull(activity, "You can't pass null value for activity variable!");
        PreconditionsHelper.checkNotNull(otpReceivedCallbackListener, "You can't pass null value for otpReceivedCallbackListener variable!");

        // Passing true makes requestOtp add the app signature hash to the register request.
        requestOtp(mobile, true);

        try {

            // An existing receiver is reused and only gets the new listener set below.
            if (smsReceiver == null)
                smsReceiver = new GoogleSmsReceiver();

            // The wrapper moves each result to the handler thread, then unregisters from this same
            // activity and clears the field, so a later finishAutoReadSms call finds nothing to
            // unregister.
            smsReceiver.setOTPListener (new OTPReceivedCallbackListener() {
                @Override
                public void onError(int statusCode, String message) {
                    mainHandler.post(() -> otpReceivedCallbackListener.onError(statusCode, message));
                    if (smsReceiver != null) {
                        activity.unregisterReceiver(smsReceiver);
                        smsReceiver = null;
                    }
                }

                @Override
                public void onReceived(String otp) {
                    mainHandler.post(() -> otpReceivedCallbackListener.onReceived(otp));
                    if (smsReceiver != null) {
                        activity.unregisterReceiver(smsReceiver);
                        smsReceiver = null;
                    }
                }
            });

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // The receiver is registered on this activity, so finishAutoReadSms must be given the
            // same activity to unregister it.
            // The broadcast comes from Play services, another app, so from API 33 the receiver
            // must be registered as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                activity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
            else
                activity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

            // The retriever is started only after the receiver is registered, so a matching
            // broadcast has a receiver ready.
            SmsRetrieverClient client = SmsRetriever.getClient(activity);

            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(SmsRetrieverSuccessListener.INSTANCE);
            task.addOnFailureListener(SmsRetrieverFailureListener.INSTANCE);

        } catch (Exception e) {
            // Any failure in setting up the receiver or retriever is only printed; the code
            // request already made by requestOtp still stands.
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver from the activity it was registered on and clears the field; it
     * does nothing when no receiver is pending, such as after a code or an error has already
     * arrived.
     */
    public void finishAutoReadSms(Activity activity) {
        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    public final void requestOtp(String mobile, boolean generateAppSignatureHash) {
        // Errors at this stage go to the listener directly on the calling thread rather than being
        // posted like the later results.
        if (isTimerRunning()) {
            if (sendOTPCallback != null)
                sendOTPCallback.onError(611, getErrorMessage(611));
            return;
        }

        // A null result is reported as error 610 without touching the stored session or number.
        String mobileNumber = StringHelper.getValidMobileNumber(mobile, true);

        if (mobileNumber == null) {
            if (sendOTPCallback != null)
                sendOTPCallback.onError(610, getErrorMessage(610));
            return;
        }

        // Drops any older session before the new request, so confirmOTP cannot verify against a
        // superseded session while this request is in flight.
        sessionId = null;
        this.mobileNumber = mobileNumber;

        // hash of the app signature, sent with the register request
        String hash = null;
        // Each package signature is hashed together with the package name, and only the first
        // non-null hash is sent. If the package lookup throws, the error is logged and hash stays
        // null, so the request still goes out without it.
        if (generateAppSignatureHash) {
            AppSignatureWrapper appSignatureWrapper = new AppSignatureWrapper(appContext);
            ArrayList<String> hashSet = new ArrayList<>();
            try {
                String packageName = appSignatureWrapper.getPackageName();
                Signature[] signatures = appSignatureWrapper.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                for (Signature signature : signatures) {
                    String r = AppSignatureWrapper.computeHash(packageName, signature.toCharsString());
                    if (r != null) {
                        hashSet.add(String.format("%s", r));
                    }
                }
            } catch (Exception e) {
                Log.e(AppSignatureWrapper.TAG, "Package not found", e);
            }
            if (hashSet.size() > 0)
                hash = hashSet.get(0);
        }

        // getNumber() returns the number stored just above.
        useCaseHandler.execute(Injection.provideRegister(appContext), new Register.RequestValues(getNumber(), hash),
                new RegisterUseCaseAdapter(new MiddleInjection.RegisterCallBack() {
                    @Override
                    public void oSuccess(String sessionId) {
                        UserManager.this.sessionId = sessionId;
                        if (sendOTPCallback != null)
                            mainHandler.post(() -> sendOTPCallback.onSuccess());

                        // The countdown, and with it the 611 lock in requestOtp, begins only after
                        // the server accepts the request.
                        timer.reset();
                        timer.start();
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        if (sendOTPCallback != null)
                            mainHandler.post(() -> sendOTPCallback.onError(statusCode, message));
                    }
                }));
    }

    /**
     * In this method we can set confirm otp callback to get information about
     * confirm otp request status.
     *
     * @param callbackListener it is call back to get information about the request
     */
    public void setConfirmOTPCallbackListener(ConfirmOTPCallbackListener callbackListener) {
        this.confirmOTPCallback = callbackListener;
    }

    public void setSendOTPCallbackListener(SendOTPCallbackListener callbackListener) {
        this.sendOTPCallback = callbackListener;
    }

    public void setLoginWithGoogleCallbackListener(LoginWithGoogleCallbackListener loginWithGoogleCallbackListener) {
        this.loginWithGoogleCallback = loginWithGoogleCallbackListener;
    }

    /**
     * In this method you can check if user are login or not
     *
     * @return true if user was login before used sdk otherwise return false
     */
    public boolean isLogin() {
        // Runs synchronously on the calling thread and blocks until the CheckLogin use case
        // returns; confirmOTP and getUserInfo both call it first.
        CheckLogin.ResponseValue isLoginResponse = useCaseHandler.executeSync(Injection.provideCheckLogin(appContext), new CheckLogin.RequestValues());
        return isLoginResponse.isLogin();
    }

    /**
     * this method get verify code and send it to the server to verify
     * user mobile number.
     *
     * @param verifyCode got from user, to verify mobile
     */
    public void confirmOTP(String verifyCode) {
        // A null code fails with 1003; an empty string is not caught here and goes on to the
        // server.
        if (verifyCode == null) {
            if (confirmOTPCallback != null)
                mainHandler.post(() -> confirmOTPCallback.onError(1003, getErrorMessage(1003)));

            return;
        }

        // With no pending session but an existing login, the code is not checked at all: the
        // stored user's info is fetched and reported through the confirm listener as a success.
        if (sessionId == null && isLogin()) {
            getUserInfo(new UserInfoCallbackListener() {
                @Override
                public void onError(int statusCode, String message) {
                    if (confirmOTPCallback != null)
                        mainHandler.post(() -> confirmOTPCallback.onError(statusCode, message));
                }

                @Override
                public void onSuccess(UserInfo userInfo, String token) {
                    if (confirmOTPCallback != null)
                        mainHandler.post(() -> confirmOTPCallback.onSuccess(userInfo, token));
                }
            });
            return;
        }
        else if (sessionId == null ){
            // No session and no login means no register request has succeeded since the last one
            // was consumed, so error 1002 is reported.
            if (confirmOTPCallback != null)
                mainHandler.post(() -> confirmOTPCallback.onError(1002, getErrorMessage(1002)));
            return;
        }

        // Sends session id, code and stored number. On success the session is consumed and the
        // countdown stopped, and the returned token is used to fetch user info; that fetch's
        // result or error is what the confirm listener finally receives.
        useCaseHandler.execute(Injection.provideVerify(appContext), new Confirm.RequestValues(sessionId, verifyCode, getNumber()),
                new ConfirmUseCaseAdapter(new MiddleInjection.ConfirmCallBack() {
                    @Override
                    public void oSuccess(String sessionToken) {
                        // Cleared before the follow-up fetch, so a repeated confirmOTP takes the
                        // logged-in path or gets 1002 instead of reusing this session.
                        UserManager.this.sessionId = null;
                        timer.stop();
                        useCaseHandler.execute(Injection.provideGetUserInfo(appContext), new GetUserInfo.RequestValues(sessionToken),
                                new UserInfoUseCaseCallback(new MiddleInjection.GetUserInfoCallBack() {
                                    @Override
                                    public void oSuccess(SonUserInfo userInfo) {
                                        if (confirmOTPCallback != null)
                                            mainHandler.post(() -> confirmOTPCallback.onSuccess(userInfo.getUserInfo(), userInfo.getUserToken()));
                                    }

                                    @Override
                                    public void onError(int statusCode, String message) {
                                        if (confirmOTPCallback != null)
                                            mainHandler.post(() -> confirmOTPCallback.onError(statusCode, message));
                                    }
                                }));
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        if (confirmOTPCallback != null)
                            mainHandler.post(() -> confirmOTPCallback.onError(statusCode, message));
                    }
                }));
    }

    /**
     * this method get user information from server.
     *
     * @param getUserInfoCallback callback, to get result of the request.
     */
    public void getUserInfo(UserInfoCallbackListener getUserInfoCallback) {
        // The callback must be non-null: the 403 error for a user who is not logged in is called
        // on it directly on the calling thread, while server results are null-checked and posted.
        if (!isLogin()) {
            getUserInfoCallback.onError(403, getErrorMessage(403));
            return;
        }
        // Requests without a token argument, unlike the confirm and Google paths, which pass the
        // token they just received.
        useCaseHandler.execute(Injection.provideGetUserInfo(appContext), new GetUserInfo.RequestValues(),
                new GetUserInfoUseCaseAdapter(new MiddleInjection.GetUserInfoCallBack() {
                    @Override
                    public void oSuccess(SonUserInfo userInfo) {
                        if (getUserInfoCallback != null)
                            mainHandler.post(() -> getUserInfoCallback.onSuccess(userInfo.getUserInfo(), userInfo.getUserToken()));
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        if (getUserInfoCallback != null)
                            mainHandler.post(() -> getUserInfoCallback.onError(statusCode, message));
                    }
                }));
    }

    /**
     * This methods logout the user and clear all account data.
     *
     * @return true if success otherwise return false
     */
    public boolean logout() {
        try {
            // Google sign-out is tried first and any exception from it is swallowed, so local
            // logout still runs.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken (new StringResourceValueReader(appContext).getString("client_id"))
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(appContext, gso);
            mGoogleSignInClient.signOut();
        } catch (Exception e) {}

        // Local account data is cleared synchronously, and the returned flag is the method's
        // result whatever happened with Google sign-out.
        Logout.ResponseValue logoutResponseValue =
                useCaseHandler.executeSync(Injection.provideLogout(appContext), new Logout.RequestValues());

        return logoutResponseValue.isClear();
    }

    /**
     * This method returns current mobile number is in verify process
     * by the client user.
     *
     * @return mobile number, null if no valid number was passed to sendOTP.
     */
    public String getNumber() {
        return mobileNumber;
    }

    /**
     * @return true if the otp timer is running
     */
    public boolean isTimerRunning() {
        return timerRunning;
    }

    /**
     * Stores the activity and request code, then opens Google sign-in with an ID token request;
     * the caller must forward the activity result to handleGoogleSignInResult with the same code.
     */
    public void loginWithGoogle(Activity activity, int requestCode) {
        PreconditionsHelper.checkNotNull(activity);
        this.activity = activity;
        this.googleSignInRequestCode = requestCode;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken (new StringResourceValueReader(activity).getString("client_id"))
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
    }

    public void handleGoogleSignInResult(int requestCode, int resultCode, Intent data) {
        // The Google login listener must be set before results are forwarded; this check runs even
        // for request codes this manager did not start.
        PreconditionsHelper.checkNotNull(loginWithGoogleCallback, "You must call setLoginWithGoogleCallbackListener before call this method");

        // Results for other request codes are ignored and no callback is made.
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when the sign-in task failed; its status code and message
                // are posted to the Google login listener.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The account's ID token goes to the LoginWithGoogle use case, and a successful
                // response's token is then used to fetch user info.
                useCaseHandler.execute(Injection.provideLoginWithGoogle(appContext), Injection.provideRequestLoginWithGoogle(account.getIdToken()),
                        new LoginGoogleListener() {
                            @Override
                            public void onSuccess(LoginWithGoogle.ResponseValue responseValue) {
                                // Here this is the anonymous LoginGoogleListener, not the
                                // UserManager.
                                useCaseHandler.execute(Injection.provideGetUserInfo(appContext), new GetUserInfo.RequestValues(responseValue.getToken()), new UserInfoUseCaseCallback(new UserManagerCallbackAdapter(this)));
                            }
                            @Override
                            public void onError(LoginWithGoogle.ResponseError errorResponse) {
                                mainHandler.post(() -> loginWithGoogleCallback.onError(errorResponse.getCode(), errorResponse.getMessage()));
                            }
                        });

            }catch (ApiException e) {
                e.printStackTrace();
                mainHandler.post(() -> loginWithGoogleCallback.onError(e.getStatusCode(), e.getMessage()));
            }

        }
    }

    /**
     * Codes 610 and 611 have fixed text in the code; every other code is mapped by ErrorHandler to
     * a string resource and read through the application context.
     */
    public final String getErrorMessage(int code) {

        if (code == 610)
            return "شماره صحیح وارد کنید.";
        else if (code == 611)
            return "تایمر در حال اجراست.";

        int stringId = ErrorHandler.getStringResource(code);
        return appContext.getString(stringId);
    }

    /**
     * The Google login callback; UserManagerCallbackAdapter reaches this manager through it.
     */
    public abstract class LoginGoogleListener implements UseCase.UseCaseCallback<LoginWithGoogle.ResponseValue, LoginWithGoogle.ResponseError> {
        /**
         * Exposes the enclosing manager, so code holding only the listener can still reach its
         * handler and callbacks.
         */
        public final UserManager userManager = UserManager.this;
    }

    /**
     * Receives the outcome of confirmOTP, including the shortcut for an already logged-in user;
     * results are posted through the handler set by getInstance.
     */
    public interface ConfirmOTPCallbackListener {
        void onSuccess(UserInfo userInfo, String token);
        void onError(int statusCode, String message);
    }

    public interface LoginWithTokenCallbackListener {
        void onSuccess(UserInfo userInfo, String token);
        void onError(int statusCode, String message);
    }

    public interface UserInfoCallbackListener {
        void onSuccess(UserInfo userInfo, String token);
        void onError(int statusCode, String message);
    }

    /**
     * onTimerTick gets 0 when the countdown starts, then the seconds remaining, counting down from
     * 120 toward 0.
     */
    public interface SendOTPCallbackListener {
        void onTimerTick(int seconds);
        void onTimerEnd();
        void onSuccess();
        void onError(int statusCode, String message);
    }

    /**
     * Callback for the result of login with google.
     */
    public interface LoginWithGoogleCallbackListener {

        void onSuccess();
        void onError(int statusCode, String message);
    }
}
