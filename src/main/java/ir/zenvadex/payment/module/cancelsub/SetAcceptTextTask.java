/*
 * Runnable that writes a string into the activity's acceptLoadingText; setAcceptLoadingText posts
 * it through runOnUiThread so the view changes on the UI thread.
 */
package ir.zenvadex.payment.module.cancelsub;

public class SetAcceptTextTask implements Runnable {
    private final CancelSubActivity activity;
    private final String text;

    public SetAcceptTextTask(CancelSubActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.acceptLoadingText.setText(text);
    }
}
