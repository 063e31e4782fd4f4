/*
 * Shows replies in a RecyclerView, where null entries become loading rows, using the same row-kind
 * choice as QuestionAdapter. For each bound reply it asks Koin for an "OTHER_USER" UserInfo2 built
 * from the reply's fromUser. It then fetches that user in the background with
 * ReplyAvatarLoadCallback, which receives the holder, the adapter and the lazy user. The delete
 * and card click listeners are attached once per holder in ReplyViewHolder's init.
 */
package app.forum.reply

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ItemAction
import app.forum.callback.ItemBinder
import app.forum.user.UserInfo2
import app.main.DrawableIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.lansalia.forum.model.ReplyModel
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named

/**
 * models is kept as the given list, so any change to it needs an adapter notify call from the
 * caller. The two listeners are exposed as fields.
 */
class ReplyAdapter(
    @JvmField val context: Context,
    @JvmField val models: List<ReplyModel?>,
    @JvmField val clickListener: ItemBinder<View, ReplyModel>,
    @JvmField val deleteListener: ItemAction<View, ReplyModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val viewTypeLoading = 1
    private val viewTypeItem = 2

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        // A non-null entry gives an item row; a null entry gives a loading row.
        return if (models[position] != null) viewTypeItem else viewTypeLoading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ReplyViewHolder) {
            val item = models[position]
            item?.also { reply ->
                val userModel = inject<UserInfo2>(named("OTHER_USER"), parameters = ReplyModelProvider(reply))
                userModel.value.user.fetchIfNeededInBackground(ReplyAvatarLoadCallback(holder, this, userModel))
                holder.time.text = reply.formattedDate
                holder.comment.text = reply.description
                holder.like.text = reply.likes.toString()
                // The like icon sits in the top slot and depends only on the count. For example, 3
                // likes selects like_select, while 0 selects like_deselect.
                if (reply.likes > 0) {
                    val likeDrawable = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.like_select)
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)
                } else {
                    val likeDrawable = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.like_deselect)
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)
                }
            }
        } else if (holder is LoadingViewHolder) {

        }
    }

    /**
     * Any view type other than viewTypeItem falls through to the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.adapter_my_reply_forum, parent, false)
            ReplyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_loading_forum, parent, false)
            LoadingViewHolder(view)
        }
    }

    inner class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardView: CardView = view.findViewById(ResourceIds.cardView)
        val imageDelete: ImageView = view.findViewById(ResourceIds.imageDelete)
        @JvmField val imageProfile: CircleImageView = view.findViewById(ResourceIds.imageProfile)
        @JvmField val userName: TextView = view.findViewById(ResourceIds.textUserName)
        val time: TextView = view.findViewById(ResourceIds.textTime)
        val comment: TextView = view.findViewById(ResourceIds.textComment)
        val like: TextView = view.findViewById(ResourceIds.textLike)

        init {
            // The delete icon and the card get different listeners, and each is built with this
            // adapter and this holder.
            imageDelete.setOnClickListener(ReplyClickListener(this@ReplyAdapter, this))
            cardView.setOnClickListener(ReplyActionClickListener(this@ReplyAdapter, this))
        }

    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: LottieAnimationView = view.findViewById(ResourceIds.lottieView)
    }


}
