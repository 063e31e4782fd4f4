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

public final class ReplyUserNameCallback implements GetCallback {
    public final ReplyFragment fragment;
    public final Lazy<UserInfo> userModel;

    public ReplyUserNameCallback(ReplyFragment fragment, Lazy<UserInfo> userModel) {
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
            ((TextView) (view == null ? null : view.findViewById(ResourceIds.textUserName))).setText(userModel.getValue().getUserName());
            ParseFile file = userModel.getValue().getAvatar();
            // Without an avatar file no request is built and imageProfileQuestion keeps its
            // current image.
            if (file != null) {
                b.f.a.f_2 request = (b.f.a.f_2) ((b.f.a.f_2) b.f.a.b_2.d(replyFragment.requireContext())
                        .m(file.getUrl())
                        .e(b.f.a.k.n.k_2.a))
                        .f(DrawableIds.ic_default_avatar);
                View view2 = replyFragment.getView();
                request.x((ImageView) (view2 == null ? null : view2.findViewById(ResourceIds.imageProfileQuestion)));
            }
            // Returning stops the fallback name below from replacing the loaded one.
            return;
        }
        // Any error shows the f_questUser string in textUserName instead of a name.
        View view = replyFragment.getView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.textUserName))).setText(replyFragment.requireContext().getResources().getString(StringIds.f_questUser));
    }
}
