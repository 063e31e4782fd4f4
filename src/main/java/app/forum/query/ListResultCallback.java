package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.List;

import app.forum.callback.ResultListener;

/**
 * Delivers a list result as received, without converting its elements.
 */
public final class ListResultCallback implements FunctionCallback {
    public final ForumParams repository;
    public final ResultListener listener;

    public ListResultCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        List list = (List) obj;
        ParseException parseException = (ParseException) th;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        l.l.b.g_2.e(repository, "this$0");
        l.l.b.g_2.e(listener, "$listener");
        if (parseException == null) {
            // The list is logged whole before delivery. A null list on success throws here.
            repository.logError(list.toString());
            l.l.b.g_2.d(list, "list");
            listener.onSuccess(list);
        } else {
            b.e.a.a.a.E(parseException, repository, listener, parseException);
        }
        listener.onError(parseException);
    }
}
