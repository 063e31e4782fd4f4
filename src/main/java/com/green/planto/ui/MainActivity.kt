/*
 * Hosts the app's screens, joining a bottom navigation bar, a side drawer and a floating camera
 * button to one NavController that onCreate obtains. onCreate wires these views, clears the cache
 * directory, attaches analytics, sets the locale and may show an unpaid dialog. It then starts
 * billing, whose success callback is the only place that sets cameraEnabled, so the camera button
 * does nothing until billing reports success. A "Session" counter in service.preferences is
 * checked before it is incremented at the end of onCreate, so the dialog check sees only earlier
 * launches. Activity results go to the billing manager first, and onDestroy releases it.
 */
package com.green.planto.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.analytics.EventTracker
import app.billing.BillingManager
import app.billing.loading.LoadingDialog
import app.ui.main.DestinationChangedListener
import app.ui.main.MainNavigationListener
import app.ui.main.ReviewFlowListener
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.green.planto.R
import com.green.planto.analytics.AnalyticsTrackers
import com.green.planto.dialog.UnpaidDialog
import com.green.planto.interfaces.IOnDialogFragmentDismiss
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.io.File
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class MainActivity : BaseActivity(), View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Resolved from Koin on first access, with this activity and service as parameters;
     * LazyThreadSafetyMode.NONE takes no lock, so it should be read from a single thread.
     */
    val purchaseManager: BillingManager by
    lazy(LazyThreadSafetyMode.NONE) {
        get<BillingManager>(null) { parametersOf(this@MainActivity, service) }
    }
    private val trackerHolder: EventTracker by
    lazy(LazyThreadSafetyMode.NONE) {
        get<EventTracker>(null, null)
    }
    private val uiHelper: LoadingDialog by
    lazy(LazyThreadSafetyMode.NONE) {
        get<LoadingDialog>(null) { parametersOf(this@MainActivity) }
    }

    /**
     * Current navigation controller.
     *
     * Important to NOT use this until onCreate(), or you'll get an IllegalStateException.
     */
    lateinit var navController: NavController

    /**
     * Only the fab is handled; its tap is silently ignored until the billing init callback has set
     * cameraEnabled.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fab -> {
                if (cameraEnabled) {
                    navController.navigate(R.id.cameraChooseFragment, null, null)
                }
            }
        }
    }

    /**
     * Share, rate and privacy are handled directly, and any other item id is handed to the
     * navigation component as a destination. The drawer is closed for every item, and returning
     * true marks the item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.shareApp -> {
                shareText(
                    "${resources.getString(R.string.shareappSubject)} \n\n ${resources.getString(
                        R.string.shareGoogle
                    )}"
                )
            }
            R.id.rateApp -> {
                val reviewManager = ReviewManagerFactory.create(this)
                val request = reviewManager.requestReviewFlow()
                // The listener gets the manager and this activity so it can go on once the review
                // request completes.
                request.addOnCompleteListener(ReviewFlowListener(reviewManager,this))
            }
            R.id.privacy -> {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"))
                startActivity(browserIntent)
            }
            else -> {
                menuItem.onNavDestinationSelected(navController)
            }
        }

        drawer_layout.closeDrawer(GravityCompat.END)
        return true
    }

    /**
     * Returns the same lazy instance as purchaseManager, so reading either one first creates it.
     */
    val purchaseManagers: BillingManager
        get() = purchaseManager

    private var cameraEnabled = false


    /**
     * As a companion field, landscape is shared by every instance and outlives activity recreation
     * within the process; it starts false and only onConfigurationChanged changes it.
     */
    companion object{
        var  landscape: Boolean = false
    }
    /**
     * Recursively delete all files in a directory.
     */
    fun deleteRecursive(fileOrDirectory: File): Boolean {
        // Deletes depth-first, children before their directory; the first failed child ends the
        // walk with false and leaves the remaining entries. A path that is neither a file nor a
        // directory returns false. For dir containing a.txt and sub/b.txt, the order is a.txt,
        // b.txt, sub, dir.
        var ret = false

        if (fileOrDirectory.isDirectory()) {
            val children = fileOrDirectory.list()
            for (i in children.indices) {
                ret = deleteRecursive(File(fileOrDirectory, children[i]))
                if (!ret) {
                    return false
                }
            }
            ret = fileOrDirectory.delete()
        } else if (fileOrDirectory.isFile()) {
            ret = fileOrDirectory.delete()
        }

        return ret
    }

    // Hide bottom navigation
    fun hideBottomBar() {

        bottomAppBar.setVisibility(GONE)
        fab.setVisibility(GONE)
        // Fresh params with zero margins let the nav host content fill the space the hidden bar
        // used; showBottomBar puts the bottom margin back.
        var params: ViewGroup.MarginLayoutParams =
            CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
        params.setMargins(0, 0, 0, 0)
        // The !! throws if no fragment has the nav_host_fragment id; if that fragment has no view
        // yet, the layout is left unchanged.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.view?.setLayoutParams(params);

    }

    // Show bottom navigation
    fun showBottomBar() {

        bottomAppBar.setVisibility(VISIBLE)
        fab.setVisibility(VISIBLE)

        // getDimension already gives pixels for the device's density.
        val marginInPx = resources.getDimension(R.dimen.marginBottom).toInt()
        var params: ViewGroup.MarginLayoutParams =
            CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
        params.setMargins(0, 0, 0, marginInPx);
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.view?.setLayoutParams(params);

        // Moves focus to the fab once it is visible again.
        fab.requestFocus();
    }

    fun showForumFab(){
        img_forum.setVisibility(VISIBLE)
    }

    fun shareText(shareBody: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share Using"))
    }

    // Let the billing manager handle its purchase results first
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult returns true when billing consumed the result, and only then is the
        // base class skipped.
        if (!purchaseManagers.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Track the current screen orientation
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other orientation values leave the flag at its last value.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            landscape = true
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape= false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (uiHelper as LoadingDialog).create(this)

        // Must follow setContentView, because the nav host lives in that layout.
        navController = findNavController(R.id.nav_host_fragment)

        // Setup the bottom navigation view with the navigation controller
        bottomNavigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(DestinationChangedListener.INSTANCE)

        // Connect Navigation Drawer
        navigationView.setNavigationItemSelectedListener(this)
        fab.setOnClickListener(this)
        img_forum.setMenuListener(MainNavigationListener(this))

        // Cache Cleansing
        try {
            val dir = cacheDir
            // cacheDir itself is passed, so the cache directory is removed along with its
            // contents; an exception is printed and onCreate carries on.
            deleteRecursive(dir)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        trackerHolder.tracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.App)

        // Force the English locale and layout direction
        val config = Configuration()
        config.setLocale(Locale("en"))
        config.setLayoutDirection(Locale("en"))
        // The new Configuration carries only the locale and layout direction, and it replaces the
        // current resource configuration.
        resources.updateConfiguration(config, resources.displayMetrics)
        resources.configuration.locale.displayName

        // Offer premium to non-premium users after their first session
        if (!purchaseManagers.isPremium() && service.preferences.getInt("Session", 0) >= 1 && !landscape) {
            val unpaid = UnpaidDialog()
            val callback = object : IOnDialogFragmentDismiss {
                override fun onDismiss() {

                }
            }
            val args = Bundle()
            // The callback is passed as a Serializable argument, and its onDismiss does nothing.
            args.putSerializable("callback",callback)
            unpaid.arguments = args
            unpaid.show(supportFragmentManager, unpaid.tag)
        }


        // Billing starts only after the dialog check; cameraEnabled is set only when onSuccess is
        // called.
        purchaseManagers.init(object : BillingManager.SuccessListener {
            override fun onSuccess() {
                cameraEnabled =true
            }
        })

        // Allow all operations on the main thread
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        // The permissive policy applies to the calling thread, which here is the main thread.
        StrictMode.setThreadPolicy(policy)

        // Read-modify-write of the counter; apply() saves the new value asynchronously.
        service.preferences.edit().putInt("Session", service.preferences.getInt("Session", 0) + 1).apply()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases billing after the base class has run its own teardown.
        purchaseManagers.destroy()
    }

}
