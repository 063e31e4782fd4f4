/*
 * Lets the keyboard's next action on the login input act like tapping the confirm button, but only
 * while that button is enabled.
 */
package app.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final LoginFragment fragment;

    public EditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
        LoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 5 is the IME "next" action; any other action, or next while confirm is disabled, returns
        // false so the system applies its default handling.
        if (actionId == 5) {
            View view = fragment.getView();
            View confirmView = null;
            if (((TextView) (view == null ? null : view.findViewById(R.id.textConfirm))).isEnabled()) {
                View root = fragment.getView();
                if (root != null) {
                    confirmView = root.findViewById(R.id.textConfirm);
                }
                Intrinsics.checkNotNullExpressionValue(confirmView, "textConfirm");
                // Returning true after forwarding the click marks the action as consumed.
                fragment.onClick(confirmView);
                return true;
            }
        }

        return false;
    }

}
