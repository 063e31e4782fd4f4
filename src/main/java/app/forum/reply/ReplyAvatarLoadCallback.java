/*
 * Fills in a reply row's author name and avatar when a Parse fetch finishes. On success, the name
 * and avatar file come from a lazily created UserInfo2, and Glide loads the avatar into the row's
 * image. On failure, only the name is set, to a fallback string resource.
 */
package app.forum.reply;

import android.widget.TextView;

import app.main.DrawableIds;
import com.green.planto.R;
import app.forum.user.UserInfo2;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import kotlin.Lazy;

public final class ReplyAvatarLoadCallback implements GetCallback<ParseObject> {

    public final ReplyAdapter.ReplyViewHolder holder;
    public final ReplyAdapter host;
    public final Lazy userModelDelegate;

    public ReplyAvatarLoadCallback(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter host, Lazy userModelDelegate) {
        this.holder = holder;
        this.host = host;
        this.userModelDelegate = userModelDelegate;
    }

    @Override
    public void done(ParseObject parseObject, ParseException parseException) {
        final ReplyAdapter.ReplyViewHolder holder = this.holder;
        final ReplyAdapter host = this.host;
        Lazy userModelDelegate = this.userModelDelegate;
        // A null exception marks success; the user data is then taken from the lazy value, which
        // is created on its first getValue call and reused afterwards.
        if (parseException == null) {
            holder.userName.setText(((UserInfo2) userModelDelegate.getValue()).getUserName());
            ParseFile map = ((UserInfo2) userModelDelegate.getValue()).getAvatar();
            // With no avatar file, the image view keeps its current content.
            if (map != null) {
                // ALL keeps both the original download and the transformed image in the disk
                // cache.
                RequestBuilder<Drawable> request = Glide.with(holder.imageProfile.getContext()).load(map.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
                int default_drawable = DrawableIds.ic_default_avatar;
                // The default avatar drawable is shown while the remote image loads.
                request.placeholder(default_drawable).into(holder.imageProfile);
            }
        } else {
            TextView textView = holder.userName;
            textView.setText(host.context.getResources().getString(R.string.f_questUser));
        }
    }
}
