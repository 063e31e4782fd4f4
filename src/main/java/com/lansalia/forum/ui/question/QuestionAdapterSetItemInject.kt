/*
 * Wraps a Koin lookup as a zero-argument function returning UserInfo2, holding the component,
 * qualifier and parameters until invoked.
 */
package com.lansalia.forum.ui.question

import app.forum.user.UserInfo2
import kotlin.jvm.internal.Lambda
import org.koin.core.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves a UserInfo2 from the component's Koin container.
class QuestionAdapterSetItemInject(
    @JvmField val component: KoinComponent,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: ParametersDefinition?
) : Lambda<UserInfo2>(0), () -> UserInfo2 {

    /**
     * Resolution runs on every call rather than at construction, so a missing definition fails
     * only when invoked.
     */
    override fun invoke(): UserInfo2 =
        component.getKoin().get<UserInfo2>(qualifier, parameters)
}
