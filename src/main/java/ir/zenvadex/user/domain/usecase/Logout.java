/*
 * Logs the user out by clearing the locally stored login and then running the BaasLogout use case
 * synchronously. Its result reports whether that remote logout succeeded. Only the synchronous
 * path does any work.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.user.domain.usecase.baas.BaasLogout;

import app.user.service.data.repository.UserRepository;

public class Logout extends UseCase<Logout.RequestValues, Logout.ResponseValue, Logout.ResponseError> {

    public UseCaseHandler useCaseHandler;
    public BaasLogout baasLogout;

    public final UserRepository userRepository;

    public Logout(UserRepository userRepository, UseCaseHandler useCaseHandler, BaasLogout baasLogout) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        this.useCaseHandler = PreconditionsHelper.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.baasLogout = PreconditionsHelper.checkNotNull(baasLogout, "baasLogout cannot be null!");
    }

    @Override
    public ResponseValue executeUseCaseSync(final RequestValues requestValues) {

        // Local login state is cleared before the remote logout and whatever that logout reports,
        // so the device is logged out locally even when clear comes back false.
        userRepository.localDataSource.clearLogin();

        // Runs through executeSync on the calling thread, so this method blocks until BaasLogout
        // returns.
        BaasLogout.ResponseValue response = useCaseHandler.executeSync(baasLogout, new BaasLogout.RequestValues());
        // clear mirrors response.isLogout(): true only when BaasLogout reports that the logout
        // happened.
        if(response.isLogout())
            return new ResponseValue(true);
        return new ResponseValue(false);
    }



    @Override
    public void executeUseCase(final RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCase not implement");
    }

    public static class RequestValues implements UseCase.RequestValues {

    }


    /**
     * Non-static inner class, so every instance is tied to an enclosing Logout; it is created from
     * executeUseCaseSync.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final boolean clear;

        public ResponseValue(boolean clear) {
            this.clear = PreconditionsHelper.checkNotNull(clear, "clear cannot be null!");
        }

        public boolean isClear() {
            return clear;
        }
    }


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
