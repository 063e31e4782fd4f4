/*
 * Holds the one required navigation argument, a non-null photo string, which fromBundle rebuilds
 * from a Bundle. A missing "photo" key and a key mapped to null both end in
 * IllegalArgumentException, each with its own message; on success the string is stored as read.
 */
package app.billing.sku

import android.os.Bundle
import androidx.navigation.NavArgs

data class StorePhotoDialogArgs(val photo: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StorePhotoDialogArgs {
            bundle.setClassLoader(StorePhotoDialogArgs::class.java.classLoader)
            val __photo : String?
            if (bundle.containsKey("photo")) {
                __photo = bundle.getString("photo")
                if (__photo == null) {
                    throw IllegalArgumentException("Argument \"photo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photo\" is missing and does not have an android:defaultValue")
            }
            return StorePhotoDialogArgs(__photo)
        }
    }
}
