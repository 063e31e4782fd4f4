/*
 * Gives the reply's fromUser as the only Koin parameter for ReplyAdapter's "OTHER_USER" UserInfo2
 * lookup.
 */
package app.forum.reply

import com.lansalia.forum.model.ReplyModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class ReplyModelProvider(private val model: ReplyModel) :
    Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        return parametersOf(model.fromUser)
    }

}
