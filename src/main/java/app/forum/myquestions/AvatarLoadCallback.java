/*
 * Fills in a question row's author name and avatar once a Parse fetch completes. On success, both
 * values come from a lazily created UserInfo2, and Glide loads the avatar into the row's profile
 * image. On failure, the name falls back to a string resource and the image is left as it was.
 */
package app.forum.myquestions;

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

public final class AvatarLoadCallback implements GetCallback<ParseObject> {

    public final MyQuestionAdapter.QuestionViewHolder holder;
    public final MyQuestionAdapter owner;
    public final Lazy userModelDelegate;

    public AvatarLoadCallback(MyQuestionAdapter.QuestionViewHolder holder, MyQuestionAdapter owner, Lazy userModelDelegate) {
        this.holder = holder;
        this.owner = owner;
        this.userModelDelegate = userModelDelegate;
    }

    @Override
    public void done(ParseObject parseObject, ParseException parseException) {
        // A null exception marks a successful fetch; the name and avatar are then read from the
        // lazy user value.
        if (parseException == null) {
            holder.userName.setText(((UserInfo2) userModelDelegate.getValue()).getUserName());
            ParseFile map = ((UserInfo2) userModelDelegate.getValue()).getAvatar();
            // With no avatar file, the image view keeps whatever it showed before.
            if (map != null) {
                // ALL caches both the downloaded data and the decoded result on disk.
                RequestBuilder<Drawable> request = Glide.with(holder.profileImage.getContext()).load(map.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The default avatar is shown until the remote image has finished loading.
                int default_drawable = DrawableIds.ic_default_avatar;
                request.placeholder(default_drawable).into(holder.profileImage);
            }
        } else {
            TextView textView = holder.userName;
            textView.setText(owner.context.getResources().getString(R.string.f_questUser));
        }
    }
}
