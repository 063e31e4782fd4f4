/*
 * Supplies the bodies of two Koin modules through one function object; the variant chosen at
 * construction decides which declarations invoke makes. Values requested with get() are resolved
 * by type when an instance is created, so the view models rely on both modules being loaded.
 * Parameters passed by callers are destructured in declaration order. Qualified users are found
 * only by the exact names CURRENT_USER and OTHER_USER.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.PopupMenu
import app.ui.askquestion.AskQuestionViewModel
import app.forum.category.CategoryViewModel
import app.forum.question.QuestionDetailViewModel
import app.forum.dialog.DeleteForumDialog
import app.forum.dialog.DialogHolder
import app.forum.dialog.LoadImageForumDialog
import app.forum.dialog.ReportForumDialog
import app.forum.listeners.AppViewModel
import app.forum.menu.MoreMenu
import app.forum.tabs.OrderFilterViewModel
import app.forum.myquestions.ResponseViewModel
import app.forum.question.QuestionViewModel
import app.forum.callback.ResultCallback
import app.forum.query.ForumParams
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.model.QuestionModel
import com.parse.ParseUser
import com.lansalia.forum.model.ReplyModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

// variant 0 declares users, models, repositories, dialogs and fragments; any other declares the view models
class ModuleConfigurator(val variant: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        if (variant != 0) {
            // Two distinct ReplyViewModel classes from different packages are both declared. They
            // don't clash, because Koin keys declarations by type.
            module.viewModel { CategoryViewModel(get()) }
            module.viewModel { OrderFilterViewModel() }
            module.viewModel { QuestionViewModel(get()) }
            module.viewModel { AskQuestionViewModel(get()) }
            module.viewModel { QuestionDetailViewModel() }
            module.viewModel { app.reply.listeners.ReplyViewModel(get()) }
            module.viewModel { AppViewModel() }
            module.viewModel { ResponseViewModel(get()) }
            module.viewModel { app.forum.reply.ReplyViewModel(get()) }
        } else {

            // Holds one UserInfo2 per container. ForumParams below and CurrentUserFactory both
            // find it by this exact name.
            module.single<UserInfo2>(named("CURRENT_USER")) { UserInfo2() }
            // The caller must pass the ParseUser as the only parameter, and each request builds a
            // new UserInfo2.
            module.factory<UserInfo2>(named("OTHER_USER")) { (user: ParseUser) -> UserInfo2(user) }
            module.factory<ReplyModel> { ReplyModel() }
            module.factory<QuestionModel> { QuestionModel() }
            // ForumParams is a single, so the single CategoryRepository and every other consumer
            // share the same current user.
            module.single<ForumParams> { ForumParams(get<UserInfo2>(named("CURRENT_USER"))) }
            module.single<CategoryRepository> { CategoryRepository(get<ForumParams>()) }
            // A factory: each caller gets a dialog on its own activity and listener.
            module.factory<DeleteForumDialog> { (activity: Activity, listener: ResultCallback<Unit>) ->
                DeleteForumDialog(activity, listener)
            }
            module.factory<LoadImageForumDialog> { (activity: Activity) ->
                LoadImageForumDialog(activity)
            }
            module.single<DialogHolder> { DialogHolder() }
            // Function objects serve directly as definitions, and the declared type comes from
            // their return type.
            module.factory(definition = MyQuestionsFactory)
            module.factory(definition = MyReplyFactory)

            // Parameters must arrive in the order context, anchor view, listener; PopupMenuFactory
            // reads them in the same order.
            module.factory<MoreMenu> { (context: Context, view: View, listener: PopupMenu.OnMenuItemClickListener) ->
                MoreMenu(context, view, listener)
            }
            module.factory<ReportForumDialog> { (activity: Activity, listener: ResultCallback<Unit>) ->
                ReportForumDialog(activity, listener)
            }
        }
    }

    companion object {
        val uiModuleInstance = ModuleConfigurator(0)
        val dataModuleInstance = ModuleConfigurator(1)
    }

}
