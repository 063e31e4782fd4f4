/*
 * Runs an optional callback when an animation ends, and also on its second repeat. The counter is
 * supplied by the caller, so a counter shared between listeners counts repeats from all of them.
 */
package app.billing.loading

import android.animation.Animator
import kotlin.jvm.internal.Ref

class AnimationRepeatListener(
    private val callback: (() -> Unit)?,
    private val repeatCounter: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationEnd(p0: Animator) {
        callback?.invoke()
    }

    override fun onAnimationRepeat(p0: Animator) {
        // Also report completion once the animation has repeated twice
        if (++repeatCounter.element == 2) {
            callback?.invoke()
        }
    }

    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
