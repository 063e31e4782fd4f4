/*
 * Concrete binding for the PIN entry layout. The public constructor has mapBindings collect the
 * root and eleven id-tagged views into a twelve-slot array, and the private constructor casts each
 * slot to its view type and hands it to PinEntryBinding. The dirty flags are guarded by the
 * instance lock. The constructor and invalidateAll set them and then call requestRebind,
 * executeBindings clears them, and hasPendingBindings reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.green.planto.R;

public class PinEntryBindingImpl extends PinEntryBinding  {

  /**
   * Maps each view id to its slot in the bindings array, using slots 1 to 11; slot 0 has no id
   * entry and is read as the root layout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline2, 1);
    sViewsWithIds.put(R.id.lottieViewTop, 2);
    sViewsWithIds.put(R.id.textEnterNumber, 3);
    sViewsWithIds.put(R.id.viewBack, 4);
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.textResult, 6);
    sViewsWithIds.put(R.id.textChangeNumber, 7);
    sViewsWithIds.put(R.id.textResend, 8);
    sViewsWithIds.put(R.id.textError, 9);
    sViewsWithIds.put(R.id.textConfirm, 10);
    sViewsWithIds.put(R.id.terms, 11);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Bit set of pending rebind work; it starts with every bit set, but the constructor replaces it
   * with 0x2 before the first rebind request.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public PinEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, collectBindings(bindingComponent, root));
  }

  // Maps the views of the layout into an array indexed as in sViewsWithIds
  private static Object[] collectBindings(DataBindingComponent bindingComponent, View root) {
    // 12 is the array size: slot 0 for the root plus the eleven ids in sViewsWithIds.
    return mapBindings(bindingComponent, root, 12, null, sViewsWithIds);
  }

  private PinEntryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, so no observable fields are registered for change tracking.
    super(bindingComponent, root, 0
      , (com.alimuzaffar.lib.pin.PinEntryEditText) bindings[5]
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (com.airbnb.lottie.LottieAnimationView) bindings[2]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[4]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view so the binding library can find it from
    // that view later.
    setRootTag(root);
    // Dirty flags change only under this instance's lock, which executeBindings() and
    // hasPendingBindings() also take.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted here, so every call stores nothing and reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work is reported while any dirty bit is set, until executeBindings() clears
        // them all.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void setModel(LoginViewModel Model) {
  }
}
