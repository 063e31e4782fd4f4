/*
 * Rebuilds the two required navigation arguments, a dismiss listener and a FeedsDataRow, from a
 * Bundle. Each argument passes the same checks in turn: the key must exist, its declared type must
 * be Parcelable or Serializable, and the stored value must be non-null. The listener is checked
 * first, so its failure is reported even when the row is also absent, and any failed check throws
 * rather than returning a partial result.
 */
package app.billing.sku

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.green.planto.interfaces.IYardDialogDismissListener
import com.green.planto.models.FeedsDataRow

data class YardPlantDialogArgs(val listener: IYardDialogDismissListener, val feedsDataRow: FeedsDataRow) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YardPlantDialogArgs {
            bundle.setClassLoader(YardPlantDialogArgs::class.java.classLoader)
            val __listener : IYardDialogDismissListener?
            if (bundle.containsKey("listener")) {
                // The check is on the declared class, not the stored object. An interface passes
                // only if it extends Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown before the bundle is read.
                if (!Parcelable::class.java.isAssignableFrom(IYardDialogDismissListener::class.java) &&
                    !java.io.Serializable::class.java.isAssignableFrom(IYardDialogDismissListener::class.java)
                ) {
                    throw UnsupportedOperationException("${IYardDialogDismissListener::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns an untyped value. The nullable cast lets a null reach the
                // check below, while a stored value of another type fails here with
                // ClassCastException.
                __listener = bundle.get("listener") as IYardDialogDismissListener?
                if (__listener == null) {
                    throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            }
            val __feedsDataRow : FeedsDataRow?
            if (bundle.containsKey("feedsDataRow")) {
                if (!Parcelable::class.java.isAssignableFrom(FeedsDataRow::class.java) &&
                    !java.io.Serializable::class.java.isAssignableFrom(FeedsDataRow::class.java)
                ) {
                    throw UnsupportedOperationException("${FeedsDataRow::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
                __feedsDataRow = bundle.get("feedsDataRow") as FeedsDataRow?
                if (__feedsDataRow == null) {
                    throw IllegalArgumentException("Argument \"feedsDataRow\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feedsDataRow\" is missing and does not have an android:defaultValue")
            }
            return YardPlantDialogArgs(__listener, __feedsDataRow)
        }
    }
}
