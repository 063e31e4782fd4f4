/*
 * Runs four repository calls for the UI and posts every emitted Result to that call's own
 * LiveData, which screens observe. Each call is launched in viewModelScope, so collection stops
 * when this ViewModel is cleared.
 */
package app.annotate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Result
import app.data.annotate.ApiCallsHolder
import com.green.planto.data.responses.FindModelResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AnnotateViewModel(
    private val annotateImageRepository: ApiCallsHolder,
) : ViewModel() {

    val resultLiveData by lazy { MutableLiveData<Result<Any?>>() }

    /**
     * Created lazily on first access, whether that comes from an observer or from the first
     * postValue.
     */
    val findModelResult by lazy { MutableLiveData<Result<Any?>>() }

    val sciNameResult by lazy { MutableLiveData<Result<Any?>>() }

    val uploadImageResult by lazy { MutableLiveData<Result<Any?>>() }

    val sendImagesResult by lazy { MutableLiveData<Result<Any?>>() }

    fun findModel(body: ArrayList<FindModelResult>) {
        viewModelScope.launch {
            annotateImageRepository.findModel(body).collect {
                // postValue is safe from any thread, but if several values arrive before the main
                // thread runs, observers may only see the last one.
                findModelResult.postValue(it)
            }
        }
    }

    fun sciNameTranslate(sciName: String) {
        viewModelScope.launch {
            annotateImageRepository.sciNameTranslate(sciName).collect {
                sciNameResult.postValue(it)
            }
        }
    }

    /**
     * imageCount is sent as-is and is not checked here against images.size.
     */
    fun sendImages(images: List<MultipartBody.Part>, imageCount: RequestBody) {
        viewModelScope.launch {
            annotateImageRepository.sendImages(images, imageCount).collect {
                sendImagesResult.postValue(it)
            }
        }
    }

    fun uploadImage(part: MultipartBody.Part) {
        viewModelScope.launch {
            annotateImageRepository.uploadImage(part).collect {
                uploadImageResult.postValue(it)
            }
        }
    }
}
