/*
 * Adapts the completion of the Parse cloud function that likes a question into a ResultListener
 * outcome, logging each outcome via the repository.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.forum.callback.ResultListener;

public final class LikeQuestionCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public LikeQuestionCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        String result = (String) obj;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        // Success requires no exception and no returned value; a returned string alone is enough
        // to take the error branch.
        if (parseException == null && result == null) {
            repository.logError("likeAQuestion success");
            listener.onSuccess(kotlin.Unit.INSTANCE);
        } else {
            String message = parseException == null ? null : parseException.getMessage();
            repository.logError(message != null ? message : String.valueOf(result));
            // The original ParseException is preferred; when there is none, the result string "x"
            // becomes new Exception("x").
            listener.onError(parseException != null ? parseException : new Exception(String.valueOf(result)));
        }
    }
}
