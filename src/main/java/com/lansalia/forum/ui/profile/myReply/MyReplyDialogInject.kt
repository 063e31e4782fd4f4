/*
 * Builds a DeleteForumDialog from Koin through the given ComponentCallbacks, with no qualifier and
 * the supplied parameters definition, which is evaluated when the dialog is created.
 */
package com.lansalia.forum.ui.profile.myReply

import android.content.ComponentCallbacks
import app.forum.dialog.DeleteForumDialog
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class MyReplyDialogInject(
    val callbacks: ComponentCallbacks,
    val parameters: ParametersDefinition?) : Function0<DeleteForumDialog> {
  override fun invoke(): DeleteForumDialog =
      callbacks.getKoin().get(DeleteForumDialog::class, null, parameters)
}
