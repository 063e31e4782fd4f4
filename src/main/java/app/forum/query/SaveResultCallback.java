package app.forum.query;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.forum.callback.ResultListener;

/**
 * Completion for a save. Success reports kotlin.Unit.INSTANCE to the listener. A failure is reported to the
 * listener and then logged by its message.
 */
public final class SaveResultCallback implements SaveCallback {
    public final ResultListener listener;
    public final ForumParams repository;

    public SaveResultCallback(ResultListener listener, ForumParams repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final void done(ParseException parseException) {
        ResultListener listener = this.listener;
        ForumParams repository = this.repository;
        if (parseException == null) {
            listener.onSuccess(kotlin.Unit.INSTANCE);
        } else {
            // The listener is told about the failure before the message is logged.
            listener.onError(parseException);
            // String.valueOf turns a null message into the text "null" instead of throwing.
            repository.logError(String.valueOf(parseException.getMessage()));
        }
    }
}
