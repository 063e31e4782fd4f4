/*
 * Hosts the forum screens. It refuses to start without a current user in the injected CURRENT_USER
 * session, creates a non-cancelable loading dialog that it hands to the injected DialogHolder, and
 * sets up the toolbar. The activity-scoped AppViewModel drives the profile item's visibility and
 * the toolbar title through observers. The toolbar menu and a flag in the launch intent both
 * navigate the main nav host to the profile fragment. The dialog is released in onDestroy, and a
 * granted image permission is published back to the view model.
 */
package com.lansalia.forum.ui.activity

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import app.forum.core.R
import app.forum.dialog.DialogHolder
import app.forum.listeners.AppViewModel
import app.forum.listeners.BackClickListener
import app.forum.listeners.MenuVisibilityObserver
import app.forum.listeners.ToolbarTitleObserver
import app.forum.user.UserInfo2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ForumActivity : AppCompatActivity() {
    companion object {
    }

    val viewModel: AppViewModel by viewModel<AppViewModel>()
    private val loadingHolder: DialogHolder by inject()
    /**
     * Resolved by the CURRENT_USER qualifier; onCreate requires its user to be non-null.
     */
    private val session: UserInfo2 by inject(named("CURRENT_USER"))

    /**
     * Read by onPrepareOptionsMenu to show or hide the profile item; it starts visible.
     */
    @JvmField
    var profileMenuVisible = true

    fun openProfile() {
        // The nav host fragment must exist and already have a view, so this works only after
        // setContentView; otherwise the !! or requireView throws.
        val navController = Navigation.findNavController(supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.requireView())
        navController.navigate(R.id.profileFragment, null, null)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_forum)
        // Throwing here aborts creation, so the screen never opens without a current user.
        if (session.user == null) {
            throw Exception("you must login in pars")
        }

        // The dialog is stored in the shared holder for other code to show, and neither back nor
        // an outside touch can dismiss it.
        loadingHolder.dialog = Dialog(this).apply {
            setContentView(R.layout.dialog_loading_forum)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        viewModel.profileMenuVisibility.observe(this, MenuVisibilityObserver(this))

        viewModel.toolbarTitle.observe(this, ToolbarTitleObserver(this))

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener(this))

        // The profile opens only when the intent carries a "bundle" extra whose showProfile flag
        // is true; without either, the default start destination stays.
        intent?.apply {
            this@apply.getBundleExtra("bundle")?.apply {
                if (getBoolean("showProfile", false))
                    openProfile()
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_forum, menu)
        return true
    }

    override fun onDestroy() {
        // Dismissing and clearing the reference stops the holder from keeping this activity's
        // dialog after destruction.
        loadingHolder.dialog?.dismiss()
        loadingHolder.dialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == R.id.actionProfile) {
            openProfile()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        try {
            // Any exception here, such as a null menu or a missing item, is caught and ignored, so
            // the menu is still prepared.
            menu!!.findItem(R.id.actionProfile).isVisible = profileMenuVisible
        } catch (e: Exception) {
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Permission request made before picking an image
        if (requestCode == 2) {
            // One denied result shows the toast and returns, so the flag below is set only when no
            // result is denied; an empty result array also sets it.
            grantResults.forEach {
                if (it == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "برای انتخاب عکس این دسترسی لازم است", Toast.LENGTH_SHORT)
                            .show()
                    return
                }
            }
            viewModel.imagePermissionGranted.value = true
        }
    }
}
