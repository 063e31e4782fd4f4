/*
 * Shows one forum question (author name, time, title, expert badge and optional picture) above a
 * paged list of its replies, and lets the user like, answer, report and expand replies. setupViews
 * reads the question from the arguments, hands the fragment itself to a set of listener and
 * observer objects, subscribes those observers to the view model's LiveData, sets up the
 * RecyclerView and requests the first page. The replies list, page counter and index fields are
 * plain @JvmField fields, so the helper objects that hold the fragment can reach them. A null at
 * the end of replies is the loading row: setLoadingItem appends it and dismissDialog removes it.
 */
package com.lansalia.forum.ui.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.forum.core.R

import app.forum.callback.ItemBinder
import app.forum.dialog.LoadImageForumDialog
import app.forum.dialog.ReportForumDialog
import app.forum.menu.MoreMenu
import app.forum.user.UserInfo2

import app.reply.listeners.ReplyAdapter
import app.reply.listeners.ReplyAddedObserver
import app.reply.listeners.ReplyChildrenObserver
import app.reply.listeners.ReplyDislikeResultObserver
import app.reply.listeners.ReplyFlingListener
import app.reply.listeners.ReplyFragmentArgs
import app.reply.listeners.ReplyFragmentClickListener
import app.reply.listeners.ReplyLikeResultObserver
import app.reply.listeners.ReplyPageObserver
import app.reply.listeners.ReplyPopupMenuLazy
import app.reply.listeners.ReplyPostedObserver
import app.reply.listeners.ReplyRefreshListener
import app.reply.listeners.ReplyReportAction
import app.reply.listeners.ReplyScrollListener
import app.reply.listeners.ReplyUserNameCallback
import app.reply.listeners.ReplyUserNameReplayCallback
import app.reply.listeners.ReplyViewModel
import app.reply.listeners.ImagePreviewClickListener
import app.reply.listeners.ReportMenuItemClickListener
import app.reply.listeners.ReportResultObserver
import app.reply.listeners.SendDrawableTouchListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lansalia.forum.utils.screenWidthPercent
import app.reply.listeners.QuestionModelLazy
import app.reply.listeners.ReplyAuthorLazy
import app.reply.listeners.ReplyViewModelLazy
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.ui.BaseFragment

import kotlinx.android.synthetic.main.fragment_reply_forum.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ReplyFragment : BaseFragment(), ItemBinder<View, ReplyModel> {
    companion object {
        /**
         * Lowest valid list index; the index fields use -1 to mean that no row is selected.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModel<ReplyViewModel>()
    lateinit var questionModel: QuestionModel
    /**
     * Entries are nullable so that a trailing null can stand for the loading row.
     */
    @JvmField
    val replies = mutableListOf<ReplyModel?>()
    val pageSize = 10
    @JvmField
    var page = 1
    @JvmField
    var canLoadMore = true
    @JvmField
    var clickedIndex = -1
    @JvmField
    var replyIndex = -1
    val loadImageDialog by inject<LoadImageForumDialog> {
        parametersOf(activity)
    }
    private val currentUser by inject<UserInfo2>(named("CURRENT_USER"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reply_forum, container, false)
    }

    override fun setupViews() {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        questionModel = ReplyFragmentArgs.fromBundle(requireArguments()).questionModel
        // With no avatar, Glide is not called and imageProfile keeps the image set by the layout.
        currentUser.avatar?.let {
            Glide.with(requireContext())
                .load(it.url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ic_default_avatar)
                .into(imageProfile)
        }
        editTextSend.setOnTouchListener(SendDrawableTouchListener(this))
        image.setOnClickListener(ImagePreviewClickListener(this))
        imageCloseReplay.setOnClickListener(ReplyFragmentClickListener(this))
        swipeRefresh.setColorScheme(
            android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        swipeRefresh.setOnRefreshListener(ReplyRefreshListener(this))
        questionModel.apply {
            // Inside apply, this is the question, so QuestionModelLazy receives the question while
            // the callback receives the fragment through this@ReplyFragment.
            val otherUser = inject<UserInfo2>(named("OTHER_USER"), parameters = QuestionModelLazy(this))
            otherUser.value.user.fetchIfNeededInBackground(ReplyUserNameCallback(this@ReplyFragment, otherUser))
            textTime.text = formattedDate
            textComment.text = title
            imageBadge.isVisible = isExpert
            picFile?.apply {
                Glide.with(requireContext())
                    .load(url)
                    .placeholder(R.drawable.notloaded_photo)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.notloaded_photo)
                    .override(screenWidthPercent(requireActivity(), 90), 400)
                    .centerCrop()
                    .into(image)
            }
        }
        // Observers are added only if at least one of the seven LiveData has none, so a second
        // setupViews run with all seven observed adds no duplicates. If only some already have
        // observers, all seven get a new one.
        if (!(viewModel.replyResponse.hasObservers() && viewModel.updateResponse.hasObservers()
                    && viewModel.selectedReply.hasObservers() && viewModel.editedReply.hasObservers()
                    && viewModel.loadingState.hasObservers() && viewModel.deletingState.hasObservers()
                    && viewModel.reportState.hasObservers())
        ) {
            viewModel.replyResponse.observe(this, ReplyPageObserver(this))
            viewModel.updateResponse.observe(this, ReplyChildrenObserver(this))
            viewModel.selectedReply.observe(this, ReplyAddedObserver(this))
            viewModel.editedReply.observe(this, ReplyPostedObserver(this))
            viewModel.loadingState.observe(this, ReplyLikeResultObserver(this))
            viewModel.deletingState.observe(this, ReplyDislikeResultObserver(this))
            viewModel.reportState.observe(this, ReportResultObserver(this))
        }
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val scrollListener = ReplyScrollListener(this, linearLayoutManager)
        recycleView.also {
            it.layoutManager = linearLayoutManager
            it.adapter = ReplyAdapter(it.context, replies, this)
            it.onFlingListener = ReplyFlingListener(this)
            it.addOnScrollListener(scrollListener)
        }
        // The first page is requested last, after the adapter is attached to the list it will
        // display.
        loadReplies()
    }

    /**
     * Clears the pending state that bind sets on a liked row; a negative position such as -1 is
     * ignored.
     */
    fun refreshReplyItem(position: Int) {
        if (position >= DEFAULT_INDEX) {
            if (replies[position] != null)
                replies[position]?.pendingFlag = false
            recycleView.adapter?.notifyItemChanged(position)
        }
    }

    fun hideReplyLayout(){
        layoutReply.isVisible=false
        replyIndex = -1
    }

    @JvmOverloads
    fun loadReplies(fromPullToRefresh:Boolean=false) {
        if (canLoadMore) {
            if(!fromPullToRefresh){
                setLoadingItem(false)
            }
            viewModel.loadQuestionReplies(
                questionModel.id!!,
                pageSize,
                page,
                OrderEnum.time,
                UserInfo2(),
                ScopeEnum.Public
            )
            // The page advances when the request is sent, not when the response arrives: the first
            // call requests page 1 and leaves page at 2.
            page++
        }
    }

    /**
     * With rows present and no pull to refresh, this appends one null loading row unless the last
     * entry is already null, so repeated calls add only one. For 10 replies, lastIndex is 9 and
     * the null goes in at index 10. An empty list or fromPullToRefresh = true shows the dialog
     * instead.
     */
    fun setLoadingItem(fromPullToRefresh: Boolean) {
        val lastIndex = replies.size - 1
        if (replies.isNotEmpty() && !fromPullToRefresh) {
            // a null entry at the end of the list is the loading row
            if (lastIndex >= DEFAULT_INDEX && replies[lastIndex] != null) {
                replies.add(null)
                recycleView.adapter?.notifyItemInserted(lastIndex + 1)
            }
        } else {
            showDialog()
        }
    }

    override fun bind(view: View, value: ReplyModel) {
        when (view.id) {
            R.id.textLike -> {
                if (clickedIndex >= DEFAULT_INDEX) {
                    Toast.makeText(context, resources.getString(R.string.likeInProgress), Toast.LENGTH_SHORT).show()
                } else {
                    // indexOf relies on equals. If the reply is not found, the result is -1: no
                    // row is marked pending, but the like request is still sent.
                    clickedIndex = replies.indexOf(value)
                    if (clickedIndex >= DEFAULT_INDEX) {
                        replies[clickedIndex]?.pendingFlag = true
                        recycleView.adapter?.notifyItemChanged(clickedIndex)
                    }
                    // isUserLiked is read before toggleLike below, so it decides between removing
                    // and adding the like.
                    if (value.isUserLiked) {
                        viewModel.removeLikeFromReply(value)
                    } else {
                        viewModel.addLikeToReply(value)
                    }
                    value.toggleLike()
                }
            }
            R.id.textReply -> {
                // A reply with 10 or more child replies cannot be answered again.
                if (value.replyCount >= 10) {
                    Toast.makeText(requireContext(), resources.getString(R.string.f_tooManyReply), Toast.LENGTH_SHORT).show()
                } else {
                    replyIndex = replies.indexOf(value)
                    layoutReply.isVisible = true
                    // The author's user object is fetched in the background and its callback fills
                    // in the name; the reply's text is shown at once.
                    val author = inject<UserInfo2>(named("OTHER_USER"), parameters = ReplyAuthorLazy(value))
                    author.value.user.fetchIfNeededInBackground(ReplyUserNameReplayCallback(this, author))
                    textMessageReplay.text = value.description
                }
            }
            R.id.imageMore -> {
                // Builds a chain of report action, report dialog, menu item listener and popup
                // menu anchored to the tapped view. Only the menu's Lazy is read here; the dialog
                // stays a Lazy inside the listener.
                val reportAction = ReplyReportAction(this, value)
                val updateReport = inject<ReportForumDialog>(parameters = ReplyViewModelLazy(this, reportAction))
                val replyMenuItemClickListener = ReportMenuItemClickListener(updateReport)
                inject<MoreMenu>(
                    parameters = ReplyPopupMenuLazy(
                        this,
                        view,
                        replyMenuItemClickListener
                    )
                ).value.show()
            }
            R.id.layoutLoadMore -> {
                // Passing true always takes the showDialog branch, so loading child replies shows
                // the dialog rather than a list row. Child replies are requested from page 1.
                setLoadingItem(true)
                replyIndex = replies.indexOf(value)
                viewModel.getRepliesForAReply(value, pageSize, 1, OrderEnum.time, ScopeEnum.Public)
            }
        }
    }

    override fun dismissDialog(rs: String?) {
        super.dismissDialog(rs)
        swipeRefresh.isRefreshing = false
        val lastIndex = replies.size - 1
        if (lastIndex >= DEFAULT_INDEX && replies[lastIndex] == null) {
            replies.removeAt(lastIndex)
            // After the removal, replies.size equals the removed index: with 11 entries, index 10
            // is removed and the size becomes 10.
            recycleView.adapter?.notifyItemRemoved(replies.size)
        }
    }
}
