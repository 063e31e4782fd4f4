/*
 * Returns the ReplyViewModel scoped to the given ViewModelStoreOwner through Koin, with no
 * qualifier or parameters.
 */
package com.lansalia.forum.ui.profile.myReply

import androidx.lifecycle.ViewModelStoreOwner
import app.forum.reply.ReplyViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyReplyViewModelInit(val owner: ViewModelStoreOwner) : Function0<ReplyViewModel> {
  override fun invoke(): ReplyViewModel =
      owner.getViewModel(ReplyViewModel::class, null, null)
}
