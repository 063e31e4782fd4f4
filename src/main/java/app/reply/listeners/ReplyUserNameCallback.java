/*
 * Fills the question author's header once a Parse fetch completes. On success, textUserName gets
 * the name from the lazily held user model. If there is an avatar file, Glide loads its URL into
 * imageProfileQuestion with full disk caching and a default-avatar placeholder. On failure, the
 * name falls back to the f_questUser string. The fetched object is never read, so name and avatar
 * come only from userModel.
 */
package app.reply.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseObject;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.lansalia.forum.ui.reply.ReplyFragment;

import app.main.DrawableIds;
import com.green.planto.R;
import app.forum.user.UserInfo2;

import kotlin.Lazy;

public final class ReplyUserNameCallback implements GetCallback<ParseObject> {
    public final ReplyFragment fragment;
    public final Lazy<UserInfo2> userModel;

    public ReplyUserNameCallback(ReplyFragment fragment, Lazy<UserInfo2> userModel) {
        this.fragment = fragment;
        this.userModel = userModel;
    }

    @Override
    public final void done(ParseObject result, ParseException parseException) {
        ReplyFragment replyFragment = this.fragment;
        Lazy<UserInfo2> userModel = this.userModel;
        if (parseException == null) {
            View view = replyFragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.textUserName))).setText(userModel.getValue().getUserName());
            ParseFile file = userModel.getValue().getAvatar();
            // With no avatar file, the image view is left untouched.
            if (file != null) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the callback runs.
                RequestBuilder<Drawable> request = Glide.with(replyFragment.requireContext()).load(file.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_default_avatar);
                View view2 = replyFragment.getView();
                request.into((ImageView) (view2 == null ? null : view2.findViewById(R.id.imageProfileQuestion)));
            }
            return;
        }
        View view = replyFragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textUserName))).setText(replyFragment.requireContext().getResources().getString(R.string.f_questUser));
    }
}
