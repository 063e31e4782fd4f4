package app.reply.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.lansalia.forum.ui.reply.ReplyFragment;

import app.main.DrawableIds;
import app.main.ResourceIds;
import app.forum.main.StringIds;
import app.forum.main.user.UserInfo;

import kotlin.Lazy;

public final class ReplyUserNameReplayCallback implements GetCallback {
    public final ReplyFragment fragment;
    public final Lazy<UserInfo> userModel;

    public ReplyUserNameReplayCallback(ReplyFragment fragment, Lazy<UserInfo> userModel) {
        this.fragment = fragment;
        this.userModel = userModel;
    }

    @Override
    public final void done(Object result, Throwable error) {
        ParseException parseException = (ParseException) error;
        ReplyFragment replyFragment = this.fragment;
        Lazy<UserInfo> userModel = this.userModel;
        if (parseException == null) {
            View view = replyFragment.getView();
            ((TextView) (view == null ? null : view.findViewById(ResourceIds.textUserNameReplay))).setText(userModel.getValue().getUserName());
            ParseFile file = userModel.getValue().getAvatar();
            // No avatar file means no request, and imageProfileReplay keeps what it showed.
            if (file != null) {
                b.f.a.f_2 request = (b.f.a.f_2) ((b.f.a.f_2) b.f.a.b_2.d(replyFragment.requireContext())
                        .m(file.getUrl())
                        .e(b.f.a.k.n.k_2.a))
                        .f(DrawableIds.ic_default_avatar);
                View view2 = replyFragment.getView();
                request.x((ImageView) (view2 == null ? null : view2.findViewById(ResourceIds.imageProfileReplay)));
            }
            // The early return keeps the fallback name from overwriting the loaded one.
            return;
        }
        // On error, textUserNameReplay shows the f_questUser string.
        View view = replyFragment.getView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.textUserNameReplay))).setText(replyFragment.requireContext().getResources().getString(StringIds.f_questUser));
    }
}
