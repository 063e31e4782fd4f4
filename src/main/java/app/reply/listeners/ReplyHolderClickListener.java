/*
 * Sends a click on a reply row to the adapter's listener, with the reply model at the row's
 * current adapter position.
 */
package app.reply.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyHolderClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyViewHolder holder;

    public ReplyHolderClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ReplyAdapter.ReplyViewHolder replyViewHolder;
        ReplyAdapter replyAdapter = this.adapter;
        replyViewHolder = this.holder;
        int position = replyViewHolder.getAdapterPosition();
        // When the holder has no position (NO_POSITION), nothing is forwarded; a null model at a
        // valid position is skipped too.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel model = replyAdapter.models.get(position);
        if (model != null) {
            replyAdapter.listener.bind(view, model);
        }
    }
}
