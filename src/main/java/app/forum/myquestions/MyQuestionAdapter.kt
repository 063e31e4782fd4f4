/*
 * Lists the user's questions in a RecyclerView, where a null entry in models stands for a loading
 * row at that position. getItemViewType maps null to loadingViewType, and onCreateViewHolder
 * inflates either a question card or a loading row. onBindViewHolder fills a card with the date,
 * title and like count, and with an optional picture. It also starts a background fetch of the
 * author, whose result goes to AvatarLoadCallback together with the holder, this adapter and the
 * injected user info.
 */
package app.forum.myquestions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ItemBinder
import app.forum.user.UserInfo2
import app.main.DrawableIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lansalia.forum.model.QuestionModel
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MyQuestionAdapter(@JvmField val context: Context,
                        @JvmField val models: List<QuestionModel?>,
                        val imageWidth: Int,
                        @JvmField val listener: ItemBinder<View, QuestionModel>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    val loadingViewType = 1
    val itemViewType = 2

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * With models like [q1, q2, null], positions 0 and 1 give itemViewType (2) and position 2
     * gives loadingViewType (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (models[position] == null)
            loadingViewType
        else
            itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            with(holder){
                val question = models[position]
                question?.let {

                    // A new Koin lazy is created on every bind, parameterised with the question's
                    // user under the OTHER_USER qualifier; reading value below resolves it.
                    val userInfo2 = inject<UserInfo2>(named("OTHER_USER")) { parametersOf(question.user) }

                    // The fetch runs asynchronously, so its callback gets the holder and adapter
                    // rather than finishing the binding here.
                    userInfo2.value.user.fetchIfNeededInBackground(AvatarLoadCallback(holder, this@MyQuestionAdapter, userInfo2))

                    time.text = question.formattedDate
                    title.text = question.title
                    likeCount.text=question.likes.toString()
                    // Any positive count shows the selected like icon; 0 shows the deselected one,
                    // so the icon reflects whether anyone has liked the question.
                    if (question.likes>0){
                        likeCount.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(context,DrawableIds.like_select),
                            null,
                            null)
                    }else{
                        likeCount.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(context,
                                DrawableIds.like_deselect),
                            null,
                            null)
                    }
                    // Both branches set visibility because holders are recycled, and a card bound
                    // earlier with a picture must hide it for a question without one.
                    if (null !=question.picFile){
                        image.visibility = View.VISIBLE

                        Glide.with(context).load(question.picFile!!.url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(DrawableIds.notloaded_photo)
                            .placeholder(DrawableIds.notloaded_photo)
                            .override(imageWidth, 400)
                            .centerCrop()
                            .into(holder.image)
                    } else {
                        holder.image.visibility = View.GONE
                    }
                }
            }
        } else if (holder is LoadingViewHolder) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any viewType other than itemViewType falls through to the loading row.
        if (viewType == itemViewType) {
            val viewItem = LayoutInflater.from(parent.context).inflate(LayoutIds.adapter_my_question_forum, parent, false)
            viewHolder = QuestionViewHolder(viewItem)
        } else {
            val viewItem = LayoutInflater.from(parent.context).inflate(LayoutIds.row_loading_forum, parent, false)
            viewHolder = LoadingViewHolder(viewItem)
        }
        return viewHolder
    }

    /**
     * profileImage and userName are not set in onBindViewHolder and are left to other code.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val card : CardView = itemView.findViewById(ResourceIds.cardView)
        @JvmField val profileImage: CircleImageView = itemView.findViewById(ResourceIds.imageProfile)
        val image: ImageView = itemView.findViewById(ResourceIds.image)
        @JvmField val userName: TextView = itemView.findViewById(ResourceIds.textUserName)
        val time: TextView = itemView.findViewById(ResourceIds.textTime)
        val title: TextView = itemView.findViewById(ResourceIds.textTitle)
        val likeCount: TextView = itemView.findViewById(ResourceIds.textLike)

        init {
            // The click listener receives the adapter and this holder, and it is attached once
            // when the holder is created.
            card.setOnClickListener(QuestionClickListener(this@MyQuestionAdapter, this))
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        init {
            val view : LottieAnimationView = itemView.findViewById(ResourceIds.lottieView)
        }

    }

}
