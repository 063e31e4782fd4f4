/*
 * Runnable that shows or hides the activity's loading error text. A non-null message fades in over
 * 500 ms and replaces the text; null fades out over 100 ms and sets the text to null. The running
 * animation is cancelled first so an earlier fade cannot finish over this one.
 */
package ir.zenvadex.payment.module.cancelsub;

public class SetLoadingErrorTask implements Runnable {

    private final CancelSubActivity activity;
    private final String text;

    public SetLoadingErrorTask(CancelSubActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.loadingErrorText.animate().cancel();

        if (text != null) {
            activity.loadingErrorText.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start();
            activity.loadingErrorText.setText(text);
        } else {
            activity.loadingErrorText.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .start();
            activity.loadingErrorText.setText(text);
        }
    }
}
