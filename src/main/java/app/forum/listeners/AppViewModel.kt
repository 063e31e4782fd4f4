package app.forum.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each LiveData is created on first access and accepts any value.
 */
class AppViewModel : ViewModel() {
    val profileMenuVisibility by lazy {
        MutableLiveData<Any>()
    }
    val toolbarTitle by lazy {
        MutableLiveData<Any>()
    }
    val imagePermissionGranted by lazy {
        MutableLiveData<Boolean>()
    }

    fun setTitle(title: String) {
        toolbarTitle.value = title
    }

    /** The profile action shows while a screen asks for it (the categories do, the others don't). */
    fun showLoading(visible: Boolean) {
        profileMenuVisibility.value = visible
    }
}
