/*
 * Passes a loaded ResponseModel into ResponseViewModel.responseData; a failure posts null, so
 * observers must read null as an error.
 */
package app.forum.myquestions

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class ResponseCallback(val viewModel: ResponseViewModel) : ResultListener<ResponseModel> {

    override fun onSuccess(resultData: ResponseModel) {
        viewModel.responseData.value = resultData
    }

    override fun onError(exception: Exception) {
        viewModel.responseData.value = null
    }

}
