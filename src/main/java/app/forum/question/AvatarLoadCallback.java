/*
 * Fills a question row's author name and avatar once the author's Parse record fetch completes. On
 * failure the row shows a generic user label. On success the name and avatar come from the
 * UserInfo2 held in the lazy delegate, and Glide loads either the avatar file's URL or the default
 * avatar drawable into the row's profile image.
 */
package app.forum.question;

import android.widget.TextView;

import app.main.DrawableIds;
import com.green.planto.R;
import app.forum.user.UserInfo2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;


import kotlin.Lazy;

public final class AvatarLoadCallback implements GetCallback<ParseObject> {
    public final QuestionAdapter.QuestionViewHolder holder;
    public final QuestionAdapter adapter;
    public final Lazy userModelDelegate;

    public AvatarLoadCallback(QuestionAdapter.QuestionViewHolder holder, QuestionAdapter adapter, Lazy userModelDelegate) {
        this.holder = holder;
        this.adapter = adapter;
        this.userModelDelegate = userModelDelegate;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        QuestionAdapter.QuestionViewHolder questionHolder = this.holder;
        QuestionAdapter questionAdapter = this.adapter;
        Lazy lazy = userModelDelegate;
        // The lazy delegate is never read on this path, so a failed fetch does not trigger its
        // initialisation.
        if (parseException != null) {
            TextView textView = questionHolder.userName;
            textView.setText(questionAdapter.context.getResources().getString(R.string.f_questUser));
            return;
        }
        TextView textView2 = questionHolder.userName;
        textView2.setText(((UserInfo2) lazy.getValue()).getUserName());
        // Even without an avatar file, the default drawable is still loaded through Glide, so the
        // image view always receives a new request for this row.
        if (((UserInfo2) lazy.getValue()).getAvatar() != null) {
            ParseFile avatar = ((UserInfo2) lazy.getValue()).getAvatar();
            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // and the placeholder shows while the URL loads.
            Glide.with(questionHolder.imageProfile.getContext()).load(avatar.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableIds.ic_default_avatar).into(questionHolder.imageProfile);
            return;
        }
        Glide.with(questionHolder.imageProfile.getContext()).load(DrawableIds.ic_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(DrawableIds.ic_default_avatar).into(questionHolder.imageProfile);
    }
}
