/*
 * Resolves a UserInfo2 from the Koin instance reached through the given ComponentCallbacks, with
 * the stored qualifier and no parameters.
 */
package com.lansalia.forum.ui.profile.myReply

import android.content.ComponentCallbacks
import app.forum.user.UserInfo2
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class MyReplyUserInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?) : Function0<UserInfo2> {
  override fun invoke(): UserInfo2 =
      callbacks.getKoin().get(UserInfo2::class, qualifier, null)
}
