/*
 * Holds two untyped MutableLiveData values, each created empty by its own factory object the first
 * time it is read.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StateHolderViewModel : ViewModel() {

    /**
     * lazy's default mode builds each instance once, even under concurrent first reads.
     */
    val secondLiveData by lazy(MutableLiveDataFactory)
    val firstLiveData by lazy(SecondLiveDataFactory)

    object SecondLiveDataFactory : () -> MutableLiveData<Any>{
        override fun invoke() = MutableLiveData<Any>()
    }

    object MutableLiveDataFactory : () -> MutableLiveData<Any>{
        override fun invoke() = MutableLiveData<Any>()
    }
}
