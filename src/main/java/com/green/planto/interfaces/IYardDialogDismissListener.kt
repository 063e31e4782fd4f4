/*
 * Declares one onDismiss callback for implementations that must also be Serializable.
 */
package com.green.planto.interfaces

import java.io.Serializable

interface IYardDialogDismissListener : Serializable {
    fun onDismiss()

}
