package app.forum.myquestions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.model.ResponseModel

class ResponseViewModel(
    val repository: CategoryRepository
) : ViewModel() {

    /**
     * Holds the last response, or null after a failed request.
     */
    val responseData: MutableLiveData<ResponseModel> = MutableLiveData()

}
