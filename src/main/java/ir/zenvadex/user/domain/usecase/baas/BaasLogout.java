/*
 * Logs the user out of the BaasManager class through reflection, but only when that class exists
 * and reports itself initialised. executeUseCaseSync probes for the class, calls its static
 * baasCheckInit, and calls logoutBaasUser only if that returns true. Every failure along the way
 * is logged and then dropped. Only the synchronous path yields a result.
 */
package ir.zenvadex.user.domain.usecase.baas;

import java.lang.reflect.Method;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;

public class BaasLogout extends UseCase<BaasLogout.RequestValues, BaasLogout.ResponseValue, BaasLogout.ResponseError> {

  @Override
  public void executeUseCase(final RequestValues requestValues) {
    new Throwable("executeUseCase not implement");
  }

  @Override
  public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
    boolean hasBaasManager = false;
    try {
      Class.forName("ir.zenvadex.baas.BaasManager");
      hasBaasManager = true;
    } catch (ClassNotFoundException e) {
      DebugHelper.e ("BaasLogout", e);
      hasBaasManager = false;
    }
    if (hasBaasManager) {
      boolean isInitialized = false;
      try {
        Class<?> cls = Class.forName("ir.zenvadex.baas.BaasManager");
        Class<?>[] argsClass = new Class[]{};
        Object[] object = new Object[]{};
        Method m = cls.getDeclaredMethod("baasCheckInit", argsClass);
        // Any exception here leaves isInitialized false, so the logout call is skipped.
        isInitialized = (boolean) m.invoke(null, object);
      } catch (Exception e) {
        DebugHelper.e ("BaasLogout", e);
        isInitialized = false;
      }
      if (isInitialized) {
        try {
          Class<?> cls = Class.forName("ir.zenvadex.baas.BaasManager");
          Class<?>[] argsClass = new Class[]{};
          Object[] object = new Object[]{};
          Method m;
          m = cls.getDeclaredMethod("logoutBaasUser", argsClass);
          // The return value of logoutBaasUser is not used; exceptions are only logged.
          m.invoke(null, object);
        } catch (Exception e) {
          DebugHelper.e ("BaasLogout", e);
        }
      }
    }
    // Always logout true with no error, whether or not a logout ran, so callers cannot learn the
    // outcome from the response.
    return new ResponseValue(true, null);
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
     * Null in every response built by this class.
     */
    public final ResponseError error;

    public final boolean logout;

    public ResponseValue(boolean logout, ResponseError error) {
      this.error = error;
      this.logout = PreconditionsHelper.checkNotNull(Boolean.valueOf(logout), "logout  cannot be null!").booleanValue();
    }

    public ResponseError getError() {
      return error;
    }

    public boolean isLogout() {
      return logout;
    }
  }
}
