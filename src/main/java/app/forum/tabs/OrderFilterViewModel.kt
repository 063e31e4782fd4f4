/*
 * Shared state holding a loading flag and a chosen order, each in a LiveData that is created
 * lazily on first access.
 */
package app.forum.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lansalia.forum.enums.OrderEnum

class OrderFilterViewModel : ViewModel() {
    val loadingState = lazy { MutableLiveData<Boolean>() }
    val orderState  = lazy { MutableLiveData<OrderEnum>() }


    fun setLoading(state: Boolean) {
        loadingState.value.value = state
    }

    /**
     * Exposes the order as read-only LiveData, so it cannot be set through this getter.
     */
    fun getOrder(): LiveData<OrderEnum> = orderState.value
   }
