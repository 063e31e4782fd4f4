/*
 * Supplies the reply's fromUser as the Koin injection parameter; ReplyAdapter uses it to resolve
 * each reply's author.
 */
package app.reply.listeners

import com.lansalia.forum.model.ReplyModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Injection parameters: the author of the reply
class ReplyUserLazy(private val model : ReplyModel) : Function0<DefinitionParameters> {

    /**
     * The parameter is read when Koin resolves the dependency, not when this object is created.
     */
    override fun invoke(): DefinitionParameters = parametersOf(model.fromUser)

}
