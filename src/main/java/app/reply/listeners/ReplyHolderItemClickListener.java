/*
 * Routes a click on a reply item view to the adapter's listener, together with the model at the
 * holder's current adapter position.
 */
package app.reply.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyHolderItemClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyViewHolder holder;

    public ReplyHolderItemClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ReplyAdapter.ReplyViewHolder replyViewHolder;
        ReplyAdapter replyAdapter = this.adapter;
        replyViewHolder = this.holder;
        int position = replyViewHolder.getAdapterPosition();
        // A NO_POSITION result ends the click without any call, and a null model at the position
        // is also skipped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel model = replyAdapter.models.get(position);
        if (model != null) {
            replyAdapter.listener.bind(view, model);
        }
    }
}
