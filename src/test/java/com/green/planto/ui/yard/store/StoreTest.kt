/*
 * Runs the plant and fertilizer stores in MainActivity under Robolectric against the stub shop
 * that ServerTest starts, then reads what the shop received through StoreApi.of(server).orders and
 * alters login state through UserApi. Helpers wait until a list has an adapter and a bound first
 * row, fill in the order form, and move the quantity picker the way a user would, firing its
 * listener. Toast text is read from the R.id.text view inside the latest toast's custom view. The
 * tests cover listing and discounted prices, the photo dialog, the empty-field check, the fields
 * the stub receives, a refused order, an expired login in two timings, a stale row tap, and the
 * fertilizer path through the speed-dial popup.
 */
package com.green.planto.ui.yard.store

import android.content.ComponentName
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R
import com.green.planto.ui.MainActivity
import com.green.planto.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import server.StoreApi
import server.UserApi
import testing.openFromDrawer
import testing.openSignedIn
import testing.waitFor
import testing.ServerTest
import java.time.Duration

/** The plant and fertilizer stores against the stub shop, from the drawer and the FAB menu. */
@RunWith(RobolectricTestRunner::class)
class StoreTest : ServerTest() {

    private fun destination(activity: MainActivity) = activity.navController.currentDestination?.id

    /**
     * The text is read from a view inside the toast, so this works for toasts with a custom view.
     * It returns null when no toast has been shown or the view has no R.id.text.
     */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    private fun rows(activity: MainActivity): RecyclerView {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerItems)
        // Both conditions matter: the adapter arrives after the fetch, and holders exist only
        // after layout.
        waitFor(50) { recycler.adapter != null && recycler.findViewHolderForAdapterPosition(0) != null }
        return recycler
    }

    /**
     * Only row 0 is waited on by rows(), so a later position that is not yet laid out makes !!
     * fail.
     */
    private fun row(activity: MainActivity, position: Int): View = rows(activity).findViewHolderForAdapterPosition(position)!!.itemView

    private fun fillOrder(activity: MainActivity, name: String, phone: String, address: String) {
        activity.findViewById<EditText>(R.id.editTransferee).setText(name)
        activity.findViewById<EditText>(R.id.editMobileTransferee).setText(phone)
        activity.findViewById<EditText>(R.id.editAddress).setText(address)
    }

    /** The user turns the quantity picker to [count]. */
    private fun pickCount(activity: MainActivity, count: Int) {
        val picker = activity.findViewById<NumberPicker>(R.id.editOrderCount)
        val old = picker.value
        // Setting value in code does not call the OnValueChangeListener, so the next line calls it
        // by hand with the old and new values, as a user's turn would.
        picker.value = count
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, count)
    }

    /** The photo dialog's picture, fetched from the stub server in place of the placeholder. */
    private fun photoLoaded(activity: MainActivity) = waitFor(50) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The dialog just opened is the last fragment in the host, and a BitmapDrawable means the
        // fetched picture has replaced the placeholder.
        host.childFragmentManager.fragments.last().view?.findViewById<ImageView>(R.id.imageDetail)?.drawable is BitmapDrawable
    }

    /** The order screen of the plant in row [position], filled in with a valid order. */
    private fun filledOrder(position: Int): MainActivity {
        val activity = openSignedIn(server)
        openFromDrawer(activity, R.id.storeFragment)
        row(activity, position).findViewById<View>(R.id.btnEnterStore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fillOrder(activity, "Sara", "09121234567", "12 Garden Street")
        // A description is filled as well, so every field is non-empty and only the quantity or
        // login decides the outcome.
        activity.findViewById<EditText>(R.id.editDescription).setText("-")
        return activity
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling after the click runs the navigation or toast it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun plantStoreListsOpensPhotoAndOrders() {
        val activity = openSignedIn(server)
        openFromDrawer(activity, R.id.storeFragment)
        assertEquals(R.id.storeFragment, destination(activity))
        // The stub shop serves three plants.
        assertEquals(3, rows(activity).adapter!!.itemCount)
        val first = row(activity, 0)
        assertEquals("Monstera", first.findViewById<TextView>(R.id.textPlantName).text.toString())
        // 12500 less 15 %
        assertTrue(first.findViewById<TextView>(R.id.textPriceOff).text.contains("10625"))
        // 12500 × 15 / 100 = 1875 off, leaving 10625; the full 12500 stays on the real-price line.
        assertTrue(first.findViewById<TextView>(R.id.textPriceReal).text.contains("12500"))

        first.findViewById<View>(R.id.btnEnterStore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.storeDetailFragment, destination(activity))
        assertEquals("Monstera", activity.findViewById<TextView>(R.id.textPlantName).text.toString())
        // The plant picture opens the photo dialog, and navigateUp below returns to the detail
        // form.
        click(activity, R.id.imagePlants)
        assertEquals(R.id.storePhotoDialog, destination(activity))
        photoLoaded(activity)
        activity.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()

        // an empty field: the code's message, and nothing is posted
        fillOrder(activity, "Sara", "09121234567", "")
        // Only the address is empty, so the check rejects the form even though the other fields
        // and the description are filled.
        activity.findViewById<EditText>(R.id.editDescription).setText("Ring twice")
        click(activity, R.id.btnEnterStore)
        assertEquals("لطفا تمامی فیلد ها رو پر کنید", lastToast())
        // The pause gives any stray request time to reach the stub before the test asserts that no
        // order arrived.
        Thread.sleep(300)
        assertTrue(StoreApi.of(server).orders.isEmpty())

        fillOrder(activity, "Sara", "09121234567", "12 Garden Street")
        // The picker goes to 2 so the posted count can be told apart from the picker's starting
        // value.
        pickCount(activity, 2)
        click(activity, R.id.btnEnterStore)
        // On success the app returns to the store list, and the test waits for that before reading
        // the order.
        waitFor(50) { destination(activity) == R.id.storeFragment }
        val order = StoreApi.of(server).orders.single()
        assertEquals("Sara", order["name"].asString)
        assertEquals("12 Garden Street", order["address"].asString)
        assertEquals("Ring twice", order["external_info"].asString)
        // The stub receives count and plant id as strings; id 1 belongs to the first row.
        assertEquals("2", order["count"].asString)
        assertEquals("1", order["plant_to_buy_id"].asString)
        assertEquals("درخواست شما با موفقیت ثبت شد", lastToast())
    }

    @Test
    fun aRefusedOrderShowsTheErrorAndStays() {
        // Peace lily: two in stock
        val activity = filledOrder(2)
        // Three is more than the two in stock, so the stub refuses the order.
        pickCount(activity, 3)
        click(activity, R.id.btnEnterStore)
        waitFor(50) { lastToast() == "خطا در ثبت اطلاعات" }
        assertEquals(R.id.storeDetailFragment, destination(activity))
        // The error toast appears, the form stays open, and the stub records no order.
        assertTrue(StoreApi.of(server).orders.isEmpty())
    }

    @Test
    fun anExpiredLoginLogsOut() {
        // Once the stub's tokens are cleared, it rejects the session on the next authorised
        // request, which is the store fetch below.
        val activity = openSignedIn(server)
        UserApi.of(server).appTokens.clear()
        openFromDrawer(activity, R.id.storeFragment)
        // A longer wait, because logout has to finish the activity before LoginActivity is
        // checked.
        waitFor(100) { activity.isFinishing }
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun aTapOnARowWithNoAdapterPositionIsIgnored() {
        // a tap between the list's change and its next layout opens nothing
        val activity = openSignedIn(server)
        // notifyDataSetChanged leaves bound holders without an adapter position until the next
        // layout, and the button is clicked before that layout happens.
        openFromDrawer(activity, R.id.storeFragment)
        val button = row(activity, 0).findViewById<View>(R.id.btnEnterStore)
        rows(activity).adapter!!.notifyDataSetChanged()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click opened nothing, so the store list is still the destination.
        assertEquals(R.id.storeFragment, destination(activity))
    }

    @Test
    fun leavingTheOrderWithinASecondOfAnExpiredLoginDoesNotCrash() {
        // the order's 401 posts a logout a second later; going back before it must not crash
        val activity = filledOrder(0)
        // With the tokens cleared, the order request comes back unauthorised, shows the error
        // toast, and schedules the logout a second later.
        UserApi.of(server).appTokens.clear()
        click(activity, R.id.btnEnterStore)
        // The toast is checked soon after the tap, before the delayed logout can run.
        waitFor(10) { lastToast() == "خطا در ثبت اطلاعات" }
        activity.navController.navigateUp()
        // Two seconds is past the one-second delay, so the pending logout runs while the store
        // list is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.storeFragment, destination(activity))
    }

    @Test
    fun fertilizerStoreListsOpensPhotoAndOrders() {
        // This store is reached through the first child of the speed-dial view and the popup's
        // store action, not through the drawer.
        val activity = openSignedIn(server)
        activity.findViewById<View>(R.id.img_forum).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_store, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.storeFragmentFertilizer, destination(activity))
        // The stub shop serves two fertilizers; the second one is ordered below.
        assertEquals(2, rows(activity).adapter!!.itemCount)
        val second = row(activity, 1)
        assertEquals("Cactus granules", second.findViewById<TextView>(R.id.textFertilizerName).text.toString())
        assertTrue(second.findViewById<TextView>(R.id.textPrice).text.contains("3000"))

        second.findViewById<View>(R.id.btnEnterStore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.storeDetailFragmentFertilizer, destination(activity))
        assertTrue(activity.findViewById<TextView>(R.id.textAnalysis).text.contains("NPK 5-10-15"))
        click(activity, R.id.imageFertilizer)
        assertEquals(R.id.storePhotoFertilizerDialog, destination(activity))
        photoLoaded(activity)
        activity.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()

        // Again the address alone is left empty, and the same validation toast is expected.
        fillOrder(activity, "Reza", "09351234567", "")
        click(activity, R.id.btnEnterStore)
        assertEquals("لطفا تمامی فیلد ها رو پر کنید", lastToast())

        fillOrder(activity, "Reza", "09351234567", "7 Orchard Lane")
        pickCount(activity, 3)
        click(activity, R.id.btnEnterStore)
        waitFor(50) { destination(activity) == R.id.storeFragmentFertilizer }
        val order = StoreApi.of(server).orders.single()
        // Count 3 and fertilizer id 2 (the second row) arrive as strings, next to the phone that
        // was entered.
        assertEquals("3", order["count"].asString)
        assertEquals("2", order["fertilizer_to_buy_id"].asString)
        assertEquals("09351234567", order["phone"].asString)
    }
}
