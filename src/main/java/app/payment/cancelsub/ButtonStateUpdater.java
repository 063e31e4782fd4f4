/*
 * Runnable that switches the accept button between an enabled look and a disabled look, based on
 * the captured flag. The enabled look is clickable, uses the selector background and shows the
 * text at full opacity. The disabled look is not clickable, uses the plain background and shows
 * the text at half opacity.
 */
package app.payment.cancelsub;

import com.green.planto.R;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ButtonStateUpdater implements Runnable {
    public final CancelSubActivity activity;
    public final boolean enabled;

    public ButtonStateUpdater(CancelSubActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void run() {
        // Only the text fade needs cancelling, because the background and clickable changes happen
        // at once.
        this.activity.acceptText.animate().cancel();
        if (this.enabled) {
            this.activity.acceptButton.setClickable(true);
            this.activity.acceptButton.setBackgroundResource(R.drawable.zenvadex_selector_red);
            this.activity.acceptText.animate().alpha(1.0F).setDuration(100).start();
        } else {
            this.activity.acceptButton.setClickable(false);
            this.activity.acceptButton.setBackgroundResource(R.drawable.zenvadex_background_red);
            this.activity.acceptText.animate().alpha(0.5F).setDuration(100).start();
        }

    }
}
