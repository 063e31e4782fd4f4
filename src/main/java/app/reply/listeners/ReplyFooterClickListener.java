/*
 * Passes a click on a footer row to the adapter's listener, together with the reply model at that
 * row's current adapter position.
 */
package app.reply.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyFooterClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyForumViewHolder footerHolder;

    public ReplyFooterClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyForumViewHolder footerHolder) {
        this.adapter = adapter;
        this.footerHolder = footerHolder;
    }

    @Override
    public final void onClick(View view) {
        ReplyAdapter.ReplyForumViewHolder replyViewHolder;
        ReplyAdapter replyAdapter = this.adapter;
        replyViewHolder = this.footerHolder;
        int position = replyViewHolder.getAdapterPosition();
        // NO_POSITION means the holder has no current place in the adapter, so the click is
        // dropped. A null model at the position is ignored as well.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel model = replyAdapter.models.get(position);
        if (model != null) {
            replyAdapter.listener.bind(view, model);
        }
    }
}
