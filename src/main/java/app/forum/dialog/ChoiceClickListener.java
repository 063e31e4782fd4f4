package app.forum.dialog;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final DeleteForumDialog dialog;

    public ChoiceClickListener(DeleteForumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DeleteForumDialog dialog = this.dialog;
        // Reports the fixed result kotlin.Unit.INSTANCE to the listener first, then dismisses the dialog.
        dialog.listener.onResult(kotlin.Unit.INSTANCE);
        dialog.dismiss();
    }
}
