/*
 * A Parse GetCallback that, once a fetch finishes without an error, navigates from the given view
 * to replyFragment with the reply's question attached. On an error it does nothing.
 */
package app.forum.reply

import android.os.Bundle
import androidx.navigation.Navigation
import android.view.View
import com.green.planto.R.id as ResourceIds
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel

class ReplyOpenCallback(private val reply: ReplyModel, private val view: View) :
    GetCallback<ParseObject> {
    override fun done(`object`: ParseObject?, e: ParseException?) {
        if (e == null) {
            val bundle = Bundle()
            // The question is read from the reply under toQuestionKey, not from the fetched
            // object. The cast throws if that object isn't a QuestionModel, and the
            // "questionModel" key must match the one the receiving screen reads.
            bundle.putParcelable("questionModel", reply.getParseObject(reply.toQuestionKey) as QuestionModel)
            Navigation.findNavController(view).navigate(ResourceIds.replyFragment, bundle, null)
        }
    }

}
