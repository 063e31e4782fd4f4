package com.lansalia.forum.ui.profile.myQuestion

import app.forum.myquestions.ResponseViewModel
import com.google.firebase.messaging.FcmExecutors
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Obtains the ResponseViewModel for the given store owner, with no qualifier or parameters.
 */
class MyQuestionsViewModelInit(val owner: ViewModelStoreOwner) : Function0<ResponseViewModel> {
  override fun invoke(): ResponseViewModel =
      FcmExecutors.o0(owner, ResponseViewModel::class, null, null)
}
