/*
 * Shows forum questions in a RecyclerView, where a null entry in models is drawn as a loading row
 * instead of a question. getItemViewType picks the row kind from nullness, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills each question row with its text, like
 * and reply icons, card colour, pending animation, expert badge, and either a Glide-loaded picture
 * or an attachment icon. For every bound question it asks Koin for an "OTHER_USER" UserInfo2 built
 * from the question's user and fetches that user in the background. Click listeners are attached
 * once per holder in QuestionViewHolder's init, not on each bind.
 */
package app.forum.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ItemBinder
import app.forum.user.UserInfo2
import androidx.core.view.isVisible
import com.green.planto.R.color as ColorIds
import app.main.DrawableIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.lansalia.forum.model.QuestionModel
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named

/**
 * models is kept as the given list, so a caller that changes it must notify the adapter itself.
 * imageWidth is the Glide target width. fixedHeight, when not null, sets every question card's
 * layout height in pixels.
 */
class QuestionAdapter(
    @JvmField val context: Context,
    @JvmField val models: List<QuestionModel?>,
    @JvmField val clickListener: ItemBinder<View, QuestionModel>,
    private val showImages: Boolean,
    private val imageWidth: Int,
    private val fixedHeight : Int? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * The two view-type values only need to differ; onCreateViewHolder treats any value other than
     * viewTypeItem as a loading row.
     */
    private val viewTypeLoading = 1
    private val viewTypeItem = 2

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        // Nullness of the entry alone decides the row kind, so a null anywhere in models becomes a
        // loading row at that position.
        return if (models[position] == null) viewTypeLoading else viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is QuestionViewHolder -> {
                // The null check never skips a real row here, because a QuestionViewHolder is only
                // created for non-null positions.
                models[position]?.also { question ->

                    val userModel = inject<UserInfo2>(named("OTHER_USER"), parameters = QuestionModelProvider(question))
                    // fetchIfNeededInBackground only goes to the server if the user object isn't
                    // loaded yet. The callback gets the holder, the adapter and the lazy user.
                    userModel.value.user.fetchIfNeededInBackground(AvatarLoadCallback(holder, this, userModel))

                    holder.time.text = question.formattedDate
                    holder.title.text = question.title

                    // The like icon goes in the right-hand compound-drawable slot and reflects
                    // whether the current user liked the question, not the like count.
                    if (question.isUserLiked) {
                        val likeDrawable =
                            androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.like_select)
                        holder.like.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable, null)
                    } else {
                        val likeDrawable =
                            androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.like_deselect)
                        holder.like.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable, null)
                    }
                    // replyCount decides both the reply icon and the card colour. For example, 0
                    // replies gives reply_deselct and f_noReplyQuestion, while 1 or more gives
                    // reply_select and f_defaultQuestion.
                    if (question.replyCount > 0) {
                        val replyDrawable =
                            androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.reply_select)
                        holder.reply.setCompoundDrawablesWithIntrinsicBounds(null, null, replyDrawable, null)
                        holder.cardView.setCardBackgroundColor(context.resources.getColor(ColorIds.f_defaultQuestion))
                    } else {
                        val replyDrawable =
                            androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.reply_deselct)
                        holder.reply.setCompoundDrawablesWithIntrinsicBounds(null, null, replyDrawable, null)
                        holder.cardView.setCardBackgroundColor(context.resources.getColor(ColorIds.f_noReplyQuestion))
                    }

                    // While a like is pending, the animation replaces the like count. INVISIBLE
                    // rather than GONE keeps the like view's space, so the row doesn't shift.
                    if (question.pendingFlag) {
                        holder.progressBar.visibility = View.VISIBLE
                        holder.like.visibility = View.INVISIBLE
                    } else {
                        holder.progressBar.visibility = View.GONE
                        holder.like.visibility = View.VISIBLE
                    }

                    holder.imageBadge.isVisible = question.isExpert

                    holder.like.text = question.likes.toString()
                    holder.reply.text = question.replyCount.toString()

                    // With showImages, the picture itself is shown and the attach icon is always
                    // hidden. Without it, the picture is hidden and the attach icon only marks
                    // that a picture exists.
                    if (showImages) {
                        holder.attach.visibility = View.GONE
                        if (question.picFile != null) {
                            holder.image.visibility = View.VISIBLE
                            // The picture is resized to imageWidth by 400 and centre-cropped.
                            // DiskCacheStrategy.ALL caches both the source and the resized result,
                            // and the same placeholder drawable is shown while loading and on
                            // error.
                            Glide.with(context)
                                .load(question.picFile!!.url)
                                .placeholder(DrawableIds.notloaded_photo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(DrawableIds.notloaded_photo)
                                .override(imageWidth,400)
                                .centerCrop()
                                .into(holder.image)
                        } else {
                            // Setting GONE here is needed because holders are recycled: a row that
                            // last showed a picture would otherwise keep it.
                            holder.image.visibility = View.GONE
                        }
                    } else {
                        holder.image.visibility = View.GONE
                        if(question.picFile == null)
                            holder.attach.visibility = View.GONE
                        else
                            holder.attach.visibility = View.VISIBLE
                    }
                }
            }

            is LoadingViewHolder -> {
            }
        }
    }

    /**
     * inflate with attachToRoot false, since RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.adapter_question_forum, parent, false)
            QuestionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_loading_forum, parent, false)
            LoadingViewHolder(view)
        }
    }

    /**
     * The three listeners are built once per holder and receive both the adapter and this holder.
     */
    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardView: MaterialCardView = view.findViewById(ResourceIds.cardView)
        @JvmField val imageProfile: CircleImageView = view.findViewById(ResourceIds.imageProfile)
        val imageBadge: ImageView = view.findViewById(ResourceIds.imageBadge)
        val imageMore: ImageView = view.findViewById(ResourceIds.imageMore)
        @JvmField val userName: TextView = view.findViewById(ResourceIds.textUserName)
        val time: TextView = view.findViewById(ResourceIds.textTime)
        val title: TextView = view.findViewById(ResourceIds.textTitle)
        val like: TextView = view.findViewById(ResourceIds.textLike)
        val reply: TextView = view.findViewById(ResourceIds.textReply)
        val attach: ImageView = view.findViewById(ResourceIds.imageAttach)
        val progressBar: LottieAnimationView = view.findViewById(ResourceIds.progressBar)
        val image: ImageView = view.findViewById(ResourceIds.image)


        init {
            cardView.setOnClickListener(QuestionCardClickListener(this@QuestionAdapter, this))
            like.setOnClickListener(QuestionLikeClickListener(this@QuestionAdapter, this))
            imageMore.setOnClickListener(QuestionMoreClickListener(this@QuestionAdapter, this))
            // inflate with a parent supplies layoutParams, so overriding height here fixes the
            // card's height before the holder is first laid out.
            fixedHeight?.let { cardView.layoutParams.height = it }
        }

    }

    /**
     * The loading row's Lottie view is only looked up; binding does nothing to it.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: LottieAnimationView = view.findViewById(ResourceIds.lottieView)
    }

}
