/*
 * Rebuilds the required videoDataRow navigation argument from a Bundle. A missing key or a null
 * value throws IllegalArgumentException. If VideoDataRow were neither Parcelable nor Serializable,
 * it would throw UnsupportedOperationException.
 */
package app.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.green.planto.models.VideoDataRow
import java.io.Serializable

data class VideoViewFragmentArgs(
    val videoDataRow: VideoDataRow
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoViewFragmentArgs {
            // Setting the app's class loader lets the bundle unmarshal the app's own VideoDataRow
            // class.
            bundle.classLoader = VideoViewFragmentArgs::class.java.classLoader
            val __videoDataRow : VideoDataRow?
            if (bundle.containsKey("videoDataRow")) {
                // This checks the declared type, not the stored value.
                if (Parcelable::class.java.isAssignableFrom(VideoDataRow::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoDataRow::class.java)) {
                    // The untyped get is cast to a nullable type, so a key stored with null
                    // reaches the null check below instead of failing the cast.
                    __videoDataRow = bundle.get("videoDataRow") as VideoDataRow?
                } else {
                    throw UnsupportedOperationException(VideoDataRow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__videoDataRow == null) {
                    throw IllegalArgumentException("Argument \"videoDataRow\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDataRow\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return VideoViewFragmentArgs(__videoDataRow)
        }
    }
}
