package app.reply.listeners;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;

import app.main.DrawableIds;
import app.forum.main.StringIds;
import app.forum.main.user.UserInfo;

import kotlin.Lazy;

public final class HolderUserLoadCallback implements GetCallback {
    public final ReplyAdapter.ReplyViewHolder holder;

    public HolderUserLoadCallback(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter adapter, Lazy<UserInfo> userModel) {
        this.holder = holder;
        this.adapter = adapter;
        this.userModel = userModel;
    }

    /**
     * The result argument is ignored; name and avatar come from userModel, which the first
     * getValue call initializes.
     */
    @Override
    public final void done(Object result, Throwable error) {
        ParseException parseException = (ParseException) error;
        ReplyAdapter.ReplyViewHolder replyViewHolder = this.holder;
        ReplyAdapter replyAdapter = this.adapter;
        Lazy<UserInfo> userModel = this.userModel;
        if (parseException == null) {
            replyViewHolder.userNameText.setText(userModel.getValue().getUserName());
            ParseFile file = userModel.getValue().getAvatar();
            // Without an avatar file no image request is made, so the profile image is left as it
            // was.
            if (file != null) {
                ((b.f.a.f_2) ((b.f.a.f_2) b.f.a.b_2.d(replyViewHolder.profileImage.getContext())
                        .m(file.getUrl())
                        .e(b.f.a.k.n.k_2.a))
                        .f(DrawableIds.ic_default_avatar))
                        .x(replyViewHolder.profileImage);
            }
            // Returning here keeps the fallback name from overwriting the loaded one.
            return;
        }
        // On any error the name shows the f_questUser string from the adapter's context.
        replyViewHolder.userNameText.setText(replyAdapter.context.getResources().getString(StringIds.f_questUser));
    }

    public final ReplyAdapter adapter;

    public final Lazy<UserInfo> userModel;
}
