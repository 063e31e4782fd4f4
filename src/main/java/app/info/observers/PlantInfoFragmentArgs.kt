/*
 * Holds the one FeedsDataRow argument a navigation destination receives and rebuilds it from a
 * Bundle, throwing rather than returning a holder without a row.
 */
package app.info.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.green.planto.models.FeedsDataRow
import java.io.Serializable

data class PlantInfoFragmentArgs(

		val feedsDataRow: FeedsDataRow
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PlantInfoFragmentArgs {
			// Set before any read so the bundle can resolve the FeedsDataRow class while unpacking
			// the stored object.
			bundle.classLoader = PlantInfoFragmentArgs::class.java.classLoader
			val __feedsDataRow : FeedsDataRow?
			if (bundle.containsKey("feedsDataRow")) {
				// This type check runs on every call, so a row class that is neither Parcelable
				// nor Serializable throws even when the key is present.
				if (Parcelable::class.java.isAssignableFrom(FeedsDataRow::class.java) || Serializable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
					__feedsDataRow = bundle.get("feedsDataRow") as FeedsDataRow?
				} else {
					throw UnsupportedOperationException(FeedsDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"feedsDataRow\" is missing and does not have an android:defaultValue")
			}
			// A key that exists but maps to null fails here instead of producing a holder with a
			// null row.
			if (__feedsDataRow == null) {
				throw IllegalArgumentException("Argument \"feedsDataRow\" is marked as non-null but was passed a null value.")
			}
			return PlantInfoFragmentArgs(__feedsDataRow)
		}
	}
}
