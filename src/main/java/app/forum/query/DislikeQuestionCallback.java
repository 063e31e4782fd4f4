/*
 * Converts the result of the Parse cloud function that dislikes a question into a ResultListener
 * outcome, logging each outcome through the repository.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.forum.callback.ResultListener;

public final class DislikeQuestionCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public DislikeQuestionCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        String response = (String) obj;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        // The call succeeds only when both values are null; any returned string marks a failure,
        // even without a ParseException.
        if (parseException == null && response == null) {
            repository.logError("dislikeAQuestion success");
            listener.onSuccess(kotlin.Unit.INSTANCE);
        } else {
            String message = parseException == null ? null : parseException.getMessage();
            repository.logError(message != null ? message : String.valueOf(response));
            // The ParseException is forwarded when present; otherwise the returned string is
            // wrapped, so "x" becomes new Exception("x").
            listener.onError(parseException != null ? parseException : new Exception(String.valueOf(response)));
        }
    }
}
