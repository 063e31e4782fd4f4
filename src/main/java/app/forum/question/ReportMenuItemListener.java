/*
 * Shows the report dialog when a popup menu item is chosen. The dialog is built by the lazy
 * delegate on first use and reused afterwards.
 */
package app.forum.question;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.forum.dialog.ReportForumDialog;

import kotlin.Lazy;

public final class ReportMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Lazy reportDialog;

    public ReportMenuItemListener(Lazy reportDialog) {
        this.reportDialog = reportDialog;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Lazy lazy = this.reportDialog;
        ((ReportForumDialog) lazy.getValue()).show();
        // Returning true marks the menu click as handled.
        return true;
    }
}
