package kotlinx.android.synthetic.main.dialog_video

import android.widget.Button
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.fragment.app.Fragment
import com.green.planto.R

// The views of dialog_video as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.playerView: PlayerView get() = requireView().findViewById(R.id.playerView)
val Fragment.textDescription: TextView get() = requireView().findViewById(R.id.textDescription)
val Fragment.buttonFullScreen: Button get() = requireView().findViewById(R.id.buttonFullScreen)
