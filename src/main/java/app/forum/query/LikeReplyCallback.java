package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.forum.callback.ResultListener;

/**
 * Completion for the like-a-reply call. Success requires no exception and a null result.
 */
public final class LikeReplyCallback implements FunctionCallback {
    public final ForumParams repository;
    public final ResultListener listener;

    public LikeReplyCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        String response = (String) obj;
        ParseException parseException = (ParseException) th;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        l.l.b.g_2.e(repository, "this$0");
        l.l.b.g_2.e(listener, "$listener");
        // A non-null server string is treated as failure even without an exception. The message
        // and the string are both passed on.
        if (parseException == null && response == null) {
            // Success is logged through logError as well.
            repository.logError("likeReply success");
            listener.onSuccess(l.g_2.a);
        } else {
            b.e.a.a.a.G(parseException == null ? null : parseException.getMessage(), repository, response, listener, parseException);
        }
    }
}
