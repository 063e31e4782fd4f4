/*
 * Drives the forum module: MainActivity's speed dial, then ForumActivity with its categories,
 * question lists, threads and profile, all against the stub server's Parse functions. Every test
 * sets up its own data through saveQuestion, Parse objects or cloud-function calls, then checks
 * both the screens and the objects the stub holds, read with stored(className) as JSON. Most steps
 * tap a row or button, let the main looper run, then poll with waitFor, because every forum call
 * goes to the stub asynchronously. titles only works while a QuestionFragment is the current
 * screen, and null entries in it are rows that have not loaded yet.
 */
package com.lansalia.forum

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.green.planto.R
import com.green.planto.ui.MainActivity
import com.green.planto.ui.forum.ForumDialogFragment
import com.lansalia.forum.ui.activity.ForumActivity
import com.lansalia.forum.ui.question.QuestionFragment
import io.github.yavski.fabspeeddial.FabSpeedDial
import kotlinx.android.synthetic.main.activity_main.img_forum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import server.ParseFunctions
import testing.await
import testing.waitFor
import java.io.File
import testing.ServerTest

/** The forum from MainActivity's speed dial, against the stub server's Parse stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForumTest : ServerTest() {

    @Before
    fun setUp() {
        // This runs before every test, ahead of any activity the test opens.
        restartForumApp()
    }

    /**
     * These are the stub's live objects: the test below changes one with addProperty, and the app
     * sees that change on its next fetch.
     */
    private fun stored(className: String) = ParseFunctions.of(server).objects(className)

    private fun titles(activity: ForumActivity) = (currentFragment(activity) as QuestionFragment).models.map { it?.title }

    @Test
    fun aUserWithoutAForumNameNamesThemselvesThenTheForumOpensOnTheCategories() {
        // This user has no forum name yet, so the forum item opens the naming dialog and starts no
        // activity.
        val main: MainActivity = openMain(server)
        chooseFromSpeedDial(main.img_forum, R.id.action_forum)
        assertEquals(R.id.forumDialogFragment, main.navController.currentDestination?.id)
        assertNull(shadowOf(main).nextStartedActivity)

        val dialog = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ForumDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.editTextNickname).setText("Rose")
        dialog.requireView().findViewById<EditText>(R.id.editTextUsername).setText("rose_g")
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        // A dialog that has already been torn down counts as not showing.
        assertEquals(false, dialog.dialog?.isShowing ?: false)

        // the name is there now: the user is saved and the forum opens
        chooseFromSpeedDial(main.img_forum, R.id.action_forum)
        // The forum item now starts an activity instead of the dialog, once the user has been
        // saved with both names.
        val intent = await(20) { shadowOf(main).nextStartedActivity }
        assertEquals(ForumActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("rose_g"), stored("_User").map { it["userName"].asString })
        assertEquals(listOf("Rose"), stored("_User").map { it["nickName"].asString })

        // Robolectric does not launch started activities by itself, so the activity is built from
        // the captured intent and run through setup.
        val forum = org.robolectric.Robolectric.buildActivity(ForumActivity::class.java, intent).setup().get()
        val served = JsonParser.parseString(File("stubs/server/data/categories.json").readText()).asJsonArray
            .map { it.asJsonObject["title"].asString }
        waitFor(20) { recycler(forum).adapter?.itemCount == served.size }
        // Categories appear in the same order as the stub's categories.json.
        assertEquals(served, served.indices.map { rowText(forum, it, R.id.textTitle) })
    }

    @Test
    fun aCategoryPagesSortsSearchesLikesAndReportsItsQuestions() {
        val forum = openForum(server)
        (1..11).forEach { saveQuestion("Question $it", "houseplants") }
        // This gives houseplants 12 questions (11 numbered plus the fig, saved last) and garden 1.
        saveQuestion("Yellow leaves on a fig", "houseplants")
        saveQuestion("Lawn in the shade", "garden")
        waitFor(20) { recycler(forum).adapter?.itemCount == 4 }
        row(forum, 0).findViewById<View>(R.id.cardView).performClick()
        idle()
        // Category row 0 is houseplants, the first of the four.
        assertEquals(R.id.questionFragment, androidx.navigation.Navigation.findNavController(forum, R.id.main_nav_host).currentDestination?.id)

        // a page of 10, newest first; the end of the list loads the next page
        waitFor(20) { titles(forum).size == 10 }
        // Newest first: the fig, then Questions 11 down to 3, which fills a page of 10 and leaves
        // Questions 2 and 1 for the next page.
        assertEquals(listOf("Yellow leaves on a fig") + (11 downTo 3).map { "Question $it" }, titles(forum))
        // Reaching row 9, the last row of the first page, loads the second page.
        row(forum, 9)
        // A null last entry is a row still loading, so the test waits for 12 entries and a real
        // last title.
        waitFor(20) { titles(forum).size == 12 && titles(forum).last() != null }
        assertEquals("Question 1", titles(forum).last())

        // refresh starts again from the first page
        val refresh = currentFragment(forum).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener was read from SwipeRefreshLayout's private field and called directly, as a
        // swipe would call it; the list then shrinks back to the first 10.
        waitFor(20) { titles(forum).size == 10 && !refresh.isRefreshing }

        // like the third question, unlike it, like it again: then it leads when sorted by likes
        row(forum, 2).findViewById<View>(R.id.textLike).performClick()
        // Row 2 is Question 10 (after the fig and Question 11). Like, unlike, like must leave both
        // the row and the stored likes at 1.
        waitFor(20) { rowText(forum, 2, R.id.textLike) == "1" }
        row(forum, 2).findViewById<View>(R.id.textLike).performClick()
        waitFor(20) { rowText(forum, 2, R.id.textLike) == "0" }
        row(forum, 2).findViewById<View>(R.id.textLike).performClick()
        waitFor(20) { rowText(forum, 2, R.id.textLike) == "1" }
        assertEquals(1, stored("Question").single { it["title"].asString == "Question 10" }["likes"].asInt)
        chooseFromSpeedDial(currentFragment(forum).requireView().findViewById<FabSpeedDial>(R.id.fabButton), R.id.action_sort_like)
        // Question 10 is the only liked question, so it comes first when sorted by likes.
        waitFor(20) { titles(forum).firstOrNull() == "Question 10" }

        // the more menu's report
        row(forum, 0).findViewById<View>(R.id.imageMore).performClick()
        // Row 0 is now Question 10, so the report must point at that question's objectId with type
        // question.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_report, 0)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick()
        waitFor(20) { ShadowToast.getTextOfLatestToast() == forum.getString(R.string.f_reportSuccess) }
        val report = stored("Report").single()
        assertEquals(listOf("question", stored("Question").single { it["title"].asString == "Question 10" }["objectId"].asString),
            listOf(report["type"].asString, report["objectId"].asString))

        // a search needs two characters
        val search = currentFragment(forum).requireView().findViewById<AppCompatEditText>(R.id.searchBar)
        // A one-character query shows the too-short toast and does not search.
        search.setText("f")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(forum.getString(R.string.f_textIsShort), ShadowToast.getTextOfLatestToast())
        search.setText("fig")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only the fig question contains fig, so it is the single result.
        waitFor(20) { titles(forum) == listOf("Yellow leaves on a fig") }
    }

    private fun navigation(forum: ForumActivity) = androidx.navigation.Navigation.findNavController(forum, R.id.main_nav_host)

    /** The categories, then the questions of the first one (Houseplants). */
    private fun openHouseplants(forum: ForumActivity) {
        // Four categories must be listed before row 0 is tapped.
        waitFor(20) { recycler(forum).adapter?.itemCount == 4 }
        row(forum, 0).findViewById<View>(R.id.cardView).performClick()
        idle()
        // The test waits until the latest dialog has closed before it reads the question list.
        waitFor(20) { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun askingAQuestionChecksTheFormSavesItWithItsPictureOpensItsThreadOnceAndBackListsIt() {
        val forum = openForum(server)
        openHouseplants(forum)
        currentFragment(forum).requireView().findViewById<View>(R.id.askQuestionBtn).performClick()
        idle()
        assertEquals(R.id.askQuestionFragment, navigation(forum).currentDestination?.id)
        val form = currentFragment(forum).requireView()
        val spinner = form.findViewById<android.widget.Spinner>(R.id.spinner)
        // Five entries: the four categories plus entry 0, which the form treats as no category.
        // The form begins on the category it was opened from.
        waitFor(20) { spinner.adapter?.count == 5 }
        assertEquals("Houseplants", (spinner.selectedItem as com.lansalia.forum.model.CategoryModel).title)

        form.findViewById<View>(R.id.confirmQuestionBtn).performClick()
        // The text is checked first, so an empty form shows the empty-text toast before the
        // category check runs.
        assertEquals(forum.getString(R.string.f_textIsEmpty), ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.editText).setText("Why do my fern's leaves curl?")
        // The question is 29 characters long, and the counter shows that against the 180 allowed.
        assertEquals("29 / 180", form.findViewById<android.widget.TextView>(R.id.textRemainChar).text.toString())
        spinner.setSelection(0)
        idle()
        form.findViewById<View>(R.id.confirmQuestionBtn).performClick()
        assertEquals(forum.getString(R.string.f_categoryIsEmpty), ShadowToast.getTextOfLatestToast())
        // Position 1 is houseplants, which the saved question's category confirms below.
        spinner.setSelection(1)
        idle()

        // a picture from the gallery
        org.robolectric.Robolectric.setupContentProvider(GalleryProvider::class.java, "forum.test.gallery")
        // With GalleryProvider registered under the forum.test.gallery authority just above, the
        // URI returned by the picker can be opened.
        form.findViewById<View>(R.id.imageAttach).performClick()
        assertEquals(2, shadowOf(forum).lastRequestedPermission.requestCode)
        shadowOf(forum.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission is granted in the shadow first, and a result of 0 (PERMISSION_GRANTED)
        // for request code 2 lets the form go on to open the picker.
        forum.onRequestPermissionsResult(2, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        val pick = shadowOf(forum).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.action)
        // RESULT_OK with the provider's URI is delivered as the gallery's answer, after which the
        // picture preview becomes visible.
        shadowOf(forum).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(GalleryProvider.uri))
        idle()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.imageSelected).visibility)

        form.findViewById<View>(R.id.confirmQuestionBtn).performClick()
        waitFor(20) { navigation(forum).currentDestination?.id == R.id.replyFragment }
        // There is one saved question: a pointer to the houseplants category, a Parse File for the
        // picture, and likes and replyCount both starting at 0.
        val saved = stored("Question").single()
        assertEquals("Why do my fern's leaves curl?", saved["title"].asString)
        assertEquals("houseplants", saved["category"].asJsonObject["objectId"].asString)
        assertEquals("File", saved["pic"].asJsonObject["__type"].asString)
        assertEquals(listOf(0, 0), listOf(saved["likes"].asInt, saved["replyCount"].asInt))
        assertEquals("Why do my fern's leaves curl?",
            currentFragment(forum).requireView().findViewById<android.widget.TextView>(R.id.textComment).text.toString())

        // back: its category lists it, and neither the thread nor the gallery opens again
        shadowOf(forum).clearNextStartedActivities()
        // Clearing first means the nextStartedActivity check below only sees activities started
        // after going back.
        forum.onBackPressed()
        idle()
        assertEquals(R.id.questionFragment, navigation(forum).currentDestination?.id)
        waitFor(20) { titles(forum) == listOf("Why do my fern's leaves curl?") }
        // Checked again after the list loads, so reloading the list does not take the user back
        // into the thread.
        assertEquals(R.id.questionFragment, navigation(forum).currentDestination?.id)
        assertNull(shadowOf(forum).nextStartedActivity)

        // a new form opens the gallery only when attach is tapped
        currentFragment(forum).requireView().findViewById<View>(R.id.askQuestionBtn).performClick()
        // A new form must not reuse the earlier pick and open the gallery on its own.
        idle()
        assertNull(shadowOf(forum).nextStartedActivity)
        currentFragment(forum).requireView().findViewById<View>(R.id.imageAttach).performClick()
        assertEquals(android.content.Intent.ACTION_PICK, shadowOf(forum).nextStartedActivity.action)
    }

    /**
     * The text is sent by an ACTION_UP touch at (1, 1) on the box itself, which is the reply
     * screen's send gesture.
     */
    private fun send(forum: ForumActivity, text: String) {
        val box = currentFragment(forum).requireView().findViewById<AppCompatEditText>(R.id.editTextSend)
        box.setText(text)
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Reads the comment text of every row the adapter holds, so this only works when all rows are
     * bound.
     */
    private fun comments(forum: ForumActivity) = (0 until recycler(forum).adapter!!.itemCount).map { rowText(forum, it, R.id.textComment) }

    @Test
    fun aThreadTakesRepliesAndRepliesToRepliesLikesReportsAndLoadsChildren() {
        val forum = openForum(server)
        saveQuestion("Brown tips on a palm", "houseplants")
        openHouseplants(forum)
        waitFor(20) { titles(forum).size == 1 }
        row(forum, 0).findViewById<View>(R.id.cardView).performClick()
        idle()
        assertEquals(R.id.replyFragment, navigation(forum).currentDestination?.id)

        // Two spaces count as empty, so whitespace-only text is refused.
        send(forum, "  ")
        assertEquals(forum.getString(R.string.f_textIsEmpty), ShadowToast.getTextOfLatestToast())
        send(forum, "Water it less")
        // The test waits both for the new row and for the sending dialog to close.
        waitFor(20) { recycler(forum).adapter?.itemCount == 1 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(listOf("Water it less"), comments(forum))
        // A reply raises the question's replyCount on the stub.
        assertEquals(1, stored("Question").single()["replyCount"].asInt)

        // like it
        row(forum, 0).findViewById<View>(R.id.textLike).performClick()
        // The like shows on the row and is stored on the Reply object.
        waitFor(20) { rowText(forum, 0, R.id.textLike) == "1" }
        assertEquals(1, stored("Reply").single()["likes"].asInt)

        // reply to it
        row(forum, 0).findViewById<View>(R.id.textReply).performClick()
        // Tapping reply opens the reply bar, and sending hides it again after the child reply is
        // added under the first one.
        idle()
        assertEquals(View.VISIBLE, currentFragment(forum).requireView().findViewById<View>(R.id.layoutReply).visibility)
        send(forum, "Thanks, I will")
        waitFor(20) { recycler(forum).adapter?.itemCount == 2 }
        assertEquals(listOf("Water it less", "Thanks, I will"), comments(forum))
        assertEquals(View.GONE, currentFragment(forum).requireView().findViewById<View>(R.id.layoutReply).visibility)

        // report the answer
        row(forum, 0).findViewById<View>(R.id.imageMore).performClick()
        // Reporting a reply stores a Report of type reply.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_report, 0)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick()
        waitFor(20) { ShadowToast.getTextOfLatestToast() == forum.getString(R.string.f_reportSuccess) }
        assertEquals("reply", stored("Report").single()["type"].asString)

        // the thread again: the answer's reply loads under it
        forum.onBackPressed()
        // When reopened, the thread shows only the top-level reply, and its load-more row carries
        // the child count, 1.
        idle()
        row(forum, 0).findViewById<View>(R.id.cardView).performClick()
        waitFor(20) { recycler(forum).adapter?.itemCount == 1 }
        assertEquals(" نمایش پاسخ ها (1)", rowText(forum, 0, R.id.textLoadMore))
        row(forum, 0).findViewById<View>(R.id.layoutLoadMore).performClick()
        // Loading more adds the child reply under its parent.
        waitFor(20) { recycler(forum).adapter?.itemCount == 2 }
        assertEquals(listOf("Water it less", "Thanks, I will"), comments(forum))

        // a reply with ten replies takes no more
        stored("Reply").single { it["description"].asString == "Water it less" }.addProperty("replyCount", 10)
        // The stored reply's replyCount was set to 10 on the stub, so after reopening, replying to
        // it shows the too-many-replies toast.
        forum.onBackPressed()
        idle()
        row(forum, 0).findViewById<View>(R.id.cardView).performClick()
        waitFor(20) { recycler(forum).adapter?.itemCount == 1 }
        row(forum, 0).findViewById<View>(R.id.textReply).performClick()
        assertEquals(forum.getString(R.string.f_tooManyReply), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theProfileListsMyQuestionsAndRepliesDeletesAReplyAndOpensAThread() {
        val forum = openForum(server)
        val mine = saveQuestion("Repotting a cactus", "houseplants")
        saveQuestion("Pruning roses", "garden")
        // Another user's question, saved as a Parse object with a user pointer, must not appear on
        // this profile.
        com.lansalia.forum.model.QuestionModel().apply {
            put(titleKey, "Someone else's question")
            put(categoryKey, com.parse.ParseObject.createWithoutData(com.lansalia.forum.model.CategoryModel::class.java, "garden"))
            put(userKey, com.parse.ParseObject.createWithoutData(com.parse.ParseUser::class.java, "someoneElse"))
            save()
        }
        val me = com.parse.ParseUser.getCurrentUser().objectId
        // Two replies to the user's own question are made through the stub's cloud function
        // instead of the UI.
        com.parse.ParseCloud.callFunction<Any>("setReplyAQuestion", hashMapOf("user" to me, "question" to mine.objectId, "description" to "Use cactus soil"))
        com.parse.ParseCloud.callFunction<Any>("setReplyAQuestion", hashMapOf("user" to me, "question" to mine.objectId, "description" to "And a clay pot"))
        // Waiting for the four categories makes sure the forum has loaded before the profile is
        // opened.
        waitFor(20) { recycler(forum).adapter?.itemCount == 4 }

        shadowOf(forum).clickMenuItem(R.id.actionProfile)
        idle()
        assertEquals(R.id.profileFragment, navigation(forum).currentDestination?.id)
        val tabs = currentFragment(forum).childFragmentManager.fragments
        val questions = tabs.filterIsInstance<com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment>().single()
        val replies = tabs.filterIsInstance<com.lansalia.forum.ui.profile.myReply.MyReplyFragment>().single()
        // Each tab lists only the current user's two questions and two replies.
        waitFor(20) { questions.questions.size == 2 && replies.replies.size == 2 }
        assertEquals("2 سوال ", questions.requireView().findViewById<android.widget.TextView>(R.id.textCount).text.toString())
        // Newest first: Pruning roses was saved after Repotting a cactus.
        assertEquals(listOf("Pruning roses", "Repotting a cactus"), questions.questions.map { it?.title })
        assertEquals("2 پاسخ ", replies.requireView().findViewById<android.widget.TextView>(R.id.textCount).text.toString())

        // delete my first reply
        val replyList = replies.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
        // The tab's list is given a size so that its rows are laid out and holders exist.
        replyList.measure(0, 0); replyList.layout(0, 0, 480, 800)
        // The test records which reply is first instead of assuming an order, and the check below
        // removes exactly that description.
        val deleted = replies.replies[0]!!.description
        await(20) { replyList.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.imageDelete).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick()
        waitFor(20) { replies.replies.size == 1 }
        // The stub is left with only the reply that was not deleted.
        assertEquals(listOf("Use cactus soil", "And a clay pot") - deleted, stored("Reply").map { it["description"].asString })

        // a question opens its thread
        val questionList = questions.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
        // Row 1 is Repotting a cactus, and tapping it opens its thread with the question as the
        // first comment.
        questionList.measure(0, 0); questionList.layout(0, 0, 480, 800)
        await(20) { questionList.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.cardView).performClick()
        idle()
        assertEquals(R.id.replyFragment, navigation(forum).currentDestination?.id)
        assertEquals("Repotting a cactus",
            currentFragment(forum).requireView().findViewById<android.widget.TextView>(R.id.textComment).text.toString())
    }

    /**
     * Two quick likes: the second tap arrives while the first is still in flight. Then a like that
     * the stub refuses.
     */
    @Test
    fun aSecondLikeWaitsForTheFirstAndALikeTheServerRefusesChangesNothing() {
        val forum = openForum(server)
        val question = saveQuestion("Aphids on basil", "houseplants")
        saveQuestion("Fungus gnats", "houseplants")
        openHouseplants(forum)
        waitFor(20) { titles(forum).size == 2 }

        val likes = listOf(row(forum, 0), row(forum, 1)).map { it.findViewById<View>(R.id.textLike) }
        likes[0].performClick()
        likes[1].performClick()
        // Row 0 is Fungus gnats (newest); the second tap is turned away with the in-progress
        // toast.
        assertEquals(forum.getString(R.string.likeInProgress), ShadowToast.getTextOfLatestToast())
        waitFor(20) { rowText(forum, 0, R.id.textLike) == "1" }
        // Sorted by title, Aphids on basil stays at 0 and Fungus gnats has the single like.
        assertEquals(listOf(0, 1), stored("Question").sortedBy { it["title"].asString }.map { it["likes"].asInt })

        // liked elsewhere meanwhile: the server refuses the second like and the row stays as it was
        com.parse.ParseCloud.callFunction<Any>("likeAQuestion", hashMapOf("user" to com.parse.ParseUser.getCurrentUser().objectId, "question" to question.objectId))
        // The cloud call has already liked Aphids on basil for this user, so the stub refuses this
        // like from row 1.
        row(forum, 1).findViewById<View>(R.id.textLike).performClick()
        // A likingPosition of -1 means no like is pending, so the refused request has finished.
        waitFor(20) { (currentFragment(forum) as QuestionFragment).likingPosition == -1 }
        assertEquals("0", rowText(forum, 1, R.id.textLike))
        // The stored count of 1 comes from the cloud call alone, and the row still shows 0.
        assertEquals(1, stored("Question").single { it["title"].asString == "Aphids on basil" }["likes"].asInt)
    }
}
