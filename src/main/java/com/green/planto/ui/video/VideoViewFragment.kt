/*
 * Plays one video, taken from the navigation arguments, in a Media3 ExoPlayer and shows its
 * description underneath. setupViews builds and starts the player and stores it in player. onPause
 * and onResume pause and resume it with the fragment's lifecycle, and onDestroyView releases it.
 * Turning to landscape hides the fullscreen button and the main activity's bottom bar and forum
 * speed dial.
 */
package com.green.planto.ui.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import app.video.FullscreenClickListener
import app.video.VideoViewFragmentArgs
import com.green.planto.R
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import io.github.yavski.fabspeeddial.FabSpeedDial
import kotlinx.android.synthetic.main.dialog_video.*

class VideoViewFragment : BaseFragment() {

    private val args by navArgs<VideoViewFragmentArgs>()

    // Non-null only between setupViews and onDestroyView, so the lifecycle callbacks use safe
    // calls on it.
    private var player: ExoPlayer? = null
    override fun setupViews() {
        val videoDataRow = args.videoDataRow
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        playerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(videoDataRow.video.toString())
        exoPlayer.setMediaItem(mediaItem)
        // Set before prepare so that playback starts on its own once enough media has buffered.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        // Kept so onDestroyView can release this instance.
        player = exoPlayer
        textDescription.text = videoDataRow.description
        buttonFullScreen.setOnClickListener(FullscreenClickListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This is true only for a landscape orientation, so the branch below runs when the device
        // turns sideways.
        val isPortrait =
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isPortrait){
            buttonFullScreen.visibility = View.GONE
            (requireActivity() as MainActivity).hideBottomBar()
            (requireActivity() as MainActivity).findViewById<FabSpeedDial>(R.id.img_forum).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_video, container, false)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the player's resources; nulling it means a later call does not touch
        // the released instance.
        player?.release()
        player = null
    }
}
