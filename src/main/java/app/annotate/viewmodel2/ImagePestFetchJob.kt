package app.annotate.viewmodel2

import app.billing.Result
import app.data.annotate.getImagePestCoroutine
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

class ImagePestFetchJob (private val viewModel:AnnotatePestViewModel,private val imagePart:MultipartBody.Part){
    // collects the pest results for the uploaded image and publishes each one
    suspend
    fun fetch(){
        getImagePestCoroutine(imagePart).collect(object:
            FlowCollector<Result<Any?>> {
            override suspend fun emit(value:Result<Any?>) {
                // postValue allows emitting off the main thread. If several results arrive before
                // the main thread runs, observers only see the last one.
                viewModel.pestImages.postValue(value)
            }
        })
    }
}
