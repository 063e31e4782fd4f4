/*
 * Shows a question's replies in a RecyclerView, with three kinds of rows: replies to the question,
 * replies to another reply, and a loading row for each null entry. The view type comes from the
 * model, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the shared
 * reply fields and then the extra fields for each row kind. Two flags on each model are worked out
 * on the first bind and kept on the model, so later binds read them and do not compute them again.
 * Click listeners are attached once, when a holder is created, and get both the adapter and the
 * holder.
 */
package app.reply.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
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
import org.koin.core.qualifier.StringQualifier

/**
 * models is read directly and never copied, so the caller must call the notify methods after
 * changing it.
 */
class ReplyAdapter(
    @JvmField val context: Context,
    @JvmField val models: List<ReplyModel?>,
    @JvmField val listener: ItemBinder<View, ReplyModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private val LOADING = 1
    private val FORUM = 2
    private val REPLY_TO_REPLY = 3

    override fun getItemCount(): Int = models.size

    /**
     * A null entry, for example a placeholder at the end of a page, becomes a loading row; any
     * other entry becomes a nested-reply row when it has a parent reply.
     */
    override fun getItemViewType(position: Int): Int = when(models[position]){
        null -> LOADING
        else -> if (models[position]!!.hasParentReply()) REPLY_TO_REPLY else FORUM
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {

            is ReplyViewHolder<*> -> {
                // Loading rows hold null, so only real replies are bound.
                models[position]?.let { model ->

                    val user = inject<UserInfo2>(StringQualifier("OTHER_USER"), ReplyUserLazy(model))
                    // The user is resolved through Koin with the reply's fromUser as a parameter,
                    // then its data is fetched in the background if it is not yet loaded, and the
                    // callback fills in the holder.
                    user.value.user.fetchIfNeededInBackground(HolderUserLoadCallback(viewHolder, this, user))
                    viewHolder.timeText.text = model.formattedDate
                    viewHolder.commentText.text = model.description
                    viewHolder.likeText.text = model.likes.toString()

                    // The like icon is set as the top compound drawable, so it sits above the
                    // count.
                    if (model.isUserLiked) {
                        viewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(
                            null, ContextCompat.getDrawable(
                                context, DrawableIds.like_select
                            ), null, null
                        )
                    } else {
                        viewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(
                            null, ContextCompat.getDrawable(
                                context, DrawableIds.like_deselect
                            ), null, null
                        )
                    }

                    // While a like change is pending, a progress view replaces the like text;
                    // INVISIBLE keeps the text's space so that the row does not shift.
                    if (model.pendingFlag){
                        viewHolder.progressBar.visibility = View.VISIBLE
                        viewHolder.likeText.visibility = View.INVISIBLE
                    } else {
                        viewHolder.progressBar.visibility = View.GONE
                        viewHolder.likeText.visibility = View.VISIBLE
                    }

                    // The badge flag is computed once from the list stored under the model's key and cached
                    viewHolder.badgeImage.isVisible = when(model.isExtraCache){
                        null -> {
                            // For example, a list of two strings gives true, while a missing value
                            // or one that is not a list gives size 0 and so false.
                            model.isExtraCache = (model.get(model.isExpertKey) as? List<String>)?.size?:0 > 0
                            model.isExtraCache!!
                        }
                        else -> model.isExtraCache!!
                    }

                    when(viewHolder){
                        is ReplyForumViewHolder -> {

                            viewHolder.replyText.text = model.replyCount.toString()
                            // Like the badge, this is worked out once, so a later change to
                            // replyCount does not show or hide the load-more row on rebind.
                            model.expertCache = model.expertCache ?: (model.replyCount > 0)

                            if (model.expertCache!!){
                                viewHolder.loadMoreLayout.visibility = View.VISIBLE
                            } else {
                                viewHolder.loadMoreLayout.visibility = View.GONE
                            }

                            // The count in the label is always read fresh, unlike the cached
                            // visibility flag.
                            viewHolder.loadMoreText.text = " نمایش پاسخ ها (${model.replyCount})"

                        }
                        is ReplyToReplyViewHolder -> {

                        }
                    }
                }
            }
            is LoadingViewHolder -> {

            } else -> {}
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Every type other than FORUM or REPLY_TO_REPLY, meaning LOADING, gets the loading layout.
        return when (type) {
            FORUM -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.adapter_reply_forum, viewGroup, false)
                ReplyForumViewHolder(view)
            }
            REPLY_TO_REPLY -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.adapter_reply_to_reply_forum, viewGroup, false)
                ReplyToReplyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.row_loading_forum, viewGroup, false)
                LoadingViewHolder(view)
            }
        }
    }

    /**
     * Holders are inner classes so that they can give this@ReplyAdapter to their listeners.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val lottieView = view.findViewById<LottieAnimationView>(ResourceIds.lottieView)
    }

    inner class ReplyForumViewHolder(view: View) : ReplyViewHolder<ReplyModel>(view) {
        val replyText = view.findViewById<TextView>(ResourceIds.textReply)
        val loadMoreText = view.findViewById<TextView>(ResourceIds.textLoadMore)
        val loadMoreLayout = view.findViewById<ConstraintLayout>(ResourceIds.layoutLoadMore)

        /**
         * The footer listeners are attached once per holder, not on each bind, so a recycled
         * holder keeps the same listener objects.
         */
        init {
            replyText.setOnClickListener(ReplyFooterItemClickListener(this@ReplyAdapter, this))
            loadMoreLayout.setOnClickListener(ReplyFooterClickListener(this@ReplyAdapter, this))
        }
    }

    inner class ReplyToReplyViewHolder(view: View) : ReplyViewHolder<ReplyModel>(view)

    /**
     * Holds the views shared by both reply row layouts; both layouts must contain every ID looked
     * up here, or findViewById returns null.
     */
    abstract inner class ReplyViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

        @JvmField val profileImage = view.findViewById<CircleImageView>(ResourceIds.imageProfile)
        val badgeImage = view.findViewById<ImageView>(ResourceIds.imageBadge)
        val moreImage = view.findViewById<ImageView>(ResourceIds.imageMore)
        @JvmField val userNameText = view.findViewById<TextView>(ResourceIds.textUserName)
        val timeText = view.findViewById<TextView>(ResourceIds.textTime)
        val commentText = view.findViewById<TextView>(ResourceIds.textComment)
        val likeText = view.findViewById<TextView>(ResourceIds.textLike)
        val progressBar = view.findViewById<LottieAnimationView>(ResourceIds.progressBar)

        /**
         * Like and more-menu clicks are routed through listeners that hold this adapter and this
         * holder.
         */
        init {
            likeText.setOnClickListener(ReplyHolderItemClickListener(this@ReplyAdapter, this))
            moreImage.setOnClickListener(ReplyHolderClickListener(this@ReplyAdapter, this))
        }
    }

}
