/*
 * Sends the view and the reply at the holder's current adapter position to the adapter's
 * deleteListener when the row is clicked.
 */
package app.forum.reply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyClickListener implements View.OnClickListener {

    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyViewHolder holder;

    public ReplyClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ReplyAdapter replyAdapter = adapter;
        int position = holder.getAdapterPosition();
        // Skips the click when the holder has no adapter position, so that models is never indexed
        // with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel replyModel = replyAdapter.models.get(position);
        // Null entries in the model list trigger no callback.
        if (replyModel != null) {
            replyAdapter.deleteListener.perform(v, replyModel);
        }
    }
}
