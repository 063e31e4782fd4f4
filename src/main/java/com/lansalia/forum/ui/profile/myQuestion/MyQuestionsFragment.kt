/*
 * Shows the current user's name and avatar above a paged, single-column list of questions, and
 * opens the reply screen when a question is tapped. setupViews wires the view-model observers, the
 * scroll listener and the adapter, then requests the first page. Each loadQuestions call asks
 * ResponseViewModel for the next page and advances page. While a later page loads, showDialog adds
 * a null loading row at the end of questions. dismissDialog removes that row. The adapter holds
 * the same questions list, so every change to it must be followed by a notify call.
 */
package com.lansalia.forum.ui.profile.myQuestion

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import androidx.navigation.Navigation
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
import app.forum.callback.ItemBinder
import app.forum.tabs.OrderFilterViewModel
import app.forum.myquestions.MyQuestionAdapter
import app.forum.myquestions.MyQuestionsOrderObserver
import app.forum.myquestions.MyQuestionsResultObserver
import app.forum.myquestions.MyQuestionsScrollListener
import app.forum.myquestions.ResponseViewModel
import app.forum.user.UserInfo2
import com.lansalia.forum.utils.screenWidthPercent
import com.parse.ParseFile
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.ui.BaseFragment
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.LazyThreadSafetyMode
import org.koin.core.qualifier.StringQualifier

class MyQuestionsFragment : BaseFragment(), ItemBinder<View, QuestionModel> {
  /**
   * The initializer runs on first access with no locking, so these properties must be read from
   * one thread only.
   */
  val viewModel: ResponseViewModel by
      lazy(LazyThreadSafetyMode.NONE, MyQuestionsViewModelInit(this))
  val sharedViewModel: OrderFilterViewModel by
      lazy(LazyThreadSafetyMode.NONE, MyQuestionsSharedViewModelInit(this))
  /**
   * The same list instance is handed to the adapter, so entries added or removed here show up in
   * the RecyclerView once the adapter is notified; a trailing null marks the loading row.
   */
  @JvmField val questions: MutableList<QuestionModel?> = ArrayList()
  val pageSize = 10
  /**
   * Next page to request, starting at 1: the first loadQuestions asks for page 1 and leaves page
   * at 2.
   */
  @JvmField var page = 1
  val currentUser: UserInfo2 by
      lazy(LazyThreadSafetyMode.NONE, MyQuestionsUserInject(this, StringQualifier("CURRENT_USER")))
  /**
   * While false, loadQuestions sends no request.
   */
  @JvmField var canLoadMore = true
  @JvmField var order = OrderEnum.time

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View =
      inflater.inflate(LayoutIds.fragment_my_question_forum, container, false)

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

    // Observers are attached only when one of the two streams has none, so a repeated setupViews
    // does not stack a second pair while both are still registered.
    if (!viewModel.responseData.hasObservers() || !sharedViewModel.getOrder().hasObservers()) {
      viewModel.responseData.observe(this, MyQuestionsResultObserver(this))
      sharedViewModel.getOrder().observe(this, MyQuestionsOrderObserver(this))
    }

    // A span count of 1 gives a single column.
    val layoutManager = GridLayoutManager(context, 1)
    val scrollListener = MyQuestionsScrollListener(this, layoutManager)

    val recyclerView = view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView
    recyclerView.layoutManager = layoutManager
    val adapter =
      MyQuestionAdapter(
          recyclerView.context,
          questions,
          screenWidthPercent(requireActivity(), 90),
          this)
    recyclerView.adapter = adapter
    recyclerView.addOnScrollListener(scrollListener)

    loadQuestions()
  }

  /**
   * Shows the loading indicator before the request and bumps page afterwards, so the next call
   * asks for the following page.
   */
  fun loadQuestions() {
    if (canLoadMore) {
      showDialog()
      viewModel.loadQuestions("public", pageSize, page, order, UserInfo2(), ScopeEnum.Private)
      page++
    }
  }

  /**
   * Sends the tapped question to replyFragment as a Parcelable under the "questionModel" key.
   */
  override fun bind(v: View, item: QuestionModel) {
    val bundle = Bundle()
    bundle.putParcelable("questionModel", item)
    Navigation.findNavController(v).navigate(ResourceIds.replyFragment, bundle, null)
  }

  /**
   * With an empty list the base dialog is shown. Otherwise one null row is appended, and only when
   * the last entry is not already null, so repeated calls never add a second loading row.
   */
  override fun showDialog() {
    if (questions.size == 0) super.showDialog()
    else if (questions.size > 0 && questions[questions.size - 1] != null) {
      // a null entry is the loading row at the end of the list
      questions.add(null)
      (view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView)
          .adapter?.notifyItemInserted(questions.size - 1)
    }
  }

  override fun dismissDialog(message: String?) {
    super.dismissDialog(message)
    // The row is removed before notifying, so questions.size is now its old index: 10 questions
    // plus the null row give a size of 11, removeAt(10) leaves 10, and index 10 is notified.
    if (questions.size > 0 && questions[questions.size - 1] == null) {
      questions.removeAt(questions.size - 1)
      (view?.findViewById<View>(ResourceIds.recycleView) as RecyclerView)
          .adapter?.notifyItemRemoved(questions.size)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
