package com.green.planto.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.billing.PhotoPreferences
import app.billing.toast.ToastHelper
import app.billing.loading.LoadingDialog
import com.green.planto.R
import app.ui.main.FragmentBooleanObserver
import app.state.StateHolderViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Base Fragment to provide some base values to others
 *
 */
abstract class BaseFragment : Fragment() {

    /**
     * The first access resolves this with the current activity, which is null before attach.
     */
    val loadingDialog: LoadingDialog by inject {
        parametersOf(activity)
    }

    val toastHelper: ToastHelper by inject{
        parametersOf(activity)
    }

    val service: PhotoPreferences by inject()

    /**
     * This is scoped to the host activity, so all its fragments share one instance.
     */
    private val sharedViewModel: StateHolderViewModel by sharedViewModel()

    open fun hideLoading() {
        loadingDialog.hide()
    }

    fun logDebug(message: String) {
        android.util.Log.d("BaseFragment", message)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * This requires a MainActivity host. A detached fragment or any other host throws here.
     */
    fun openDrawer() {
        (activity as MainActivity).findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)

    }

    open fun showLoading() {
        loadingDialog.show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Function for common observers and helper instance initialisation is performed
     * and setupViews method is also called from here
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is tied to the view lifecycle, so the observer is dropped with each destroyed view.
        sharedViewModel.secondLiveData.observe(viewLifecycleOwner, FragmentBooleanObserver(this))
        setupViews()
        loadingDialog.create(requireActivity())
    }

    /**
     * Functions declared to reuse view setup functionality in fragments. This will be
     * called from onViewCreated defined in BaseFragment.
     *
     */
    abstract fun setupViews()

}
