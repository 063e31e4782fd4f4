/*
 * Handles touches on a ReplyFragment's text field and sends its text as a new reply when the
 * finger is lifted over the left send icon. Blank text only shows a toast. Otherwise the fragment
 * enters its loading state and a Parse cloud function runs in the background. The fragment's
 * replyIndex decides whether the text answers a selected reply or the question itself. Each path
 * builds its argument map from key names supplied by ForumParams and passes the outcome to
 * ReplyToReplyCallback or ReplyToQuestionCallback, each wrapping a view-model listener.
 */
package app.reply.listeners;

import android.widget.Toast;
import android.content.Context;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.parse.ParseCloud;
import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.ui.reply.ReplyFragment;

import java.util.Objects;

import com.green.planto.R;
import app.forum.query.ForumParams;
import app.forum.query.ReplyToQuestionCallback;
import app.forum.query.ReplyToReplyCallback;
import app.forum.repository.CategoryRepository;
import kotlin.Pair;

public final class SendDrawableTouchListener implements View.OnTouchListener {
    public final ReplyFragment fragment;

    public SendDrawableTouchListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReplyFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Only ACTION_UP is acted on; down and move events fall through to return false, so the
        // field's own touch handling still receives them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a touch on the left compound drawable (the send icon) sends the text
            if (event.getRawX() <= ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getCompoundDrawables()[0].getBounds().width() + ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getLeft() + ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getPaddingLeft()) {
                Editable text = ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getText();
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "editTextSend.text!!");
                // Text that is only whitespace counts as empty; trimming is used for this check
                // alone, and the untrimmed text is what gets sent.
                if (kotlin.text.StringsKt.trim((CharSequence) text).length() == 0) {
                    Context context = fragment.getContext();
                    Toast.makeText(context, fragment.getResources().getString(R.string.f_textIsEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    // Loading is switched on before the cloud call starts, and this listener never
                    // switches it off.
                    fragment.setLoadingItem(true);
                    // A non-negative replyIndex picks the entry in fragment.replies being
                    // answered; a negative index, such as -1, sends the text as a reply to the
                    // question.
                    if (fragment.replyIndex >= 0) {
                        ReplyViewModel viewModel = fragment.getViewModel();
                        Object reply = fragment.replies.get(fragment.replyIndex);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(reply);
                        ReplyModel model = (ReplyModel) reply;
                        // The question must already have an id, since the checkNotNull below
                        // throws otherwise.
                        String questionId = fragment.getQuestionModel().getId();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(questionId);
                        String description = String.valueOf(((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getText());
                        Objects.requireNonNull(viewModel);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionId, "questionId");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        // The same non-null checks repeat at each layer, namely view model,
                        // repository and ForumParams, and each throws if its value is null.
                        CategoryRepository repository = viewModel.getRepository();
                        ReplyEditCallback listener = new ReplyEditCallback(viewModel);
                        Objects.requireNonNull(repository);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionId, "questionId");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        ForumParams params = repository.getQueryBuilder();
                        Objects.requireNonNull(params);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionId, "questionId");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        // Four arguments are sent: the current user's object id, the answered
                        // reply's id, the question id and the description, each under the key name
                        // ForumParams provides.
                        Pair[] pairs = new Pair[4];
                        pairs[0] = new Pair<>(params.getUserKey(), params.getCurrentUser().getObjectId());
                        pairs[1] = new Pair<>(params.getReplyIdKey(), model.getId());
                        pairs[2] = new Pair<>(params.getQuestionKey(), questionId);
                        pairs[3] = new Pair<>(params.getDescriptionKey(), description);
                        // The call returns at once; ReplyToReplyCallback later passes the
                        // resulting ReplyModel or ParseException to the ReplyEditCallback built
                        // above.
                        ParseCloud.callFunctionInBackground("setReplyAReply", kotlin.collections.MapsKt.hashMapOf(pairs), new ReplyToReplyCallback(listener, params));
                    } else {
                        ReplyViewModel viewModel = fragment.getViewModel();
                        QuestionModel model = fragment.getQuestionModel();
                        String description = String.valueOf(((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.editTextSend))).getText());
                        Objects.requireNonNull(viewModel);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        CategoryRepository repository = viewModel.getRepository();
                        ReplySelectCallback listener = new ReplySelectCallback(viewModel);
                        Objects.requireNonNull(repository);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        ForumParams params = repository.getQueryBuilder();
                        Objects.requireNonNull(params);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                        // Three arguments are sent here: the user id, the question's id taken from
                        // the model and the description, with no reply id.
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>(params.getUserKey(), params.getCurrentUser().getObjectId());
                        pairs[1] = new Pair<>(params.getQuestionKey(), model.getId());
                        pairs[2] = new Pair<>(params.getDescriptionKey(), description);
                        // ReplyToQuestionCallback later delivers the outcome to the
                        // ReplySelectCallback created above.
                        ParseCloud.callFunctionInBackground("setReplyAQuestion", kotlin.collections.MapsKt.hashMapOf(pairs), new ReplyToQuestionCallback(listener, params));
                    }
                }
                // Returning true consumes the lift over the icon, including the blank-text case,
                // so the field does not also process that event.
                return true;
            }
        }
        // Touches outside the icon, and every action other than ACTION_UP, are left to the field's
        // own handling.
        return false;
    }
}
