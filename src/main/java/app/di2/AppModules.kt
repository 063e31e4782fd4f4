package app.di2

import app.analytics.EventTracker
import app.billing.BillingManager
import app.billing.PaymentConstants
import app.billing.PhotoPreferences
import app.billing.loading.LoadingDialog
import app.billing.loading.LottieDialog
import app.billing.sku.ActionRequiredDialog
import app.billing.sku.DeletePlantsDialog
import app.billing.sku.ZenderiaInfoDialog
import app.billing.sku.NotPlantDialog
import app.billing.sku.PestNotFoundDialog
import app.billing.sku.PlantNotFoundDialog
import app.billing.sku.PlantSendSupportDialog
import app.billing.toast.ToastHelper
import app.data.annotate.ApiCallsHolder
import app.data.annotate.ApiCallsHolderTwo
import app.data.annotate.AnnotateImagePlaceholder
import app.data.annotate.EmptyHolder
import app.data.annotate.EmptyVideoHolder
import app.data.annotate.FeedsLocalSource
import app.data.annotate.StoreRepositoryHolder
import app.annotate.viewmodel.AnnotateViewModel
import app.annotate.viewmodel2.JalviLixViewModel
import app.feed.adapter.FeedsViewModel
import app.login.LoginViewModel
import app.pests.ui.PestsViewModel
import app.state.StateHolderViewModel
import app.store.callbacks.StoreViewModel
import app.video.VideoViewModel
import com.green.planto.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    /**
     * A single binding is built once and shared for the life of the Koin application; a factory
     * binding builds a new instance on every request.
     */
    val factoryModule = module {
        single<StoreRepositoryHolder> { StoreRepositoryHolder() }
        single<BillingManager> { BillingManager() }
        single<LoadingDialog> { LoadingDialog(androidContext()) }
        // Routes through getInstance, so every injection point shares one database object.
        single<AppDatabase> { AppDatabase.getInstance(androidContext()) }
        single<PhotoPreferences> { PhotoPreferences(androidContext()) }
        single<LottieDialog> { LottieDialog(androidContext()) }
        single<ApiCallsHolder> { ApiCallsHolder() }
        single<EventTracker> { EventTracker() }
        single<ApiCallsHolderTwo> { ApiCallsHolderTwo() }
        single<EmptyVideoHolder> { EmptyVideoHolder() }
        single<EmptyHolder> { EmptyHolder() }
        // This is a factory, so each injection gets a fresh PaymentConstants.
        factory<PaymentConstants> { PaymentConstants() }
        single<FeedsLocalSource> { FeedsLocalSource() }
        single<AnnotateImagePlaceholder> { AnnotateImagePlaceholder() }
        single<ToastHelper> { ToastHelper() }
        // Dialogs are factories, so each caller gets its own instance, built with the application
        // context from androidContext().
        factory<DeletePlantsDialog> { DeletePlantsDialog(androidContext()) }
        factory<ActionRequiredDialog> { ActionRequiredDialog(androidContext()) }
        factory<PlantNotFoundDialog> { PlantNotFoundDialog(androidContext()) }
        factory<PestNotFoundDialog> { PestNotFoundDialog(androidContext()) }
        factory<PlantSendSupportDialog> { PlantSendSupportDialog(androidContext()) }
        factory<NotPlantDialog> { NotPlantDialog(androidContext()) }
        factory<ZenderiaInfoDialog> { ZenderiaInfoDialog(androidContext()) }
    }

    /**
     * Each get() here resolves from factoryModule, so both modules must be loaded into the same
     * Koin start.
     */
    val singleModule = module {
        viewModel<LoginViewModel> { LoginViewModel(get()) }
        viewModel<FeedsViewModel> { FeedsViewModel(get()) }
        viewModel<AnnotateViewModel> { AnnotateViewModel(get()) }
        viewModel<JalviLixViewModel> { JalviLixViewModel(get()) }
        viewModel<PestsViewModel> { PestsViewModel(get()) }
        viewModel<StoreViewModel> { StoreViewModel(get()) }
        viewModel<StateHolderViewModel> { StateHolderViewModel(get()) }
        // get() resolves the EmptyVideoHolder singleton declared above.
        viewModel<VideoViewModel> { VideoViewModel(get()) }
    }
}
