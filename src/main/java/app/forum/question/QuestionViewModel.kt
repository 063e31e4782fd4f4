package app.forum.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.model.ResponseModel

class QuestionViewModel(val repository: CategoryRepository) : ViewModel() {

    /**
     * Created on first access; null means the last request failed.
     */
    val response by lazy { MutableLiveData<ResponseModel?>() }
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Boolean>()

}
