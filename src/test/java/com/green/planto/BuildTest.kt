package com.green.planto

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build's resource step: the aapt-linked table and the manifest reach Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {

    @Test
    fun resourcesAndManifestAreLinked() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Planto", context.getString(R.string.app_name))
        // app.main.R must hold the same ids as com.green.planto.R so code in either package
        // resolves the same resource.
        assertEquals(R.string.app_name, app.main.R.string.app_name)
        // holders with literal ids and R agree through public.xml
        assertEquals(app.main.DrawableIds.like_select, R.drawable.like_select)
        assertEquals(app.main.MenuIds.menu_more, R.menu.menu_more)
        assertEquals(app.main.CustomIds.custom, R.font.custom)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertEquals("com.green.planto.ui.splash.SplashActivity", launcher?.component?.className)
        // setPackage limits resolution to the app itself, so only its own manifest's intent filter
        // can answer.
        val ipgReturn = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("planto://ipg/return"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        assertEquals("ir.zenvadex.bankPayment.module.billing.IPGBillingActivity",
            context.packageManager.resolveActivity(ipgReturn, 0)?.activityInfo?.name)
    }
}
