/*
 * Fills one reply row with its author's details once a Parse fetch finishes. On success, the row's
 * name text and avatar image come from the lazily held user model. On failure, the name falls back
 * to a string resource read through the adapter's context. The fetched object passed to done is
 * never read, so name and avatar come only from userModel.
 */
package app.reply.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.parse.GetCallback;
import com.parse.ParseObject;
import com.parse.ParseException;
import com.parse.ParseFile;

import app.main.DrawableIds;
import com.green.planto.R;
import app.forum.user.UserInfo2;

import kotlin.Lazy;

public final class HolderUserLoadCallback implements GetCallback<ParseObject> {
    public final ReplyAdapter.ReplyViewHolder holder;

    public HolderUserLoadCallback(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter adapter, Lazy<UserInfo2> userModel) {
        this.holder = holder;
        this.adapter = adapter;
        this.userModel = userModel;
    }

    @Override
    public final void done(ParseObject result, ParseException parseException) {
        ReplyAdapter.ReplyViewHolder replyViewHolder = this.holder;
        ReplyAdapter replyAdapter = this.adapter;
        Lazy<UserInfo2> userModel = this.userModel;
        if (parseException == null) {
            replyViewHolder.userNameText.setText(userModel.getValue().getUserName());
            ParseFile file = userModel.getValue().getAvatar();
            // Without an avatar file no Glide request is made, so the row's image view keeps its
            // current drawable.
            if (file != null) {
                Glide.with(replyViewHolder.profileImage.getContext()).load(file.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_default_avatar).into(replyViewHolder.profileImage);
            }
            return;
        }
        replyViewHolder.userNameText.setText(replyAdapter.context.getResources().getString(R.string.f_questUser));
    }

    public final ReplyAdapter adapter;

    public final Lazy<UserInfo2> userModel;
}
