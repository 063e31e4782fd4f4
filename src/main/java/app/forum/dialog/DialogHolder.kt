/*
 * Mutable holder for one nullable Dialog reference, so several callers can share one dialog slot.
 */
package app.forum.dialog

import android.app.Dialog

class DialogHolder {
    var dialog : Dialog?= null
}
