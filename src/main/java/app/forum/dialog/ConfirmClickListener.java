/*
 * Handles a click on the delete dialog by telling its listener that the action finished, and only
 * then dismissing the dialog.
 */
package app.forum.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final DeleteForumDialog dialog;

    public ConfirmClickListener(DeleteForumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DeleteForumDialog dialog = this.dialog;
        dialog.listener.onFinished();
        dialog.dismiss();
    }
}
