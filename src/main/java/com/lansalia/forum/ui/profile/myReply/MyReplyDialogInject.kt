package com.lansalia.forum.ui.profile.myReply

import android.content.ComponentCallbacks
import app.forum.dialog.DeleteForumDialog
import com.google.firebase.messaging.FcmExecutors
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves a DeleteForumDialog without a qualifier and passes the given parameters to its
 * definition.
 */
class MyReplyDialogInject(
    val callbacks: ComponentCallbacks,
    val parameters: ParametersDefinition?) : Function0<DeleteForumDialog> {
  override fun invoke(): DeleteForumDialog =
      FcmExecutors.h0(callbacks).get(DeleteForumDialog::class, null, parameters)
}
