/*
 * Carries the fertilizer row passed to the fertilizer detail screen and rebuilds it from a
 * navigation Bundle. fromBundle checks three things in order: the key exists, the row type can be
 * stored in a Bundle, and the stored value is non-null. It throws at the first failure. Equality
 * and hash depend only on the row.
 */
package app.store.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.green.planto.models.FertilizerDataRow
import java.io.Serializable

class StoreDetailFertilizerFragmentArgs(val fertilizerDataRow: FertilizerDataRow) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailFertilizerFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's own row class when
            // it is read below.
            bundle.classLoader = StoreDetailFertilizerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("fertilizerDataRow")) {
                throw IllegalArgumentException("Required argument \"fertilizerDataRow\" is missing and does not have an android:defaultValue")
            }

            // This checks the class, not the value, so it passes or fails the same way on every
            // call.
            if (!Parcelable::class.java.isAssignableFrom(FertilizerDataRow::class.java) &&
                !Serializable::class.java.isAssignableFrom(FertilizerDataRow::class.java)
            ) {
                throw UnsupportedOperationException(
                    FertilizerDataRow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A value of another type under this key throws ClassCastException here.
            val fertilizerDataRow = bundle["fertilizerDataRow"] as FertilizerDataRow?
            if (fertilizerDataRow == null) {
                throw IllegalArgumentException("Argument \"fertilizerDataRow\" is marked as non-null but was passed a null value.")
            }
            return StoreDetailFertilizerFragmentArgs(fertilizerDataRow)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StoreDetailFertilizerFragmentArgs) return false
        if (fertilizerDataRow != other.fertilizerDataRow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fertilizerDataRow.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreDetailFragmentFertilizerArgs(fertilizerDataRow=$fertilizerDataRow)"
    }
}
