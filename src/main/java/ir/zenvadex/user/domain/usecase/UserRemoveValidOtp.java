/*
 * Deletes the stored OTP record outright, unlike UserInValidOtp, which keeps the record with its
 * fields reset. executeUseCaseSync passes the local data source's boolean result straight into
 * ResponseValue, and the request carries no data.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;

import app.user.service.data.repository.UserRepository;

public class UserRemoveValidOtp extends UseCase<UserRemoveValidOtp.RequestValues, UserRemoveValidOtp.ResponseValue, UserRemoveValidOtp.ResponseError> {
  public final UserRepository userRepository;

  public UserRemoveValidOtp(UserRepository userRepository) {
    this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
  }

  @Override
  public void executeUseCase(final RequestValues requestValues) {
    new Throwable ("executeUseCase not implement");

  }

  @Override
  public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
    // The repository's local data source performs the removal; its return value is reported
    // unchanged.
    return new ResponseValue(userRepository.localDataSource.removeValidOtp());
  }

  public static class RequestValues implements UseCase.RequestValues {

    public RequestValues() {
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

  public class ResponseValue implements UseCase.ResponseValue {

    /**
     * Mirrors removeValidOtp's return value; what false means is decided by the data source.
     */
    public final boolean removed;

    public ResponseValue(boolean removed) {
      this.removed = removed;

    }

    public boolean isRemoved() {
      return removed;
    }
  }

}
