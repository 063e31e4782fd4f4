/*
 * Shows a paged, sortable and searchable list of questions for the category passed in the fragment
 * arguments, and routes item clicks to like, report or detail actions. `setupViews` wires the
 * views and view-model observers, then asks for the first page. The `models` list is shared with
 * `QuestionAdapter`, so every change to it is followed by an adapter notify call. Paging state
 * (`page`, `hasMore`, `isSearching`, `order`) is cleared by `resetList` before each new query and
 * advanced by `loadPage`. A trailing null entry in `models` marks the loading row; `showLoadMore`
 * adds it and `dismissDialog` removes it.
 */
package com.lansalia.forum.ui.question

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.forum.core.R
import app.forum.callback.ItemBinder
import app.forum.dialog.ReportForumDialog
import app.forum.menu.MoreMenu
import app.forum.question.AskQuestionClickListener
import app.forum.question.LikeStatusObserver
import app.forum.question.NewQuestionObserver
import app.forum.question.QuestionAdapter
import app.forum.question.QuestionAnchorProvider
import app.forum.question.QuestionDetailViewModel
import app.forum.question.QuestionFragmentArgs
import app.forum.question.QuestionMenuProvider
import app.forum.question.QuestionPageObserver
import app.forum.question.QuestionRefreshListener
import app.forum.question.QuestionScrollListener
import app.forum.question.QuestionViewModel
import app.forum.question.ReportCallback
import app.forum.question.ReportMenuItemListener
import app.forum.question.ReportResultObserver
import app.forum.question.SearchActionListener
import app.forum.question.SearchBarTouchListener
import app.forum.question.UnlikeStatusObserver
import app.forum.user.UserInfo2
import com.lansalia.forum.utils.screenWidthPercent
import com.parse.ParseUser
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.ui.BaseFragment
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter
import kotlinx.android.synthetic.main.fragment_question_forum.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the adapter's `ItemBinder`, so taps inside a question row come back through `bind`.
 */
class QuestionFragment : BaseFragment(), ItemBinder<View, QuestionModel> {

    val questionViewModel: QuestionViewModel by viewModel()
    val detailViewModel: QuestionDetailViewModel by sharedViewModel()
    /**
     * This exact list instance is handed to `QuestionAdapter`, so edits here show up in the list
     * only after a matching notify call.
     */
    val models: MutableList<QuestionModel?> by lazy { ArrayList<QuestionModel?>() }
    lateinit var categoryModel: CategoryModel
    val pageSize: Int = 10
    /**
     * One-based and advanced as soon as a request is sent, not when its response arrives: the
     * first `loadPage` asks for page 1 and leaves `page` at 2.
     */
    private var page: Int = 1
    @JvmField
    var hasMore: Boolean = true
    @JvmField
    var isSearching: Boolean = false
    @JvmField
    var order: OrderEnum = OrderEnum.time
    /**
     * -1 means no like or dislike request is in flight; `bind` rejects new like taps while this is
     * 0 or more.
     */
    @JvmField
    var likingPosition: Int = -1

    /**
     * Index into `compoundDrawables`, whose order is left, top, right, bottom, so 2 selects the
     * right drawable.
     */
    @JvmField
    val DRAWABLE_RIGHT = 2
    private lateinit var cancelSearchDrawable: Drawable


    /**
     * Reads the category, wires the sort menu, refresh, search bar, list and observers, then loads
     * the first page.
     */
    override fun setupViews() {
        setLoading(false)
        val args = QuestionFragmentArgs.fromBundle(requireArguments())
        categoryModel = args.categoryModel
        setTitle(categoryModel.title!!)

        askQuestionBtn.setOnClickListener(
            AskQuestionClickListener(
                this
            )
        )

        fabButton.setMenuListener(object :
            SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_sort_like -> {
                        // The list is reset and reloaded only when the order actually changes, so
                        // picking the current sort again does nothing.
                        if (order != OrderEnum.like) {
                            order = OrderEnum.like
                            resetList()
                            loadPage()
                        }
                    }
                    R.id.action_sort_time -> {
                        if (order != OrderEnum.time) {
                            order = OrderEnum.time
                            resetList()
                            loadPage()
                        }
                    }
                }
                return false
            }
        }
        )

        swipeRefresh.setColorScheme(
            android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        swipeRefresh.setOnRefreshListener(
            QuestionRefreshListener(
                this
            )
        )

        // The right drawable is captured before `setSearchIcon(false)` hides it, so
        // `setSearchIcon(true)` can restore it later.
        cancelSearchDrawable = searchBar.compoundDrawables[DRAWABLE_RIGHT]
        setSearchIcon(false)
        searchBar.setOnEditorActionListener(
            SearchActionListener(
                this
            )
        )
        searchBar.setOnTouchListener(
            SearchBarTouchListener(
                this
            )
        )

        // A span count of 1 gives a single-column list; the scroll listener gets the same manager
        // so it can read scroll positions from it.
        val layoutManager = GridLayoutManager(context, 1)
        val onScrollListener = QuestionScrollListener(
            this,
            layoutManager
        )

        with(recycleView) {

            this.layoutManager = layoutManager
            adapter = QuestionAdapter(
                context,
                models,
                this@QuestionFragment,
                categoryModel.showQuestionImage,
                screenWidthPercent(requireActivity(), 90)
            )

            addOnScrollListener(onScrollListener)
        }

        // If all four response streams already have observers, nothing is registered again,
        // including the detail observer, so a repeated `setupViews` call does not attach a second
        // set.
        if (!questionViewModel.response.hasObservers()
            || !questionViewModel.loading.hasObservers()
            || !questionViewModel.success.hasObservers()
            || !questionViewModel.pending.hasObservers()
        ) {
            questionViewModel.response.observe(
                this,
                QuestionPageObserver(
                    this
                )
            )
            questionViewModel.loading.observe(
                this,
                LikeStatusObserver(
                    this
                )
            )
            questionViewModel.success.observe(
                this,
                UnlikeStatusObserver(
                    this
                )
            )
            questionViewModel.pending.observe(
                this,
                ReportResultObserver(
                    this
                )
            )
            detailViewModel.question.observe(
                this,
                NewQuestionObserver(
                    this
                )
            )
        }

        loadPage()
    }

    /**
     * A negative position is ignored, so passing -1 is a no-op; `likingPosition` itself is not
     * reset here.
     */
    fun clearPending(position: Int) {
        var positionBuffer = position
        if (positionBuffer >= 0) {
            models[positionBuffer]?.pendingFlag = false
            recycleView.adapter?.notifyItemChanged(positionBuffer)
        }
    }

    /**
     * The trimmed text must have at least two characters: " a " trims to "a" (length 1) and only
     * shows the toast.
     */
    fun search() {
        if (searchBar.text.toString()
                .trim().length < 2
        ) {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.f_textIsShort),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            setSearchIcon(true)
            // `resetList` clears `isSearching`, so the flag must be set after it, or this load
            // would run as a plain category listing.
            resetList()
            isSearching = true
            loadPage()
        }
    }

    /**
     * The removal is announced before `clear()` because the range count needs the old size.
     */
    fun resetList() {
        recycleView.adapter?.notifyItemRangeRemoved(0, models.size)
        models.clear()
        page = 1
        isSearching = false
        hasMore = true
    }

    @JvmOverloads
    fun loadPage(showDialog: Boolean = false) {

        if (hasMore) {
            // When `showDialog` is true, the loading indicator is left to the caller.
            if (!showDialog) showLoadMore(false)

            // Search mode passes the raw search-bar text and the current Parse user; the normal
            // listing passes a new `UserInfo2` with public scope.
            if (isSearching) questionViewModel.searchQuestion(
                categoryModel.objectId,
                pageSize,
                page,
                searchBar.text.toString(),
                order,
                ParseUser.getCurrentUser()
            )
            else questionViewModel.loadQuestions(
                categoryModel.objectId,
                pageSize,
                page,
                order,
                UserInfo2(),
                ScopeEnum.Public
            )

            page += 1
        }
    }

    /**
     * Always keeps the left drawable (index 0) and only sets or removes the right one.
     */
    fun setSearchIcon(show: Boolean) {
        if (show) {

            searchBar.setCompoundDrawablesWithIntrinsicBounds(
                searchBar.compoundDrawables[
                    0
                ], null, cancelSearchDrawable, null
            )
        } else {
            searchBar.setCompoundDrawablesWithIntrinsicBounds(
                searchBar.compoundDrawables[
                    0
                ], null, null, null
            )
        }

    }

    /**
     * An empty list or a reset shows the full-screen dialog; otherwise a loading row is appended
     * to the existing items.
     */
    fun showLoadMore(isResetState: Boolean) {
        if (isResetState || models.size == 0) {
            showDialog()
        } else {
            // a null entry at the end of the list stands for the loading row
            val lastIndex = models.size - 1
            // A null entry is added only if the last entry isn't already null, so repeated calls
            // add one loading row at most. For example, 10 items gain a null at index 10.
            if (models.size > 0 && models[lastIndex] != null) {
                models.add(null)
                recycleView.adapter?.notifyItemInserted(lastIndex + 1)
            }
        }
    }

    companion object {
        private const val DEFAULT_CODE: Int = 0
    }

    /**
     * Dispatches on the id of the tapped view inside the row.
     */
    override fun bind(view: View, value: QuestionModel) {
        when (view.id) {
            R.id.textLike -> {
                if (likingPosition >= 0)
                    Toast.makeText(
                        context,
                        resources.getString(R.string.likeInProgress),
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    // The row is found by `indexOf`, which uses equality, and is flagged pending
                    // so the adapter can redraw it while the request runs.
                    likingPosition = models.indexOf(value)
                    if (likingPosition >= 0) {
                        models[likingPosition]?.pendingFlag = true
                        recycleView.adapter?.notifyItemChanged(likingPosition)
                    }

                    // The model's current liked state decides the request: an already-liked
                    // question is disliked, otherwise it is liked.
                    if (value.isUserLiked)
                        questionViewModel.dislikeQuestion(
                            value
                        )
                    else
                        questionViewModel.likeQuestion(
                            value
                        )
                }
            }
            // Builds a chain: the report callback feeds the anchor provider, which is passed as
            // parameters to the injected `ReportForumDialog`. The lazy dialog goes to the menu
            // listener, which the menu provider passes on to the injected `MoreMenu`.
            R.id.imageMore -> {
                val reportCallback =
                    ReportCallback(
                        this,
                        value
                    )

                val anchorProvider = QuestionAnchorProvider(
                    this,
                    reportCallback
                )
                val reportDialog: Lazy<ReportForumDialog> = inject<ReportForumDialog>(null,
                    anchorProvider
                )
                val reportMenuItemListener = ReportMenuItemListener(reportDialog)

                val menuProvider = QuestionMenuProvider(
                    this, view,
                    reportMenuItemListener
                )
                val moreMenu: MoreMenu by inject(null,
                    menuProvider
                )
                moreMenu.show()
            }

            else -> {
                // Any other tapped view opens the next destination with the model under the key
                // "questionModel".
                view.findNavController().navigate(
                    R.id.actionNext,
                    bundleOf(
                        "questionModel" to value
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_question_forum,
            container,
            false
        )
    }

    /**
     * Besides closing the dialog, this stops the swipe-refresh spinner and drops the trailing
     * loading row if there is one.
     */
    override fun dismissDialog(text: String?) {
        super.dismissDialog(text)
        swipeRefresh.isRefreshing = false

        if (models.size > 0 && models[models.size - 1] == null) {
            models.removeAt(models.size - 1)
            // After the removal, `models.size` equals the removed index: with 11 entries and a
            // null at 10, the size drops to 10 and index 10 is notified.
            recycleView.adapter?.notifyItemRemoved(models.size)
        }

    }
}
