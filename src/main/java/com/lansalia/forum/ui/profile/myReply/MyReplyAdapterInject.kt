/*
 * Each time it is invoked, it resolves a UserInfo2 from the Koin container reached through the
 * held KoinComponent, forwarding the stored qualifier and parameters unchanged.
 */
package com.lansalia.forum.ui.profile.myReply

import app.forum.user.UserInfo2
import org.koin.core.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MyReplyAdapterInject(
    val koinComponent: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?) : Function0<Any?> {
  override fun invoke(): UserInfo2? =
      koinComponent.getKoin().get(UserInfo2::class, qualifier, parameters)
}
