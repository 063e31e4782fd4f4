package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.forum.callback.ResultListener;

/**
 * Completion for a report call. Any result value is ignored, so the absence of an exception alone
 * counts as success.
 */
public final class ReportCallback implements FunctionCallback {
    public final ForumParams repository;
    public final ResultListener listener;

    public ReportCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        ParseException parseException = (ParseException) th;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        l.l.b.g_2.e(repository, "this$0");
        l.l.b.g_2.e(listener, "$listener");
        if (parseException == null) {
            // Success is logged through logError, and then l.g_2.a is reported to the listener.
            repository.logError("report success");
            listener.onSuccess(l.g_2.a);
        } else {
            b.e.a.a.a.E(parseException, repository, listener, parseException);
        }
    }
}
