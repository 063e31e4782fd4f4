/*
 * Declares the abstract data-binding type for the PIN entry layout. Its constructor takes the
 * layout's views but passes only the binding component, root view and local field count on to
 * ViewDataBinding, and subclasses must supply setModel for a LoginViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alimuzaffar.lib.pin.PinEntryEditText;

public abstract class PinEntryBinding extends ViewDataBinding {

  public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinEntryEditText editText, Guideline guideline2, LottieAnimationView lottieViewTop,
      TextView terms, TextView textChangeNumber, TextView textConfirm, TextView textEnterNumber,
      TextView textError, TextView textResend, TextView textResult, View viewBack) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(LoginViewModel model);
}
