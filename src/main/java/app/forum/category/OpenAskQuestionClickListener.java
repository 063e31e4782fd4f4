package app.forum.category;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import app.main.ResourceIds;

import com.lansalia.forum.ui.category.CategoryFragment;

public final class OpenAskQuestionClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can serve every view it is set on.
     */
    public static final OpenAskQuestionClickListener instance = new OpenAskQuestionClickListener();

    @Override
    public final void onClick(View it) {
        int i = CategoryFragment.startIndex;
        MediaSessionCompat.S(it).f(ResourceIds.askQuestionFragment, null, null);
    }
}
