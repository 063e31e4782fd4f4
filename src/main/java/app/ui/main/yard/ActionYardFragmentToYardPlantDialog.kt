/*
 * Builds the navigation action from the yard screen to the plant dialog and packs the dismiss
 * listener and the selected feed row into an argument Bundle. getArguments chooses Parcelable or
 * Serializable storage for each value and throws when neither fits.
 */
package app.ui.main.yard

import android.os.Bundle
import android.os.Parcelable

import com.green.planto.interfaces.IYardDialogDismissListener
import com.green.planto.models.FeedsDataRow

import androidx.navigation.NavDirections
import com.green.planto.R

import java.io.Serializable

data class ActionYardFragmentToYardPlantDialog(
    val listener: IYardDialogDismissListener,
    val feedsDataRow: FeedsDataRow
): NavDirections {

    /**
     * The NavController looks up this resource id in the navigation graph.
     */
    override fun getActionId(): Int = R.id.action_yardFragment_to_yardPlantDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test checks the declared interface class, not the runtime listener object, so the
        // branch is fixed by the types. The keys "listener" and "feedsDataRow" are the names a
        // receiver must use to read the values back.
        if (Parcelable::class.java.isAssignableFrom(IYardDialogDismissListener::class.java)) {
            result.putParcelable("listener", this.listener as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IYardDialogDismissListener::class.java)) {
            result.putSerializable("listener", this.listener as Serializable)
        } else {
            throw UnsupportedOperationException(IYardDialogDismissListener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
            result.putParcelable("feedsDataRow", this.feedsDataRow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
            result.putSerializable("feedsDataRow", this.feedsDataRow as Serializable)
        } else {
            throw UnsupportedOperationException(FeedsDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
