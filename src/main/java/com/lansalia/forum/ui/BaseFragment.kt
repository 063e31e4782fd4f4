/*
 * Base for fragments that share the activity's AppViewModel and an injected dialog holder.
 * onViewCreated calls setupViews, and the helpers pass title and loading state to the shared
 * model.
 */
package com.lansalia.forum.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.forum.dialog.DialogHolder
import app.forum.listeners.AppViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment : Fragment() {

    abstract fun setupViews()

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val activityViewModel : AppViewModel by sharedViewModel()
    protected val dialogHolder: DialogHolder by inject()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so setupViews may look up child views.
        setupViews()
    }

    fun setTitle(title : String){
        activityViewModel.setTitle(title)
    }

    /**
     * The tag is ignored; whatever dialog the holder keeps is dismissed, and nothing happens when
     * it holds none.
     */
    open fun dismissDialog(tag : String? = null){
        dialogHolder.dialog?.dismiss()
    }
    open fun showDialog(){
        dialogHolder.dialog?.also {
            // The check stops a dialog that is already visible from being shown a second time.
            if (!it.isShowing) it.show()
        }
    }
    fun setLoading(loading: Boolean){
        activityViewModel.showLoading(loading)
    }
}
