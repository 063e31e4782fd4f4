/*
 * Shows the details of one pest, chosen by the pestId navigation argument. setupViews asks the
 * view model to load that pest and lets PestInfoStateObserver, which gets this fragment, render
 * pestDetailLiveData. The bottom bar is hidden while the fragment is resumed and shown again when
 * it stops.
 */
package com.green.planto.ui.pests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.pests.ui.PestInfoStateObserver
import app.pests.ui.PestsInfoFragmentArgs
import app.pests.ui.PestsViewModel
import com.denzcoskun.imageslider.models.SlideModel
import com.green.planto.R
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PestsInfoFragment : BaseFragment() {

    private val args by navArgs<PestsInfoFragmentArgs>()
    private val pestsViewModel: PestsViewModel by viewModel()

    @JvmField val subscriptions = arrayListOf<SlideModel>()
    override fun setupViews() {
        // The load is started before observing; LiveData hands its latest value to a new active
        // observer, so a result that arrives early is still shown.
        pestsViewModel.getPestsId(args.pestId)
        // The observer is tied to the view's lifecycle and is removed when the view is destroyed.
        pestsViewModel.pestDetailLiveData.observe(viewLifecycleOwner, PestInfoStateObserver(this))
    }

    private companion object {
        private const val REQUEST_CODE = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pest_info_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The type check lets the fragment run in a different activity without a
        // ClassCastException.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).hideBottomBar()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume so the bar comes back whenever the user leaves this screen.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showBottomBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
