/*
 * Declares two Koin modules that the app loads to build its object graph: one for shared
 * singletons and per-request factories, and one for ViewModels. A single is created once per Koin
 * container and reused, while a factory builds a new object on each request. Factories with
 * destructured lambda parameters must be requested with parametersOf values of matching types, in
 * the same order. Each ViewModel takes its constructor argument from get(), so that type must be
 * bound in a loaded module.
 */
package app.di2

import app.analytics.EventTracker
import app.billing.BillingManager
import app.billing.FindModelResultParser
import app.billing.PhotoPreferences
import app.billing.loading.LoadingDialog
import app.billing.loading.LottieDialog
import app.billing.toast.ToastHelper
import app.billing.sku.ActionRequiredDialog
import app.billing.sku.DeletePlantsDialog
import app.billing.sku.ZenderiaInfoDialog
import app.billing.sku.NotPlantDialog
import app.billing.sku.PestNotFoundDialog
import app.billing.sku.PlantNotFoundDialog
import app.billing.sku.PlantSendSupportDialog
import app.listener.RowActions
import app.listener.ScreenEvents
import app.listener.ValueCallback
import app.data.annotate.AnnotateImagePlaceholder
import app.data.annotate.ApiCallsHolder
import app.data.annotate.Repository
import app.pests.ui.PestsViewModel
import app.annotate.viewmodel.AnnotateViewModel
import app.data.annotate.LoginRepository
import app.data.annotate.EmptyHolder
import app.data.annotate.EmptyVideoHolder
import app.data.annotate.FeedsLocalSource
import app.feed.adapter.FeedsViewModel
import app.annotate.viewmodel2.AnnotatePestViewModel
import app.store.callbacks.StoreViewModel
import com.green.planto.database.AppDatabase
import app.data.annotate.StoreRepositoryHolder
import app.login.LoginViewModel
import app.state.StateHolderViewModel
import app.video.VideoViewModel
import android.app.Activity
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    /**
     * Holds both single and factory definitions, and the name does not limit which kind is
     * allowed.
     */
    val factoryModule = module {
        single<StoreRepositoryHolder> { StoreRepositoryHolder() }
        // The activity and preferences come from the caller's parametersOf call, not from the
        // PhotoPreferences single bound below.
        factory<BillingManager> { (activity: Activity, prefs: PhotoPreferences) -> BillingManager(activity, prefs) }
        // The Activity parameter is nullable, so a caller may pass null here and in the
        // LottieDialog factory.
        factory<LoadingDialog> { (activity: Activity?) -> LoadingDialog(activity) }
        // androidContext() only works if the Android context was given when Koin was started;
        // otherwise resolving this binding throws.
        single<AppDatabase> { AppDatabase.getInstance(androidContext()) }
        single<PhotoPreferences> { PhotoPreferences(androidContext()) }
        factory<LottieDialog> { (activity: Activity?) -> LottieDialog(activity) }
        single<ApiCallsHolder> { ApiCallsHolder() }
        single<Repository> { Repository() }
        single<EventTracker> { EventTracker() }
        single<LoginRepository> { LoginRepository() }
        single<EmptyVideoHolder> { EmptyVideoHolder() }
        single<EmptyHolder> { EmptyHolder() }
        // This is a factory, so each injection gets a fresh FindModelResultParser.
        factory<FindModelResultParser> { FindModelResultParser() }
        // The constructor argument comes from this graph through get(), so its type must have a
        // binding when FeedsLocalSource is first resolved.
        single<FeedsLocalSource> { FeedsLocalSource(get()) }
        single<AnnotateImagePlaceholder> { AnnotateImagePlaceholder() }
        // Unlike the loading dialogs, this factory declares a non-null Activity.
        factory<ToastHelper> { (activity: Activity) -> ToastHelper(activity) }
        // Dialogs are factories, so each caller gets its own instance, built with the context and
        // listener it passes through parametersOf.
        factory<DeletePlantsDialog> { (context: Context, listener: ValueCallback<Unit>) -> DeletePlantsDialog(context, listener) }
        factory<ActionRequiredDialog> { (context: Context, listener: ValueCallback<Unit>) -> ActionRequiredDialog(context, listener) }
        factory<PestNotFoundDialog> { (context: Context) -> PestNotFoundDialog(context) }
        factory<NotPlantDialog> { (context: Context) -> NotPlantDialog(context) }
        factory<PlantNotFoundDialog> { (context: Context, listener: RowActions<Unit>) -> PlantNotFoundDialog(context, listener) }
        factory<PlantSendSupportDialog> { (context: Context, listener: ScreenEvents) -> PlantSendSupportDialog(context, listener) }
        factory<ZenderiaInfoDialog> { (context: Context, listener: ValueCallback<Unit>) -> ZenderiaInfoDialog(context, listener) }
    }

    /**
     * viewModel definitions are tied to the ViewModelStore of the screen that requests them, not
     * shared for the whole app.
     */
    val singleModule = module {
        viewModel<LoginViewModel> { LoginViewModel(get()) }
        viewModel<FeedsViewModel> { FeedsViewModel(get()) }
        viewModel<AnnotateViewModel> { AnnotateViewModel(get()) }
        viewModel<PestsViewModel> { PestsViewModel(get()) }
        viewModel<AnnotatePestViewModel> { AnnotatePestViewModel(get()) }
        viewModel<StoreViewModel> { StoreViewModel(get()) }
        // The only ViewModel here built without a dependency from the graph.
        viewModel<StateHolderViewModel> { StateHolderViewModel() }
        // get() resolves the EmptyVideoHolder single, so every VideoViewModel shares that one
        // holder.
        viewModel<VideoViewModel> { VideoViewModel(get()) }
    }
}
