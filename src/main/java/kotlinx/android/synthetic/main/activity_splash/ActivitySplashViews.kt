package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import com.airbnb.lottie.LottieAnimationView
import com.green.planto.R

// The views of activity_splash as the Kotlin Android Extensions plugin exposed them to an Activity.

val Activity.lottieView: LottieAnimationView get() = findViewById(R.id.lottieView)
