/*
 * Shows the user's yard plants in a vertical list fed by FeedsViewModel's feedsRows, and turns
 * taps on the drawer icon, the store button and list rows into navigation. setupViews makes this
 * fragment the click listener and attaches YardPlantsObserver to the view lifecycle. A tapped row
 * opens the plant dialog with this fragment and the row, and when onDismiss is called the view
 * model fetches its local data again. Each resume shows the activity's bottom bar and forum button
 * again.
 */
package com.green.planto.ui.yard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R.id as AppIds
import app.billing.sku.DeletePlantsDialog
import app.listener.ItemClickListener
import app.feed.adapter.FeedsViewModel
import app.ui.main.yard.ActionYardFragmentToYardPlantDialog as YardFragmentToPlantDialogAction
import app.ui.main.yard.YardPlantsObserver
import com.green.planto.R
import com.green.planto.interfaces.IYardDialogDismissListener
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment that show user's Plants on the yard
 */
class YardFragment : BaseFragment(), ItemClickListener<FeedsDataRow>, View.OnClickListener,
    IYardDialogDismissListener {
    override fun setupViews() {
        // The drawer icon and the store button both go to onClick below, which tells them apart by
        // view id.
        requireView().findViewById<ImageView>(AppIds.imageDrawer).setOnClickListener(this)

        requireView().findViewById<Button>(AppIds.btnEnterStore).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).apply {
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // The view is the lifecycle owner here, so this observer stays registered only until the
        // view is destroyed, not until the fragment is.
        getViewModel().feedsRows.observe(viewLifecycleOwner, YardPlantsObserver(this))

    }

    /**
     * Koin resolves this on first access, with the hosting activity and this fragment as
     * parameters.
     */
    private val deletePlantsDialog: DeletePlantsDialog by inject {
        parametersOf(activity, this)
    }


    lateinit var alarmManager: AlarmManager
    lateinit var notificationIntent: Intent
    lateinit var pendingIntentWatering: PendingIntent
    /**
     * Koin obtains this lazily, scoped to this fragment rather than its view, so it outlives view
     * recreation.
     */
    private val feedsViewModel by viewModel<FeedsViewModel>()

    /**
     * Java callers see this accessor as getYardViewModel.
     */
    @JvmName("getYardViewModel")
    fun getViewModel(): FeedsViewModel {
        return feedsViewModel
    }

    override fun onItemClick(view: View, position: Int, value: FeedsDataRow) {
        val data = (value as FeedsDataRow)
        // The navigation action carries this fragment along with the tapped row.
        NavHostFragment.findNavController(this).navigate(
            YardFragmentToPlantDialogAction(
                this,
                data
            )
        )
    }

    override fun onClick(view: View?) {
        // A null view has a null id, so it matches no branch and the click is ignored.
        when (view?.id) {
            R.id.imageDrawer -> {
                openDrawer()
            }

            R.id.btnEnterStore -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_yardFragment_to_storeFragment, Bundle(), null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_yard, container, false)
    }

    override fun onResume() {
        // This runs on every resume, so coming back from the store detail screen, which hides the
        // bottom bar in its setupViews, shows it again.
        super.onResume()
        (requireActivity() as MainActivity).showBottomBar()
        (requireActivity() as MainActivity).showForumFab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {


        /**
         * That variable is a default zero int value for code
         */
        const val DEFAULT_CODE: Int = 0
    }

    @JvmField
    var feeds: MutableList<FeedsDataRow> = ArrayList()


    override fun onDismiss() {
        // The view model fetches its local data again once the plant dialog reports that it has
        // closed.
        getViewModel().fetchLocal()
    }
}
