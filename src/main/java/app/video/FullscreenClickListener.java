/*
 * Click listener that switches playback to fullscreen: it sets the landscape flag through
 * MainActivity.Companion, then requests landscape orientation only while the fragment is attached
 * to an activity.
 */
package app.video;

import android.app.Activity;
import android.view.View;

import com.green.planto.ui.MainActivity;
import com.green.planto.ui.video.VideoViewFragment;



public final class FullscreenClickListener implements View.OnClickListener {
    public final VideoViewFragment fragment;

    public FullscreenClickListener(VideoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoViewFragment _videoViewFragment = this.fragment;
        MainActivity.Companion.setLandscape(true);
        // getActivity returns null once the fragment is detached; in that case the flag is still
        // set but no orientation request is made.
        Activity _activity = _videoViewFragment.getActivity();
        if (_activity != null) {
            // Switch to landscape for fullscreen playback
            _activity.setRequestedOrientation(0);
        }
    }
}
