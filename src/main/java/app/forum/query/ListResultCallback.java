/*
 * Passes the List returned by a Parse cloud function straight to a ResultListener after logging
 * it, or logs and forwards the ParseException.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.List;

import app.forum.callback.ResultListener;

public final class ListResultCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public ListResultCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        List list = (List) obj;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        // Only the exception chooses the branch; on success the result must be non-null, because
        // toString is called on it before the listener is notified.
        if (parseException == null) {
            repository.logError(list.toString());
            listener.onSuccess(list);
        } else {
            repository.logError(parseException.getMessage());
            listener.onError(parseException);
        }
    }
}
