/*
 * Delivers the ReplyModel produced by the reply-to-question cloud function to a ResultListener, or
 * logs and forwards the ParseException on failure.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.lansalia.forum.model.ReplyModel;

import app.forum.callback.ResultListener;

public final class ReplyToQuestionCallback implements FunctionCallback<Object> {
    public final ResultListener listener;
    public final ForumParams repository;

    /**
     * Unlike the like, dislike and delete callbacks, this constructor takes the listener before
     * the repository.
     */
    public ReplyToQuestionCallback(ResultListener listener, ForumParams repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final void done(Object object, ParseException parseException) {
        // The cast happens before the error check, so the result must be a ReplyModel or null even
        // when the call fails.
        ReplyModel replyModel = (ReplyModel) object;
        ResultListener listener = this.listener;
        ForumParams repository = this.repository;
        if (parseException == null) {
            listener.onSuccess(replyModel);
        } else {
            repository.logError(parseException.getMessage());
            listener.onError(parseException);
        }
    }
}
