package ir.zenvadex.helper;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.view.View;

/**
 * Static shortcuts for activity transitions, fragment fades and property animations on a view's
 * alpha, horizontal scale and background color. Each view method builds an ObjectAnimator by
 * property name, sets a duration in milliseconds and starts it at once. Starting needs a Looper
 * thread, normally the UI thread.
 */
public class AnimationHelper {
    public static final String TAG = AnimationHelper.class.getName();

    public static void animateActivityFade(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * All three activity methods apply the same platform fade-in and fade-out pair. Like any
     * overridePendingTransition call, they take effect only right after startActivity or finish.
     */
    public static void animateActivitySlideBottomStart(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateActivitySlideBottomExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateViewAlpha(View view, int duration, float from, float to, Animator.AnimatorListener animatorListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        if (animatorListener != null)
            animator.addListener(animatorListener);
        animator.setDuration(duration);
        animator.start();
    }

    public static void animateViewXScale(View view, int duration, float from, float to, Animator.AnimatorListener animatorListener) {
        // ObjectAnimator capitalizes the first letter of the property name when looking up the
        // setter, so "ScaleX" resolves to setScaleX.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, "ScaleX", from, to);
        scaleAnimator.setDuration(duration);
        if (animatorListener != null)
            scaleAnimator.addListener(animatorListener);
        scaleAnimator.start();


    }

    public static void setAnimateFade(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
    }

    public static void animateViewChangeBackgroundColor(View view, int oldColor, int newColor, int duration) {
        // ArgbEvaluator blends the alpha, red, green and blue channels separately, so the colors
        // must be packed ARGB ints rather than resource ids.
        ObjectAnimator colorAnimator =
                ObjectAnimator.ofObject(view,
                        "backgroundColor",
                        new ArgbEvaluator(),
                        oldColor,
                        newColor);
        colorAnimator.setDuration(duration);
        colorAnimator.start();
    }
}
