/*
 * Handles a click by running the held ForumActivity's back handling, whatever view was clicked.
 */
package app.forum.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.lansalia.forum.ui.activity.ForumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {

    public final ForumActivity activity;

    public BackClickListener(ForumActivity forumActivity) {
        this.activity = forumActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        ForumActivity.Companion companion = ForumActivity.Companion;
        // Throws here, before any back handling, if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
