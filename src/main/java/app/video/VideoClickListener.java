/*
 * Click listener for a video list row that passes the clicked view, the row's current position and
 * the item at that position to the adapter's ItemClickListener.
 */
package app.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.green.planto.models.VideoDataRow;



public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter _videoAdapter = this.adapter;
        VideoAdapter.VideoViewHolder holder = this.holder;
        ItemClickListener<VideoDataRow> listener = _videoAdapter.listener;
        // The position is read at click time, so it follows the row after items move; NO_POSITION,
        // for a row being removed or not yet laid out, drops the click.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(view, position, _videoAdapter.peek(position));
    }
}
