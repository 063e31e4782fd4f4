package app.forum.dialog;

import android.view.View;

public final class HostChoiceClickListener implements View.OnClickListener {

    public final ReportForumDialog host;

    public HostChoiceClickListener(ReportForumDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ReportForumDialog host = this.host;
        // Passes the fixed result kotlin.Unit.INSTANCE to the host's listener before the dialog is dismissed.
        host.listener.onResult(kotlin.Unit.INSTANCE);
        host.dismiss();
    }
}
