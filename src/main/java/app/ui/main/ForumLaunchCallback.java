/*
 * Opens the forum screen from the main activity once a Parse save call reports back, passing a
 * null Bundle under the extra key bundle.
 */
package app.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.green.planto.ui.MainActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.lansalia.forum.ui.activity.ForumActivity;

public final class ForumLaunchCallback implements SaveCallback{

    /**
     * This is the Context for the Intent and the component that starts the forum activity.
     */
    public final MainActivity activity;

    public ForumLaunchCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void done(final ParseException e) {

        ForumLaunchCallback.handleDone(this.activity, e);
    }

    private static void handleDone(MainActivity _this, final ParseException ParseException) {

        // The forum is opened whether or not the save succeeded.
        _this.startActivity(new Intent(_this, ForumActivity.class).putExtra("bundle", ((Bundle) null)));
    }
}
