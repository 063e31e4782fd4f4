package app.annotate.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Result
import app.data.annotate.AnnotateImagePlaceholder
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AnnotatePestViewModel
    (val annotateImagePestRepository: AnnotateImagePlaceholder) : ViewModel(){
    // Created on first access and reused after that, so every observer shares one instance.
    val pestImages by lazy {
            MutableLiveData<Result<Any?>> ()
    }

    // Sends the picked image to the pest annotation and publishes its results to pestImages.
    fun fetchPestImage(part: MultipartBody.Part) {
        viewModelScope.launch { ImagePestFetchJob(this@AnnotatePestViewModel, part).fetch() }
    }
}
