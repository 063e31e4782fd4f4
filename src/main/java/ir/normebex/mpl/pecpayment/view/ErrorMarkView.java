package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The mark of a declined transfer on the result step: it fades in, then runs what follows. */
public class ErrorMarkView extends AppCompatImageView {

    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation(Runnable then) {
        setAlpha(0f);
        animate().alpha(1f).setDuration(400).withEndAction(then).start();
    }
}
