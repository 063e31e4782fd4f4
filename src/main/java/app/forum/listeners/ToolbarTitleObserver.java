/*
 * Writes each String from an observed source into the held ForumActivity's toolbar title view.
 */
package app.forum.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.forum.core.R;

import com.google.android.material.textview.MaterialTextView;
import com.lansalia.forum.ui.activity.ForumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleObserver implements Observer {

    public final ForumActivity activity;

    public ToolbarTitleObserver(ForumActivity forumActivity) {
        this.activity = forumActivity;
    }

    @Override
    public final void onChanged(Object value) {
        AppCompatActivity activity = this.activity;
        String str = (String) value;
        ForumActivity.Companion companion = ForumActivity.Companion;
        // A non-String value fails the cast; the title view is looked up on every change, so the
        // next line throws if it is absent or not a MaterialTextView.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((MaterialTextView) activity.findViewById(R.id.textToolbarTitle)).setText(str);
    }
}
