package app.forum.dialog;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ConfirmReportEditDialog dialog;

    public ChoiceClickListener(ConfirmReportEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmReportEditDialog dialog = this.dialog;
        // Reports the fixed result l.g_2.a to the listener first, then dismisses the dialog.
        dialog.listener.onResult(l.g_2.a);
        dialog.dismiss();
    }
}
