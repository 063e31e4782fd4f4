/*
 * Obtains the ResponseViewModel scoped to the given ViewModelStoreOwner through Koin, with no
 * qualifier or parameters.
 */
package com.lansalia.forum.ui.profile.myQuestion

import app.forum.myquestions.ResponseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner

class MyQuestionsViewModelInit(val owner: ViewModelStoreOwner) : Function0<ResponseViewModel> {
  override fun invoke(): ResponseViewModel =
      owner.getViewModel(ResponseViewModel::class, null, null)
}
