/*
 * Registers the user's token with a BaasManager class that is looked up by name at run time, so
 * the use case runs whether or not that class is present. Both execute paths probe for the class,
 * ask it through reflection whether it is initialised, and only then call its token registration.
 * An absent or uninitialised manager counts as success. Only a failed registration is an error:
 * executeUseCase reports it through the callback, and executeUseCaseSync returns login false with
 * a ResponseError.
 */
package ir.zenvadex.user.domain.usecase.baas;

import java.lang.reflect.Method;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;

public class BaasLogin extends UseCase<BaasLogin.RequestValues, BaasLogin.ResponseValue, BaasLogin.ResponseError> {


  @Override
  public void executeUseCase(RequestValues requestValues) {
    boolean hasBaasManager = false;
    try {
      // Class.forName throws ClassNotFoundException when the class is absent; that case is logged
      // and treated as having no manager.
      Class.forName("ir.zenvadex.baas.BaasManager");
      hasBaasManager = true;
    } catch (ClassNotFoundException e) {
      DebugHelper.e ("BaasLogin", e);
      hasBaasManager = false;
    }
    if (hasBaasManager) {
      // An uninitialised manager is reported as success without registering the token.
      if (isBaasInitialized()) {
        if (registerToken(requestValues.getUserToken(), requestValues.getId())) {
          getUseCaseCallback().onSuccess(new ResponseValue(true, null));
        } else {
          // Code -1 with a user-facing message is the only error this use case produces.
          getUseCaseCallback()
              .onError(new ResponseError(-1, "دوباره تلاش کنید"));
        }
      } else {
        getUseCaseCallback().onSuccess(new ResponseValue(true, null));
      }
    } else {
      getUseCaseCallback().onSuccess(new ResponseValue(true, null));
    }
  }

  @Override
  public ResponseValue executeUseCaseSync(RequestValues requestValues) {
    boolean hasBaasManager = false;
    try {
      Class.forName("ir.zenvadex.baas.BaasManager");
      hasBaasManager = true;
    } catch (ClassNotFoundException e) {
      DebugHelper.e ("BaasLogin", e);
      hasBaasManager = false;
    }
    if (hasBaasManager) {
      if (isBaasInitialized()) {
        if (registerToken(requestValues.getUserToken(), requestValues.getId())) {
          return new ResponseValue(true, null);
        } else {
          return new ResponseValue(false,
              new ResponseError(-1, "دوباره تلاش کنید"));
        }
      } else {
        return new ResponseValue(true, null);
      }
    } else {
      return new ResponseValue(true, null);
    }
  }

  /**
   * Calls the static no-argument baasCheckInit through reflection (null receiver). Any exception,
   * including a missing class or method or a failed cast to boolean, yields false.
   */
  public final boolean isBaasInitialized() {
    try {
      Class<?> cls = Class.forName("ir.zenvadex.baas.BaasManager");
      Class<?>[] argsClass = new Class[]{};
      Object[] object = new Object[]{};
      Method m;
      m = cls.getDeclaredMethod("baasCheckInit", argsClass);
      return (boolean) m.invoke(null, object);
    } catch (Exception e) {
      DebugHelper.e ("BaasLogin", e);
      return false;
    }

  }

  public final boolean registerToken(String userToken, String id) {
    try {
      // Removes every occurrence of "Bearer ", so "Bearer abc" becomes "abc" before it is passed
      // on.
      if (userToken.contains("Bearer ")) {
        userToken = userToken.replace("Bearer ", "");
      }

      Class<?> cls = Class.forName("ir.zenvadex.baas.BaasManager");
      Class<?>[] argsClass = new Class[]{String.class, String.class};
      Object[] object = new Object[]{userToken, id};
      Method m = cls.getDeclaredMethod("registerZenvadexToken", argsClass);
      // Static call with the token and id; false is returned if any reflection step throws.
      return (boolean) m.invoke(null, object);

    } catch (Exception e) {
      DebugHelper.e ("BaasLogin", e);
    }
    return false;
  }


  public static class RequestValues implements UseCase.RequestValues {
    public final String userToken;

    public final String id;

    public RequestValues(String userToken, String id) {
      // Both values are required non-null, which lets registerToken call contains on the token
      // without a check.
      this.userToken = PreconditionsHelper.checkNotNull(userToken, "User Token cannot be null!");
      this.id = PreconditionsHelper.checkNotNull(id, "User Id cannot be null!");
    }

    public String getId() {
      return id;
    }

    public String getUserToken() {
      return userToken;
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
   * Inner class tied to an enclosing BaasLogin. error is null on every success path.
   */
  public class ResponseValue implements UseCase.ResponseValue {

    public final BaasLogin.ResponseError error;

    public final boolean login;

    public ResponseValue(boolean login, ResponseError error) {
      this.error = error;
      this.login = PreconditionsHelper.checkNotNull(Boolean.valueOf(login), "login  cannot be null!").booleanValue();
    }

    public ResponseError getError() {
      return error;
    }

    /**
     * Returns the primitive login flag boxed as a Boolean.
     */
    public Boolean isLogin() {
      return login;
    }
  }
}
