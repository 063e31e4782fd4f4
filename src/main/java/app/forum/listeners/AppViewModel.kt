package app.forum.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each LiveData is created on first access and accepts any value.
 */
class AppViewModel : ViewModel() {
    val liveA by lazy {
        MutableLiveData<Any>()
    }
    val liveB by lazy {
        MutableLiveData<Any>()
    }
    val liveC by lazy {
        MutableLiveData<Any>()
    }

}
