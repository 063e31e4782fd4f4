package app.di

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.PopupMenu
import app.ui.askquestion.AskQuestionViewModel
import app.forum.category.CategoryViewModel
import app.main.forum.content.ContentRepliesViewModel
import app.main.forum.content.ContentViewModel
import app.forum.dialog.DeleteForumDialog
import app.forum.dialog.DialogHolder
import app.forum.dialog.LoadImageForumDialog
import app.forum.dialog.ReportForumDialog
import app.forum.listeners.AppViewModel
import app.forum.menu.MoreMenu
import app.main.forum.profile.ProfileViewModel
import app.main.forum.profile.questions.MyQuestionsViewModel
import app.main.forum.profile.replies.MyRepliesViewModel
import app.forum.question.QuestionViewModel
import app.forum.callback.ResultCallback
import app.forum.query.ForumParams
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

// variant 0 declares users, models, repositories, dialogs and fragments; any other declares the view models
class ModuleConfigurator(val variant: Int) : (Module) -> Unit {
    /**
     * Any nonzero variant declares only view models; zero declares everything else, so both
     * modules must be loaded.
     */
    override fun invoke(module: Module) {
        if (variant != 0) {
            module.viewModel { CategoryViewModel() }
            module.viewModel { ProfileViewModel() }
            module.viewModel { QuestionViewModel() }
            module.viewModel { AskQuestionViewModel() }
            module.viewModel { ContentViewModel() }
            module.viewModel { ContentRepliesViewModel() }
            module.viewModel { AppViewModel() }
            module.viewModel { MyQuestionsViewModel() }
            module.viewModel { MyRepliesViewModel() }
        } else {

            // The current user is built once and shared, while each lookup of the other user
            // builds a fresh one.
            module.single<UserInfo2>(named("CURRENT_USER")) { UserInfo2.current() }
            module.factory<UserInfo2>(named("OTHER_USER")) { UserInfo2.other() }
            module.factory<ReplyModel> { ReplyModel() }
            module.factory<QuestionModel> { QuestionModel() }
            // Both UserInfo2 definitions are named, so this lookup must name CURRENT_USER; an
            // unqualified lookup would match neither.
            module.single<ForumParams> { ForumParams(get<UserInfo2>(named("CURRENT_USER"))) }
            module.single<CategoryRepository> { CategoryRepository(get<ForumParams>()) }
            // As a single, the first call's activity and listener build the dialog; later calls
            // get that same instance whatever parameters they pass.
            module.single<DeleteForumDialog> { (activity: Activity, listener: ResultCallback<Any>) ->
                DeleteForumDialog(activity, listener)
            }
            module.single<LoadImageForumDialog> { (context: Context) ->
                LoadImageForumDialog(context)
            }
            module.single<DialogHolder> { DialogHolder() }
            module.factory<MyReplyFragment> { MyReplyFragment() }
            module.factory<MyQuestionsFragment> { MyQuestionsFragment() }

            // Parameters are positional: context, anchor view, then click listener. A new menu is
            // built on each lookup.
            module.factory<MoreMenu> { (context: Context, view: View, listener: PopupMenu.OnMenuItemClickListener) ->
                MoreMenu(context, view, listener)
            }
            module.factory<ReportForumDialog> { (activity: Activity, listener: ResultCallback<Any>) ->
                ReportForumDialog(activity, listener)
            }
        }
    }

    companion object {
        /**
         * These two instances are the only configurators the modules use.
         */
        val uiModuleInstance = ModuleConfigurator(0)
        val dataModuleInstance = ModuleConfigurator(1)
    }

}
