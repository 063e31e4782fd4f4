/*
 * Reports the outcome of a Parse cloud function for a report: success sends kotlin.Unit.INSTANCE
 * to the ResultListener, and failure logs the ParseException message and forwards the exception.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.forum.callback.ResultListener;

public final class ReportCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public ReportCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        // The returned value is ignored, unlike the like, dislike and delete callbacks, where a
        // non-null string is treated as an error.
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        if (parseException == null) {
            // Success is logged through logError, and then kotlin.Unit.INSTANCE is reported to the listener.
            repository.logError("report success");
            listener.onSuccess(kotlin.Unit.INSTANCE);
        } else {
            repository.logError(parseException.getMessage());
            listener.onError(parseException);
        }
    }
}
