/*
 * Decides whether the OTP record held by the user repository can still be used for a given
 * request. executeUseCaseSync reads the stored record and requires a matching key plus a stored
 * transaction id and phone number. It then judges the record by phone number and age when the
 * request carries a phone number, or by age alone when it does not. Every outcome is wrapped in a
 * ResponseValue that copies the record's fields next to the valid flag, and only the synchronous
 * path produces a result.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.helper.TimeHelper;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;

import app.user.service.data.repository.UserRepository;

public class UserGetValidOtp extends UseCase<UserGetValidOtp.RequestValues, UserGetValidOtp.ResponseValue, UserGetValidOtp.ResponseError> {
  /**
   * Source of the stored OTP record; it is checked non-null at construction, so executeUseCaseSync
   * calls it without a guard.
   */
  public final UserRepository paymentRepository;

  public UserGetValidOtp(UserRepository paymentRepository) {
    this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
  }

  @Override
  public void executeUseCase(final RequestValues requestValues) {
    new Throwable ("executeUseCase not implement");

  }

  @Override
  public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
    UserCheckHasValidOtpModel validOtpModel = paymentRepository.getHasValidOtp();
    if(validOtpModel != null){
      // The request key must not be null, since equals is called on it. A key mismatch is invalid
      // whatever the record's age or phone number.
      if (!requestValues.getKey().equals(validOtpModel.getKey())){
        return new ResponseValue(false, validOtpModel);
      }
      else {
        // Both fields are required for any true result; a record missing either is reported as
        // invalid but still copied into the response.
        if (validOtpModel.getTransactionId() == null || validOtpModel.getPhoneNumber() == null) {
          return new ResponseValue(false, validOtpModel);
        } else {
          if (requestValues.getPhoneNumber() != null) {
            boolean isTheSamePhoneNumber = (validOtpModel.getPhoneNumber().equals(requestValues.getPhoneNumber()));
            boolean isValidate = false;
            long createAt = (long) validOtpModel.getCreatedAt();
            // With createdAt 1000 and a current timestamp of 1059, secondPassed is 59 and the
            // record is valid; at 1060 it is not.
            long secondPassed = TimeHelper.getCurrentTimeStamp() - createAt;
            // an OTP stays valid for 60 seconds after it was created
            if (secondPassed < 60L) {
              isValidate = true;
            }
            // A phone mismatch is invalid even for a fresh record, so isValidate only matters when
            // the numbers match.
            if (isTheSamePhoneNumber) {
              return new ResponseValue(isValidate, validOtpModel);
            } else {
              return new ResponseValue(false, validOtpModel);
            }

          } else {
            // Without a request phone number, age alone decides. After UserInValidOtp resets
            // createdAt to 0, this branch returns false for any current timestamp of 60 or more.
            long createAt = (long) validOtpModel.getCreatedAt();
            long secondPassed = TimeHelper.getCurrentTimeStamp() - createAt;
            if (secondPassed < 60L) {
              return new ResponseValue(true, validOtpModel);
            }else {
              return new ResponseValue(false, validOtpModel);
            }
          }
        }
      }
    }
    else {
      // With a null record the response keeps null strings and createdAt 0.
      return new ResponseValue(false, null);
    }
  }

  /**
   * A null phoneNumber selects the age-only check in executeUseCaseSync; key is compared exactly.
   */
  public static class RequestValues implements UseCase.RequestValues {
    public final String phoneNumber;
    public final String key;


    public RequestValues(String phoneNumber, String key) {
      this.phoneNumber = phoneNumber;
      this.key = key;
    }

    public String getKey() {
      return key;
    }

    public String getPhoneNumber() {
      return phoneNumber;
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

  /**
   * Inner (non-static) class, so each instance is tied to an enclosing UserGetValidOtp. It holds a
   * copy of the record's fields taken at construction, and its valid flag is set separately from
   * them.
   */
  public class ResponseValue implements UseCase.ResponseValue {
    public String transactionId;
    public String otpCode;
    public long createdAt;
    public String phoneNumber;
    public String key;
    public boolean valid=false;


    public ResponseValue(boolean valid, UserCheckHasValidOtpModel validOtpModel) {
      if (validOtpModel != null){
        this.transactionId = validOtpModel.getTransactionId();
        this.otpCode =  validOtpModel.getOtpCode();
        this.createdAt =  validOtpModel.getCreatedAt();
        this.phoneNumber =  validOtpModel.getPhoneNumber();
        this.key =  validOtpModel.getKey();
      }
      this.valid = valid;
    }

    public long getCreateAt() {
      return createdAt;
    }

    public String getKey() {
      return key;
    }

    public String getOtpCode() {
      return otpCode;
    }


    public String getPhoneNumber() {
      return phoneNumber;
    }

    public String getTransactionId() {
      return transactionId;
    }

    public boolean isValid() {
      return valid;
    }
  }

}
