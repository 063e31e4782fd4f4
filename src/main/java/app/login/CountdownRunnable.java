/*
 * Renders a remaining-seconds count as minutes and seconds in the login screen's result text view,
 * logging the raw value first.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class CountdownRunnable implements Runnable {

    public final LoginFragment fragment;

    public final int seconds;

    public CountdownRunnable(LoginFragment fragment, int seconds) {
        this.fragment = fragment;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        int seconds = this.seconds;
        LoginFragment it = fragment;
        Intrinsics.checkNotNullParameter(it, "this$0");
        it.logDebug("" + seconds);
        // Treating the seconds as an epoch offset and formatting only minutes and seconds gives a
        // plain duration, e.g. 75 gives "01:15"; hours are dropped, so 3661 shows "01:01".
        Date date = new Date((long) seconds * 1000L);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // GMT keeps the local zone offset out of the result; a zone with a non-whole-hour offset
        // would otherwise shift the minutes.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formatted = format.format(date);
        View view = it.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textResult)))
                .setText(formatted);
    }


}
