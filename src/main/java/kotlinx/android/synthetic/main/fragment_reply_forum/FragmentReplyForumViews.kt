/*
 * Fragment extension properties for the reply forum layout: a profile image, a send field, a reply
 * bar and a message list. Each read repeats requireView().findViewById, so it throws
 * IllegalStateException when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_reply_forum

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.green.planto.R
import de.hdodenhof.circleimageview.CircleImageView

// The views of fragment_reply_forum as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.imageProfile: CircleImageView get() = requireView().findViewById(R.id.imageProfile)
val Fragment.editTextSend: AppCompatEditText get() = requireView().findViewById(R.id.editTextSend)
val Fragment.image: ImageView get() = requireView().findViewById(R.id.image)
val Fragment.imageCloseReplay: ImageView get() = requireView().findViewById(R.id.imageCloseReplay)
/**
 * swipeRefresh and recycleView share name, type and id with those in fragment_question_forum, so
 * code that imports both packages must qualify them.
 */
val Fragment.swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefresh)
val Fragment.textTime: TextView get() = requireView().findViewById(R.id.textTime)
val Fragment.textComment: TextView get() = requireView().findViewById(R.id.textComment)
val Fragment.imageBadge: ImageView get() = requireView().findViewById(R.id.imageBadge)
val Fragment.recycleView: RecyclerView get() = requireView().findViewById(R.id.recycleView)
/**
 * Typed as a plain View, so only View members such as visibility are available without a cast.
 */
val Fragment.layoutReply: View get() = requireView().findViewById(R.id.layoutReply)
val Fragment.textMessageReplay: TextView get() = requireView().findViewById(R.id.textMessageReplay)
