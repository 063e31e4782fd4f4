package app.annotate.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.Result
import app.data.annotate.AnnotateImagePlaceholder

class JalviLixViewModel
    (val annotateImagePestRepository: AnnotateImagePlaceholder) : ViewModel(){
    // Created on first access and reused after that, so every observer shares one instance.
    val pestImages by lazy {
            MutableLiveData<Result<Any?>> ()
    }
}
