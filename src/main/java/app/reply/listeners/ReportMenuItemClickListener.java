/*
 * Shows the report dialog when a popup menu item is chosen. The Lazy builds the dialog on first
 * use and returns the same one on later clicks.
 */
package app.reply.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.forum.dialog.ReportForumDialog;

import kotlin.Lazy;

public final class ReportMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Lazy<ReportForumDialog> reportDialog;

    public ReportMenuItemClickListener(Lazy<ReportForumDialog> reportDialog) {
        this.reportDialog = reportDialog;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Lazy<ReportForumDialog> dialogLazy = this.reportDialog;
        ((ReportForumDialog) dialogLazy.getValue()).show();

        // Returning true marks the click as handled.
        return true;
    }
}
