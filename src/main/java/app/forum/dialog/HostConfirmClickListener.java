/*
 * Handles a click on the report dialog by notifying the host's listener that it finished, then
 * dismissing the dialog.
 */
package app.forum.dialog;

import android.view.View;

public final class HostConfirmClickListener implements View.OnClickListener {

    public final ReportForumDialog host;

    public HostConfirmClickListener(ReportForumDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ReportForumDialog host = this.host;
        host.listener.onFinished();
        host.dismiss();
    }
}
