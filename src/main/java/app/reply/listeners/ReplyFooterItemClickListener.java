/*
 * Forwards a click on a footer item to the adapter's listener, along with the reply model found at
 * the footer holder's current adapter position.
 */
package app.reply.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyFooterItemClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyForumViewHolder footerHolder;

    public ReplyFooterItemClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyForumViewHolder footerHolder) {
        this.adapter = adapter;
        this.footerHolder = footerHolder;
    }

    @Override
    public final void onClick(View view) {
        ReplyAdapter.ReplyForumViewHolder replyViewHolder;
        ReplyAdapter replyAdapter = this.adapter;
        replyViewHolder = this.footerHolder;
        int position = replyViewHolder.getAdapterPosition();
        // A holder without a current adapter position yields NO_POSITION and the click is ignored.
        // A null entry in models is skipped the same way.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel model = replyAdapter.models.get(position);
        if (model != null) {
            replyAdapter.listener.bind(view, model);
        }
    }
}
