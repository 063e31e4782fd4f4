/*
 * Copies each Boolean from an observed source into the activity's profileMenuVisible, then
 * requests an options-menu rebuild.
 */
package app.forum.listeners;

import androidx.lifecycle.Observer;

import com.lansalia.forum.ui.activity.ForumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuVisibilityObserver implements Observer {

    public final ForumActivity activity;

    public MenuVisibilityObserver(ForumActivity forumActivity) {
        this.activity = forumActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ForumActivity activity = this.activity;
        Boolean visible = (Boolean) value;
        ForumActivity.Companion companion = ForumActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // Non-Boolean values fail the cast and null fails the check; the flag is set before
        // invalidating so the rebuild sees it.
        activity.profileMenuVisible = visible;
        activity.invalidateOptionsMenu();
    }
}
