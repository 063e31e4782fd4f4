/*
 * Mirrors the fertilizer arguments for the store item detail screen. fromBundle requires the
 * storeDataRow key, a Parcelable or Serializable row type and a non-null value. equals and
 * hashCode compare only the row.
 */
package app.store.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.green.planto.models.StoreDataRow
import java.io.Serializable

class StoreDetailFragmentArgs(val storeDataRow: StoreDataRow) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailFragmentArgs {
            // This must run before the read below, so a parcelled StoreDataRow is rebuilt with the
            // app's class loader.
            bundle.classLoader = StoreDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("storeDataRow")) {
                throw IllegalArgumentException("Required argument \"storeDataRow\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(StoreDataRow::class.java) &&
                !Serializable::class.java.isAssignableFrom(StoreDataRow::class.java)
            ) {
                throw UnsupportedOperationException(
                    StoreDataRow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The nullable cast lets an explicit null reach the check below, which raises
            // IllegalArgumentException. A value of another type throws ClassCastException instead.
            val storeDataRow = bundle["storeDataRow"] as StoreDataRow?
            if (storeDataRow == null) {
                throw IllegalArgumentException("Argument \"storeDataRow\" is marked as non-null but was passed a null value.")
            }
            return StoreDetailFragmentArgs(storeDataRow)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StoreDetailFragmentArgs) return false
        if (storeDataRow != other.storeDataRow) return false
        return true
    }

    /**
     * Hashes the single field that equals compares, so equal args hash alike.
     */
    override fun hashCode(): Int {
        var result = storeDataRow.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreDetailFragmentArgs(storeDataRow=$storeDataRow)"
    }
}
