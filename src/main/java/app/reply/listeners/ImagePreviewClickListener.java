/*
 * Opens the question's attached picture in a large-image dialog when the preview is clicked. The
 * picture file is read from the fragment's question model, and Glide loads its URL into the
 * dialog's imageLarge view with full disk caching. A question with no picture file, or a file
 * whose URL is null, makes the click do nothing.
 */
package app.reply.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.parse.ParseFile;
import com.lansalia.forum.ui.reply.ReplyFragment;

import app.main.DrawableIds;
import com.green.planto.R;
import app.forum.dialog.LoadImageForumDialog;

import java.util.Objects;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ReplyFragment fragment;

    public ImagePreviewClickListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyFragment replyFragment = this.fragment;
        ParseFile file = replyFragment.getQuestionModel().getPicFile();
        String url = file == null ? null : file.getUrl();
        if (url != null) {
            replyFragment.getLoadImageDialog().show();
            LoadImageForumDialog dialog = replyFragment.getLoadImageDialog();
            Activity activity = dialog.getActivity();
            // A null activity throws a NullPointerException with this message here, rather than
            // passing null into Glide.with.
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.notloaded_photo)
                    .into((ImageView) dialog.findViewById(R.id.imageLarge));
        }
    }
}
