/*
 * Reads the pestId navigation argument from a Bundle and falls back to 0 when the key is absent.
 */
package app.pests.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PestsInfoFragmentArgs constructor(
    val pestId: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PestsInfoFragmentArgs {
            bundle.classLoader = PestsInfoFragmentArgs::class.java.classLoader
            return PestsInfoFragmentArgs(
                if (bundle.containsKey("pestId")) {
                    bundle.getInt("pestId")
                } else {
                    0
                }
            )
        }
    }
}
