/*
 * Shows the login layout and holds a LoadingDialog that Koin injects with this activity as its
 * parameter; when the activity is destroyed, the dialog is cleared and let go of it.
 */
package com.green.planto.ui.login

import android.content.Intent
import android.os.Bundle

import app.billing.loading.LoadingDialog

import com.green.planto.R
import com.green.planto.ui.BaseActivity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginActivity : BaseActivity() {

    /**
     * The dialog is resolved on first access, and parametersOf passes this activity to its Koin
     * definition.
     */
    val loadingDialog by inject<LoadingDialog> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is cleared while it still points at this activity, and only then is that link
        // removed.
        loadingDialog.clear()
        // Drop the reference to this activity held by the injected dialog
        loadingDialog.activity = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
