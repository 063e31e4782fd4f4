/*
 * Shows a paged list of plant feeds with a search box, a drawer button and, for premium users, an
 * animation that reports the remaining subscription time. setupViews builds the FeedsAdapter,
 * starts collecting the view model's default paging flow into it, and registers the fragment
 * itself as the adapter's load-state listener through invoke. A search cancels the previous search
 * collection, submits the new results and flags a scroll to the top, which invoke performs once
 * loading finishes. Tapping an item navigates to the plant info screen with that row in a bundle.
 */
package com.green.planto.ui.home

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R.id as AppIds
import app.feed.adapter.FeedsAdapter
import app.feed.adapter.FeedsViewModel
import app.feed.adapter.SearchActionListener
import app.listener.ItemClickListener
import com.airbnb.lottie.LottieAnimationView
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implementing (CombinedLoadStates) -> Unit lets the fragment itself be passed to
 * addLoadStateListener.
 */
class HomeFragment : BaseFragment(),ItemClickListener<FeedsDataRow> , View.OnClickListener ,(CombinedLoadStates) -> Unit{
    override fun setupViews() {
        requireView().findViewById<ImageView>(AppIds.imgSearch).setOnClickListener(this)
        requireView().findViewById<ImageView>(AppIds.imageDrawer).setOnClickListener(this)
        requireView().findViewById<LottieAnimationView>(AppIds.anim).setOnClickListener(this)
        // Editor actions on the search field go through SearchActionListener, which receives this
        // fragment.
        requireView().findViewById<EditText>(AppIds.editSearchPlants).setOnEditorActionListener(SearchActionListener(this))
        mAdapter = FeedsAdapter(
            requireActivity(),
            this,
            (requireActivity() as MainActivity).purchaseManager
        )

        requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = mAdapter
        }

        mAdapter.addLoadStateListener(this)
        // Collection is tied to the view lifecycle, and collectLatest drops a page stream as soon
        // as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            feedsViewModel.sendRequest().collectLatest {
                mAdapter.submitData(it)
            }
        }
        val purchase = (requireActivity() as MainActivity).purchaseManager

        // The subscription animation, and so its click branch in onClick, can only be reached by
        // premium users.
        if(purchase.isPremium()){
            requireView().findViewById<LottieAnimationView>(AppIds.anim).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LottieAnimationView>(AppIds.anim).visibility = View.GONE

        }

    }

    internal fun doSearch() {
        // Cancelling the prior job keeps an older search from submitting data after a newer one.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            feedsViewModel.searchPlant(requireView().findViewById<EditText>(AppIds.editSearchPlants).text.toString().trim()).collectLatest {
            mAdapter.submitData(it)
        } }
        // Consumed in invoke: the list scrolls to position 0 on the next load state where neither
        // refresh nor append is loading.
        scrollToTopPending = true
    }
    override fun invoke(loadState: CombinedLoadStates) {
        // The loading indicator shows while either refresh or append is in progress; prepend is
        // not checked here.
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading) {
            // loading started

            loadingDialog.showLoading()
        } else {
            // loading ended
            loadingDialog.hideLoading()

            if (scrollToTopPending) {
                requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).scrollToPosition(0)
                scrollToTopPending = false
            }
            // find some error and show it if loading failed
            val possibleErrors = sequenceOf(loadState.append, loadState.prepend, loadState.refresh)
            // Only the first error, in the order append, prepend, refresh, is toasted; for
            // example, when both append and refresh have failed, the append error is shown.
            val error = possibleErrors.filterIsInstance<LoadState.Error>().firstOrNull()
            error?.let {
                Toast.makeText(
                    requireContext(), it.error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }



    override fun onItemClick(view: View, position: Int, value: FeedsDataRow) {

        val controller = NavHostFragment.findNavController(this)
        val bundle = Bundle()
        // the row goes as Parcelable when it can, else as Serializable
        if (Parcelable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
            bundle.putParcelable("feedsDataRow", value as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
                throw UnsupportedOperationException(FeedsDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("feedsDataRow", value as Serializable)
        }
        controller.navigate(R.id.action_homeFragment_to_plantInfoFragment, bundle, null)

    }
    /**
     * These hold the last non-negative remaining time; when the computed time is negative they
     * keep their previous values, starting at 0.
     */
    private var daysRemaining = 0
    private var hoursRemaining = 0
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.imgSearch -> {
                doSearch()
            }
            R.id.imageDrawer -> {
                openDrawer()
            }

            R.id.anim -> {
                // lastCheckTime is multiplied by 1000, so it is treated as seconds and turned into
                // milliseconds.
                val lastUsageDate: Long = (requireActivity() as MainActivity).purchaseManager.lastCheckTime * 1000

                val dateInMillis: Long = Date(lastUsageDate).getTime()

                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                df.setTimeZone(TimeZone.getTimeZone("gmt"))
                val gmtTime = df.format(Date())

                // Formatting and then parsing the current time with the same GMT formatter gives
                // the present moment in epoch milliseconds, truncated to whole seconds.
                val curDateMillis = df.parse(gmtTime)?.getTime()!!

                // Integer division gives whole days, and hours modulo 24; for example, a
                // difference of 90,000,000 ms gives 1 day and 25 % 24 = 1 hour.
                val days: Long = (dateInMillis - curDateMillis) / 86400000
                val hours: Long = (dateInMillis - curDateMillis) / (1 * 60 * 60 * 1000) % 24
                if (days >= 0 && hours >= 0) {
                    daysRemaining = days.toInt()
                    hoursRemaining = hours.toInt()
                }
                // The hours are placed before the days in the message.
                toastHelper.show(" باقی مانده است $hoursRemaining و $daysRemaining از اشتراک شما")
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
    private lateinit var mAdapter: FeedsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
    }


    /**
     * Each time the fragment resumes, it asks MainActivity to show the bottom bar and the forum
     * button.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).showBottomBar()
        (requireActivity() as MainActivity).showForumFab()

    }

    private var scrollToTopPending = false
    private var searchJob: Job? = null
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments of
     * that activity get the same instance.
     */
    private val feedsViewModel: FeedsViewModel by sharedViewModel()
}
