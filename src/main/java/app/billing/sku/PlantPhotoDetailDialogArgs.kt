/*
 * Holds the one required navigation argument, a non-null pic string, and rebuilds it from a
 * Bundle. fromBundle throws IllegalArgumentException both when the "pic" key is absent and when it
 * is present but maps to null, with a different message for each case.
 */
package app.billing.sku

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlantPhotoDetailDialogArgs(val pic: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlantPhotoDetailDialogArgs {
            bundle.setClassLoader(PlantPhotoDetailDialogArgs::class.java.classLoader)
            val __pic : String?
            if (bundle.containsKey("pic")) {
                __pic = bundle.getString("pic")
                if (__pic == null) {
                    throw IllegalArgumentException("Argument \"pic\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pic\" is missing and does not have an android:defaultValue")
            }
            return PlantPhotoDetailDialogArgs(__pic)
        }
    }
}
