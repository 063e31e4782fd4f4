/*
 * Shows paged VideoDataRow items as cards with thumbnail, title and duration. PagingDataAdapter
 * supplies items by position, VideoDiffCallback lets it match rows by id and rebind only changed
 * ones, and each view holder registers a click listener once when created, passing the adapter,
 * whose listener field is exposed to Java, together with the holder itself.
 */
package app.video

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R.id as AppIds
import com.green.planto.R
import com.green.planto.models.VideoDataRow
import com.makeramen.roundedimageview.RoundedImageView

class VideoAdapter(private val context: Activity, @JvmField val listener: ItemClickListener<VideoDataRow>) :
    PagingDataAdapter<VideoDataRow, VideoAdapter.VideoViewHolder>(VideoDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout parameters.
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_videos, parent, false)
        return VideoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and then the holder is
        // left unbound.
        getItem(position)?.let { video ->
            context.loadImageFromUrl(holder.videoThumbnail, video.thumbnail, R.drawable.ic_plant)
            holder.videoTitle.text = video.title
            holder.videoDuration.text = video.duration
        }
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoThumbnail: RoundedImageView = itemView.findViewById(AppIds.imageVideo)
        val cardView: CardView = itemView.findViewById(AppIds.cardVideo)
        val videoTitle: TextView = itemView.findViewById(AppIds.textVideo)
        val videoDuration: TextView = itemView.findViewById(AppIds.textVideoDuration)

        init {
            // Registered once per holder rather than on each bind, so recycling a holder reuses
            // the same listener object.
            cardView.setOnClickListener(VideoClickListener(this@VideoAdapter,this))
        }
    }

    object VideoDiffCallback : DiffUtil.ItemCallback<VideoDataRow>() {
        override fun areItemsTheSame(oldItem: VideoDataRow, newItem: VideoDataRow): Boolean {
            // Equal ids mark the same video, so a row that shifts position is treated as a move,
            // not a removal and insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VideoDataRow, newItem: VideoDataRow): Boolean {
            // Relies on VideoDataRow's equals; when it reports a difference the row is rebound
            // with the new values.
            return oldItem == newItem
        }
    }
}
