/*
 * Lists the current user's replies page by page under their name and avatar, and lets each reply
 * be opened or deleted. setupViews attaches observers for the reply results, the loading stream
 * and the shared order, sets up the adapter and scroll listener, and loads the first page.
 * Deleting runs in steps: perform records the reply's position and shows the confirmation dialog.
 * The dialog's result reaches onResult, which asks ReplyViewModel to delete that reply. The
 * replies list is shared with the adapter, and a trailing null in it is the loading row added by
 * setLoadingState and removed by dismissDialog.
 */
package com.lansalia.forum.ui.profile.myReply

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.DrawableIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import app.forum.callback.ItemAction
import app.forum.callback.ItemBinder
import app.forum.callback.ResultCallback
import app.forum.dialog.DeleteForumDialog
import app.forum.tabs.OrderFilterViewModel
import app.forum.reply.MyReplyDeleteObserver
import app.forum.reply.MyReplyOrderObserver
import app.forum.reply.MyReplyResultObserver
import app.forum.reply.ReplyAdapter
import app.forum.reply.ReplyOpenCallback
import app.forum.reply.ReplyScrollListener
import app.forum.reply.ReplyViewModel
import app.forum.user.UserInfo2
import org.koin.core.parameter.parametersOf
import com.parse.ParseFile
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.ui.BaseFragment
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.LazyThreadSafetyMode
import org.koin.core.qualifier.StringQualifier

/** A fragment representing a list of Items. */
class MyReplyFragment : BaseFragment(), ItemBinder<View, ReplyModel>, ItemAction<View, ReplyModel>, ResultCallback<Unit> {
  /**
   * These lazy initializers run on first access without locking, so these properties must be read
   * from a single thread.
   */
  val viewModel: ReplyViewModel by
      lazy(LazyThreadSafetyMode.NONE, MyReplyViewModelInit(this))
  val sharedViewModel: OrderFilterViewModel by
      lazy(LazyThreadSafetyMode.NONE, MyReplySharedViewModelInit(this))
  /**
   * The adapter holds this same list instance, so the code edits it directly and then notifies the
   * adapter; a null at the end marks the loading row.
   */
  @JvmField val replies: MutableList<ReplyModel?> = ArrayList()
  val pageSize = 10
  /**
   * Page to request next; it starts at 1 and loadReplies raises it by one after each request.
   */
  @JvmField var page = 1
  val currentUser: UserInfo2 by
      lazy(LazyThreadSafetyMode.NONE, MyReplyUserInject(this, StringQualifier("CURRENT_USER")))
  @JvmField var canLoadMore = true
  @JvmField var order = OrderEnum.time
  /**
   * Index in replies of the reply picked for deletion; -1 means none, and indexOf also yields -1
   * when the item is not in the list.
   */
  @JvmField var selectedPosition = -1
  /**
   * Inside the lambda this is the fragment, so the dialog is created with the activity and this
   * fragment as its parameters.
   */
  val deleteDialog: DeleteForumDialog by
      lazy(LazyThreadSafetyMode.NONE, MyReplyDialogInject(this) { parametersOf(activity, this) })

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View =
      inflater.inflate(LayoutIds.fragment_my_reply_forum, container, false)

  override fun setupViews() {
    (view?.findViewById<View>(ResourceIds.textUserName) as TextView).text = currentUser.userName

    val imageUser: ParseFile? = currentUser.avatar
    if (imageUser != null) {
      Glide.with((view?.findViewById<View>(ResourceIds.imageProfile) as CircleImageView).context)
          .load(imageUser.url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(DrawableIds.ic_default_avatar)
          .into(view?.findViewById<View>(ResourceIds.imageProfile) as ImageView)
    }

    // The three observers are attached only when at least one stream has none, so a repeated
    // setupViews adds nothing while all three are still registered.
    if (!viewModel.response.hasObservers() ||
        !viewModel.loading.hasObservers() ||
        !sharedViewModel.getOrder().hasObservers()) {
      viewModel.response.observe(this, MyReplyResultObserver(this))
      viewModel.loading.observe(this, MyReplyDeleteObserver(this))
      sharedViewModel.getOrder().observe(this, MyReplyOrderObserver(this))
    }

    val layoutManager = GridLayoutManager(context, 1)
    val scrollListener = ReplyScrollListener(this, layoutManager)

    val recyclerView = view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView
    recyclerView.layoutManager = layoutManager
    val adapter = ReplyAdapter(recyclerView.context, replies, this, this)
    recyclerView.adapter = adapter
    recyclerView.addOnScrollListener(scrollListener)

    // The first call requests page 1, using the page and order values current at this point.
    loadReplies()
  }

  /**
   * Passing false gives the full dialog only for an empty list, and a loading row at the end
   * otherwise; page then moves on.
   */
  fun loadReplies() {
    if (canLoadMore) {
      setLoadingState(false)
      viewModel.loadQuestionReplies("public", pageSize, page, order, UserInfo2(), ScopeEnum.Private)
      page++
    }
  }

  /**
   * The size is read after removeAt, so it equals the removed row's old index.
   */
  override fun dismissDialog(message: String?) {
    super.dismissDialog(message)
    if (replies.size > 0 && replies[replies.size - 1] == null) {
      replies.removeAt(replies.size - 1)
      (view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView)
          .adapter?.notifyItemRemoved(replies.size)
    }
  }

  /**
   * Runs when the delete dialog reports a result; nothing happens unless perform has set a valid
   * position.
   */
  override fun onResult(result: Unit) {
    if (selectedPosition >= 0) {
      setLoadingState(true)
      // The entry can be null when the loading row occupies that slot, and then no delete is sent.
      val replyModel: ReplyModel? = replies[selectedPosition]
      if (replyModel != null) {
        viewModel.deleteReply(replyModel)
      }
    }
  }

  /**
   * Loads the reply's linked question in the background if it is not fetched yet;
   * ReplyOpenCallback receives the reply and the view when that finishes.
   */
  override fun bind(v: View, item: ReplyModel) {
    (item.getParseObject(item.toQuestionKey) as QuestionModel)
        .fetchIfNeededInBackground(ReplyOpenCallback(item, v))
  }

  /**
   * true always shows the full dialog, for deletes. false shows the dialog only for an empty list
   * and otherwise appends one null loading row, unless the last entry is already null.
   */
  fun setLoadingState(state: Boolean) {
    if (replies.size == 0 || state) showDialog()
    else if (replies.size > 0 && replies[replies.size - 1] != null) {
      // a null entry is the loading row at the end of the list
      replies.add(null)
      (view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView)
          .adapter?.notifyItemInserted(replies.size - 1)
    }
  }

  /**
   * Remembers the reply's position before showing the dialog, because onResult reads
   * selectedPosition once the dialog returns.
   */
  override fun perform(v: View, item: ReplyModel) {
    selectedPosition = replies.indexOf(item)
    deleteDialog.show()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Nothing is done when the dialog finishes.
   */
  override fun onFinished() {}
}
