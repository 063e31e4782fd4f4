/*
 * Puts a given string into the login screen's PIN entry field, replacing whatever the field held.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

public final class PinFillRunnable implements Runnable {

    public final LoginFragment fragment;
    public final String text;

    public PinFillRunnable(LoginFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        String text = this.text;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(text, "$s");
        // The view lookup happens when the task runs, not when it is created, so it targets the
        // fragment's current view hierarchy.
        View view = fragment.getView();
        ((PinEntryEditText) (view == null ? null : view.findViewById(R.id.editText)))
                .setText(text);
    }
}
