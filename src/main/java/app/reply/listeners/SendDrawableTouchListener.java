package app.reply.listeners;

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

import app.main.ResourceIds;
import app.forum.core.ResourceStrings;
import app.forum.query.ForumParams;
import app.forum.query.ReplyToQuestionCallback;
import app.forum.query.ReplyToReplyCallback;
import app.forum.core.repository.ForumRepository;
import kotlin.Pair;

/**
 * Listens for touches on the reply input field. Releasing a touch on its left drawable sends the
 * field text, either as a reply to the selected reply or as an answer to the question.
 */
public final class SendDrawableTouchListener implements View.OnTouchListener {
    public final ReplyFragment fragment;

    public SendDrawableTouchListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReplyFragment fragment = this.fragment;
        int i = ReplyFragment.DEFAULT_INDEX;
        l.l.b.g_2.e(fragment, "this$0");

        // Only ACTION_UP is acted on, so one tap sends at most once. Down and move events fall
        // through to return false, so normal editing still works.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a touch on the left compound drawable (the send icon) sends the text
            if (event.getRawX() <= ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getCompoundDrawables()[0].getBounds().width() + ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getLeft() + ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getPaddingLeft()) {
                Editable text = ((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getText();
                l.l.b.g_2.c(text);
                l.l.b.g_2.d(text, "editTextSend.text!!");
                // Empty text sends nothing, but the tap is still consumed by the return true
                // below.
                if (l.q.e_2.B(text).length() == 0) {
                    Context context = fragment.getContext();
                    b.e.a.a.a.D(fragment.getResources(), ResourceStrings.f_textIsEmpty, context, 0);
                } else {
                    // The loading state is set before the background call is queued. The callbacks
                    // run later and are the only place the outcome arrives.
                    fragment.setLoadingItem(true);
                    // A non-negative replyIndex means a reply is selected, so setReplyAReply is
                    // called with that reply's id. Otherwise the text answers the question through
                    // setReplyAQuestion.
                    if (fragment.replyIndex >= 0) {
                        ReplyViewModel viewModel = fragment.getViewModel();
                        // replyIndex must be a valid position in replies, otherwise get throws
                        // before anything is sent.
                        Object reply = fragment.replies.get(fragment.replyIndex);
                        l.l.b.g_2.c(reply);
                        ReplyModel model = (ReplyModel) reply;
                        String questionId = fragment.getQuestionModel().getId();
                        l.l.b.g_2.c(questionId);
                        String description = String.valueOf(((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getText());
                        Objects.requireNonNull(viewModel);
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(questionId, "questionId");
                        l.l.b.g_2.e(description, "description");
                        ForumRepository repository = viewModel.repository;
                        ReplyEditCallback listener = new ReplyEditCallback(viewModel);
                        Objects.requireNonNull(repository);
                        l.l.b.g_2.e(listener, "listener");
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(questionId, "questionId");
                        l.l.b.g_2.e(description, "description");
                        ForumParams params = repository.forumParams;
                        Objects.requireNonNull(params);
                        l.l.b.g_2.e(listener, "listener");
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(questionId, "questionId");
                        l.l.b.g_2.e(description, "description");
                        // Four entries: session user id, target reply id, question id and text.
                        // Key names come from ForumParams, not literals here.
                        Pair[] pairs = new Pair[4];
                        pairs[0] = new Pair<>(params.userIdKey, params.session.getUserId());
                        pairs[1] = new Pair<>(params.replyIdKey, model.getId());
                        pairs[2] = new Pair<>(params.questionIdKey, questionId);
                        pairs[3] = new Pair<>(params.descriptionKey, description);
                        ParseCloud.callFunctionInBackground("setReplyAReply", l.h.e_2.k(pairs), new ReplyToReplyCallback(listener, params));
                    } else {
                        ReplyViewModel viewModel = fragment.getViewModel();
                        QuestionModel model = fragment.getQuestionModel();
                        String description = String.valueOf(((AppCompatEditText) (fragment.getView() == null ? null : fragment.getView().findViewById(ResourceIds.editTextSend))).getText());
                        Objects.requireNonNull(viewModel);
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(description, "description");
                        ForumRepository repository = viewModel.repository;
                        ReplySelectCallback listener = new ReplySelectCallback(viewModel);
                        Objects.requireNonNull(repository);
                        l.l.b.g_2.e(listener, "listener");
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(description, "description");
                        ForumParams params = repository.forumParams;
                        Objects.requireNonNull(params);
                        l.l.b.g_2.e(listener, "listener");
                        l.l.b.g_2.e(model, "model");
                        l.l.b.g_2.e(description, "description");
                        // Three entries. There is no reply id, because this branch targets the
                        // question itself.
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>(params.userIdKey, params.session.getUserId());
                        pairs[1] = new Pair<>(params.questionIdKey, model.getId());
                        pairs[2] = new Pair<>(params.descriptionKey, description);
                        ParseCloud.callFunctionInBackground("setReplyAQuestion", l.h.e_2.k(pairs), new ReplyToQuestionCallback(listener, params));
                    }
                }
                // Every ACTION_UP inside the send area is consumed, whether or not text was sent.
                return true;
            }
        }
        // Touches outside the send area are left for the EditText to handle.
        return false;
    }
}
