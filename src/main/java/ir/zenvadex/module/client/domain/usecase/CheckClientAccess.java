/*
 * Makes sure the app holds a client token that has not expired and was stored for the current app
 * version, plus a stored installation UUID, and requests whatever is missing from the remote
 * repository. executeUseCase returns at once when all of these hold. Otherwise, under a class-wide
 * lock, the first caller sets the static inProgress flag and runs either executeClientToken
 * (token, then installation) or execute (installation only). Later callers register a one-shot
 * broadcast receiver instead. When the chain finishes, it clears inProgress and broadcasts success
 * or failure inside the app package, so waiting callers get the same outcome. executeUseCaseSync
 * blocks its thread on waitObject until its callback stores result.
 */
package ir.zenvadex.module.client.domain.usecase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.zenvadex.Config;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.data.model.InstallationRequestModel;
import ir.zenvadex.data.source.ClientDataSource;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.helper.StringHelper;
import ir.zenvadex.helper.TimeHelper;

import client.data.ClientRepository;

public class CheckClientAccess extends UseCase<CheckClientAccess.RequestValues, CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError> {

    private static final String TAG = CheckClientAccess.class.getSimpleName();
    private final ClientRepository mClientRepository;
    /**
     * Intent extra keys shared by sendSuccess, sendFail and the receiver in executeUseCase, so
     * sender and receiver must use the same three constants.
     */
    private static final String CheckClientAccessSuccess = "CheckClientAccessSuccess";
    private static final String CheckClientAccessErrorCode = "CheckClientAccessErrorCode";
    private static final String CheckClientAccessErrorMessage = "CheckClientAccessErrorMessage";
    /**
     * The broadcast action is prefixed with the application package name, so each app using this
     * code has its own action.
     */
    private final String CheckClientAccessBroadcastName = Config.getInstance().getApplicationPackageName() + ".ZenvadexCheckClientAccessBroadcast";
    /**
     * Static, so one in-flight request is shared by every instance; it is only read and set inside
     * the class-level lock in executeUseCase, and cleared by the completion callbacks.
     */
    private static boolean inProgress = false;
    /**
     * Self-reference handed to UseCaseHandler in executeUseCaseSync.
     */
    private CheckClientAccess checkClientAccess;
    /**
     * Written by the executeUseCaseSync callbacks and read after the wait ends.
     */
    private ResponseValue result;

    /**
     * Set true by releaseWait and reset to false at the start of each executeUseCaseSync, so a
     * release that happens before the caller reaches wait() is not lost.
     */
    private boolean dontWaitExecuteSync = false;
    private final Object waitObject = new Object();

    public CheckClientAccess(@NonNull ClientRepository clientRepository) {
        mClientRepository = PreconditionsHelper.checkNotNull(clientRepository, "clientRepository cannot be null!");
        checkClientAccess = this;
    }

    /**
     * Sets the flag before notify, so a caller that has not yet entered wait() sees the flag and
     * skips waiting rather than blocking.
     */
    private void releaseWait() {
        synchronized (waitObject) {
            dontWaitExecuteSync = true;
            waitObject.notify();
            DebugHelper.d(TAG, "TestCheckClientAccessSync releaseWait");
        }
    }

    /**
     * With a null errorModel, only the success=false extra is sent, and receivers then report code
     * -1 and a null message.
     */
    private void sendFail(@Nullable ErrorModel errorModel) {
        Intent i = new Intent(CheckClientAccessBroadcastName);
        i.setPackage(Config.getInstance().getContext().getPackageName());
        i.putExtra(CheckClientAccessSuccess, false);
        if (errorModel != null) {
            i.putExtra(CheckClientAccessErrorCode, errorModel.getCode());
            i.putExtra(CheckClientAccessErrorMessage, errorModel.getDetail());
        }

        // Holds the same class lock that executeUseCase holds while checking inProgress and
        // registering a receiver, so a broadcast is not sent while another caller is midway
        // through that registration.
        synchronized (CheckClientAccess.class) {
            Config.getInstance().getContext().sendBroadcast(i);
        }
        DebugHelper.d(TAG, "sendFail");
    }


    private void sendSuccess() {
        Intent i = new Intent(CheckClientAccessBroadcastName);
        i.setPackage(Config.getInstance().getContext().getPackageName());
        i.putExtra(CheckClientAccessSuccess, true);
        synchronized (CheckClientAccess.class) {
            Config.getInstance().getContext().sendBroadcast(i);
        }
        DebugHelper.d(TAG, "sendSuccess");
    }

    /**
     * Second step of the chain: it registers this installation and needs a non-null installation
     * record from local storage. On success it stores the app version and UUID before clearing
     * inProgress and broadcasting, so the fast-path check in executeUseCase passes for later
     * callers.
     */
    public void execute(CheckClientAccess.RequestValues requestValues) {
        final InstallationRequestModel installationRequestModel = mClientRepository.local.getInstallationInfo();
        PreconditionsHelper.checkNotNull(installationRequestModel);
        mClientRepository.remote.newInstallation(installationRequestModel, new ClientDataSource.NewInstallationCallback() {
                    @Override
                    public void callBack(String uuid) {
                        mClientRepository.local.setLastVersion(Config.getInstance().getApplicationVersion());
                        mClientRepository.local.setUUID(uuid);
                        inProgress = false;
                        sendSuccess();
                        DebugHelper.d(TAG, "uuid success new uuid");
                        getUseCaseCallback().onSuccess(new ResponseValue(true, null));
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        inProgress = false;
                        sendFail(errorModel);
                        DebugHelper.d(TAG, "uuid fail new uuid");
                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }
                }
        );
    }


    /**
     * First step when the token is missing, expired or was stored for another app version. It
     * builds a Basic header from clientId and secret; for id a and secret b it base64-encodes the
     * text a:b and prefixes "Basic ". On success it chains into execute, so installation always
     * follows a fresh token.
     */
    public void executeClientToken(CheckClientAccess.RequestValues requestValues) {
        String clientId = Config.getInstance().getClientId();
        DebugHelper.d("Basic clientId", clientId);
        String clientSecret = Config.getInstance().getClientSecret();
        String clientBasic = StringHelper.base64(clientId + ":" + clientSecret);
        clientBasic = "Basic " + clientBasic;
        String hashCode = mClientRepository.local.getApkHashCode();

        try {
            PreconditionsHelper.checkNotNull(clientBasic);
            PreconditionsHelper.checkNotNull(hashCode);
            mClientRepository.remote.getToken(clientBasic, hashCode, new ClientDataSource.GetTokenCallback() {

                @Override
                public void callback(String accessToken, String expireIn, String tokenType, String scope) {
                    // The token is stored with its "Bearer " prefix already attached.
                    accessToken = "Bearer " + accessToken;
                    mClientRepository.local.setClientToken(accessToken);
                    long currentTime = TimeHelper.getCurrentTimeStamp();
                    // Long.parseLong throws if expireIn is not numeric text.
                    Long longExpireIn = Long.parseLong(expireIn);
                    longExpireIn = currentTime + longExpireIn;
                    // Stores an expiry 1800 earlier than the server's, in the same unit as the
                    // timestamp and expireIn. For example, time 1000 and expireIn "3600" store
                    // 2800, so the token is renewed before it really lapses.
                    longExpireIn = longExpireIn - 1800;
                    mClientRepository.local.setClientTokenExpire(longExpireIn);
                    DebugHelper.d(TAG, "client success new client");
                    execute(requestValues);

                }

                @Override
                public void onFailure(ErrorModel errorModel) {
                    inProgress = false;
                    sendFail(errorModel);
                    DebugHelper.d(TAG, "client fail new client");
                    getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while checking inputs or starting the request get a generic mapped
            // error, and the same clear-flag, broadcast and callback path as a remote failure.
            DebugHelper.d(TAG, "client exception " + e.getMessage());
            ErrorModel errorModel = ErrorHandler.mapExceptionError();
            inProgress = false;
            sendFail(errorModel);
            getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
        }
    }


    @Override
    public void executeUseCase(CheckClientAccess.RequestValues requestValues) {
        // Fast path: a token exists, its stored expiry is later than now, it was stored for this
        // app version and a UUID exists. No lock is taken and no request is made.
        if (mClientRepository.getClientToken() != null && mClientRepository.getClientTokenExpire() > TimeHelper.getCurrentTimeStamp() && mClientRepository.getLastVersion() == Config.getInstance().getApplicationVersion() && mClientRepository.local.getUUID()!=null) {
            DebugHelper.d(TAG, "client  have client and uuid");
            getUseCaseCallback().onSuccess(new ResponseValue(true, null));
            return;
        }

        synchronized (CheckClientAccess.class) {
        // Another caller's chain is running, so this caller waits for that chain's broadcast
        // instead of starting a second request.
        if (inProgress) {
            DebugHelper.d(TAG, "in progress");
            BroadcastReceiver r;
            r = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    DebugHelper.d(TAG, "onReceive : " + intent.getAction());
                    // Anything other than an explicit true success extra is treated as failure.
                    if (intent.hasExtra(CheckClientAccessSuccess) && intent.getBooleanExtra(CheckClientAccessSuccess, false)) {
                        DebugHelper.d(TAG, "onReceive onSuccess");
                        getUseCaseCallback().onSuccess(new ResponseValue(true, null));
                    } else {
                        // Defaults of -1 and null cover a failure broadcast sent without an
                        // errorModel.
                        int errorCode = -1;
                        if (intent.hasExtra(CheckClientAccessErrorCode))
                            errorCode = intent.getIntExtra(CheckClientAccessErrorCode, -1);
                        String errorMessage = null;
                        if (intent.hasExtra(CheckClientAccessErrorMessage))
                            errorMessage = intent.getStringExtra(CheckClientAccessErrorMessage);
                        DebugHelper.d(TAG, "onReceive onFail");
                        getUseCaseCallback().onError(new ResponseError(errorCode, errorMessage));
                    }
                    // The receiver unregisters after its first broadcast, so each waiting caller
                    // receives exactly one outcome.
                    Config.getInstance().getContext().unregisterReceiver(this);
                }
            };
            DebugHelper.d(TAG, "registerReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CheckClientAccessBroadcastName);
            // From API 33 a runtime receiver must declare export behaviour; RECEIVER_NOT_EXPORTED
            // matches the package-restricted intents from sendSuccess and sendFail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Config.getInstance().getContext().registerReceiver(r, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                Config.getInstance().getContext().registerReceiver(r, intentFilter);
            }

        } else {
            DebugHelper.d(TAG, "new progress");
            // Set while holding the class lock, so only one caller can start the chain.
            inProgress = true;
            // Same as the fast-path test but without the UUID check: a valid token with no UUID
            // skips straight to the installation step.
            if (mClientRepository.getClientToken() != null && mClientRepository.getClientTokenExpire() > TimeHelper.getCurrentTimeStamp() && mClientRepository.getLastVersion() == Config.getInstance().getApplicationVersion()) {
                DebugHelper.d(TAG, "client  have client");
                execute(requestValues);
                return;
            }
            executeClientToken(requestValues);

        }
        }


    }

    /**
     * execute sync in method thread
     *
     * @param values RequestValues
     * @return ResponseValue
     */
    @Override
    public CheckClientAccess.ResponseValue executeUseCaseSync(@NonNull CheckClientAccess.RequestValues values) {
        // Reset before starting, so a true value left by an earlier call does not make this call
        // skip the wait.
        synchronized (waitObject) {
            dontWaitExecuteSync = false;
        }
        UseCaseHandler.getInstance().execute(checkClientAccess, values, new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                result = response;
                DebugHelper.d(TAG, "executeUseCaseSync: onSuccess:" + result);
                releaseWait();
            }

            @Override
            public void onError(CheckClientAccess.ResponseError error) {
                // Errors are wrapped in a failed ResponseValue, so synchronous callers get one
                // result type.
                result = new CheckClientAccess.ResponseValue(false, error);
                DebugHelper.d(TAG, "executeUseCaseSync: onError: " + result);
                releaseWait();
            }
        });

        synchronized (waitObject) {
            try {
                DebugHelper.d(TAG, "TestCheckClientAccessSync wait");
                // Skips waiting when the callback has already run on another thread or inline.
                if (!dontWaitExecuteSync)
                    waitObject.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt status. result is then returned as it stands, which may
                // be null or left from an earlier call.
                Thread.currentThread().interrupt();
            }
        }

        return result;
    }


    public static class RequestValues implements UseCase.RequestValues {
        public RequestValues() {

        }
    }

    /**
     * Success flag plus the error from a failed run; the error is null on success.
     */
    public static class ResponseValue implements UseCase.ResponseValue {
        @NonNull
        private final Boolean mSuccess;
        @Nullable
        private final ResponseError mError;

        public ResponseValue(@NonNull Boolean mSuccess, @Nullable ResponseError error) {
            this.mSuccess = PreconditionsHelper.checkNotNull(mSuccess, "success cannot be null!");
            this.mError = error;
        }

        @Nullable
        public ResponseError getError() {
            return mError;
        }

        @NonNull
        public Boolean isSuccess() {
            return mSuccess;
        }
    }

    /**
     * Code and message come from the remote ErrorModel, or -1 and null from a failure broadcast
     * without extras.
     */
    public static class ResponseError implements UseCase.ResponseError {

        public int code;
        public String message;

        public ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
