/*
 * Makes the stored OTP record unusable without deleting it. executeUseCaseSync reads the record,
 * overwrites its phone number with "0" and its creation time with 0, and writes it back through
 * the repository's local data source. When no record exists nothing is written. The empty
 * ResponseValue is returned in both cases, so callers cannot tell them apart.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;

import app.user.service.data.repository.UserRepository;

public class UserInValidOtp extends UseCase<UserInValidOtp.RequestValues, UserInValidOtp.ResponseValue, UserInValidOtp.ResponseError> {
  public final UserRepository userRepository;

  public UserInValidOtp(UserRepository userRepository) {
    this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
  }

  @Override
  public void executeUseCase(final RequestValues requestValues) {
    new Throwable ("executeUseCase not implement");

  }

  @Override
  public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
    UserCheckHasValidOtpModel validOtpModel = userRepository.getHasValidOtp();

    if(validOtpModel != null){
      // With "0" as the stored phone number, UserGetValidOtp rejects any request carrying another
      // phone number. A request without one is judged by age alone, so the age is reset as well.
      validOtpModel.setPhoneNumber("0");
      validOtpModel.setCreatedAt(0);
      // Saves the altered record so later reads by UserGetValidOtp see the reset phone number and
      // creation time.
      userRepository.localDataSource.setHasValidOtp(validOtpModel);
    }
    return new ResponseValue();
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



    public ResponseValue() {
    }

  }

}
