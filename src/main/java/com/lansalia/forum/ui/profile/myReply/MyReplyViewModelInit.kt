package com.lansalia.forum.ui.profile.myReply

import androidx.lifecycle.ViewModelStoreOwner
import app.forum.reply.ReplyViewModel
import com.google.firebase.messaging.FcmExecutors

/**
 * Obtains the ReplyViewModel for the given store owner, without qualifier or parameters.
 */
class MyReplyViewModelInit(val owner: ViewModelStoreOwner) : Function0<ReplyViewModel> {
  override fun invoke(): ReplyViewModel =
      FcmExecutors.o0(owner, ReplyViewModel::class, null, null)
}
