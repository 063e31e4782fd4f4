/*
 * Closes the fragment's reply input layout when the attached view is clicked, by calling
 * hideReplyLayout on the fragment.
 */
package app.reply.listeners;

import android.view.View;

import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyFragmentClickListener implements View.OnClickListener {
    public final ReplyFragment fragment;

    public ReplyFragmentClickListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyFragment replyFragment = this.fragment;
        replyFragment.hideReplyLayout();
    }
}
