package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mark of a declined transfer on the result step: it fades in like CheckMarkView. */
public class ErrorMarkView extends CheckMarkView {

    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
