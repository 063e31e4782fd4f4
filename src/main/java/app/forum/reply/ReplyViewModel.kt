package app.forum.reply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.model.ResponseModel

class ReplyViewModel(private val repository: CategoryRepository) : ViewModel() {

    /**
     * These are set through value, so the callbacks must run on the main thread; LiveData throws
     * otherwise.
     */
    val response = MutableLiveData<ResponseModel>()
    val loading = MutableLiveData<Boolean>()

}
