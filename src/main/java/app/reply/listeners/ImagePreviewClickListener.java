package app.reply.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.parse.ParseFile;
import com.lansalia.forum.ui.reply.ReplyFragment;

import app.main.DrawableIds;
import app.main.ResourceIds;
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
        // Nothing happens unless the question has a picture file with a URL.
        if (url != null) {
            ((LoadImageForumDialog) replyFragment.loadImageDialog.getValue()).show();
            // The dialog is shown before its image view is looked up, since a dialog's content is
            // created on first show.
            LoadImageForumDialog dialog = (LoadImageForumDialog) replyFragment.loadImageDialog.getValue();
            Activity activity = dialog.activity;
            // The image load needs the dialog's activity; a null activity fails here with this
            // message.
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            b.f.a.f_2 request = b.f.a.b_2.b(activity).v_2.b(activity).k();
            request.T = url;
            request.W = true;
            ((b.f.a.f_2) ((b.f.a.f_2) request.e(b.f.a.k.n.k_2.a)).f(DrawableIds.notloaded_photo))
                    .x((ImageView) dialog.findViewById(ResourceIds.imageLarge));
        }
    }
}
