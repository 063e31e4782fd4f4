package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.lansalia.forum.model.ReplyModel;

import app.forum.callback.ResultListener;

/**
 * Completion for the setReplyAQuestion call. On success the listener gets the created ReplyModel.
 * On failure the exception is passed on together with ForumParams and the listener.
 */
public final class ReplyToQuestionCallback implements FunctionCallback {
    public final ResultListener listener;
    public final ForumParams repository;

    public ReplyToQuestionCallback(ResultListener listener, ForumParams repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final void done(Object object, Throwable th) {
        // The cast runs before the error check, so a result of another type throws even when an
        // exception is present.
        ReplyModel replyModel = (ReplyModel) object;
        ParseException parseException = (ParseException) th;
        ResultListener listener = this.listener;
        ForumParams repository = this.repository;
        l.l.b.g_2.e(listener, "$listener");
        l.l.b.g_2.e(repository, "this$0");
        if (parseException == null) {
            l.l.b.g_2.d(replyModel, "result");
            listener.onSuccess(replyModel);
        } else {
            b.e.a.a.a.E(parseException, repository, listener, parseException);
        }
    }
}
