/*
 * Passes a click on a reply row to the adapter's clickListener, along with the view and the reply
 * model at the holder's current position.
 */
package app.forum.reply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ReplyModel;

public final class ReplyActionClickListener implements View.OnClickListener {

    public final ReplyAdapter adapter;
    public final ReplyAdapter.ReplyViewHolder holder;

    public ReplyActionClickListener(ReplyAdapter adapter, ReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ReplyAdapter this_adapter = adapter;
        int position = holder.getAdapterPosition();
        // Returns early when the holder is not bound to an adapter position, since there is no
        // model to look up.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReplyModel replyModel = this_adapter.models.get(position);
        if (replyModel != null) {
            this_adapter.clickListener.bind(v, replyModel);
        }
    }
}
