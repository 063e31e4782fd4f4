/*
 * Splash screen that plays a Lottie animation and then routes the user. onCreate initializes the
 * injected BillingManager and registers the activity as the animation listener. Activity results
 * go to the billing manager. When the animation ends, the billing helper is disposed and cleared,
 * and the activity opens MainActivity if the stored "IS_PROFILE_COMPLETED" flag is set, or
 * LoginActivity if not.
 */
package com.green.planto.ui.splash

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import app.billing.BillingManager
import com.green.planto.R
import com.green.planto.ui.BaseActivity
import com.green.planto.ui.MainActivity
import com.green.planto.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_splash.*
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class SplashActivity : BaseActivity(),
    Animator.AnimatorListener,
    KoinComponent {

    private companion object {
        private const val REQUEST_CODE = 0
    }

    /**
     * Koin creates the manager lazily with this activity and service as parameters, so the first
     * use in onCreate builds it.
     */
    val billingManager: BillingManager by inject { parametersOf(this, service) }
    private var animationFinished: Boolean = false

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        billingManager.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Cancelling only sets the flag; routing happens only in onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        animationFinished = true
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        animationFinished = true
        // The helper is disposed and cleared before routing, so this activity keeps no billing
        // connection once it finishes.
        billingManager.helper?.disposeWhenFinished()
        billingManager.helper = null
        if (animationFinished) {
            animationFinished = false
            if (service.getPermanentBoolean("IS_PROFILE_COMPLETED")) {
                // finish() runs before the next screen starts, which takes the splash off the back
                // stack, so Back does not return to it.
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                finish()
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        billingManager.init(null)
        // Registered after setContentView because lottieView comes from activity_splash.
        lottieView.addAnimatorListener(this)
    }

}
