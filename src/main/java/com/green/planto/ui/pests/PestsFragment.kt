/*
 * Shows a paged, searchable list of pests and opens a pest's detail screen when a row is tapped.
 * setupViews wires the clicks, builds the adapter and starts pestsJob, which feeds PagingData from
 * the view model into the adapter. A search click cancels that job and starts a new one that
 * collects the search results instead. The fragment is also the adapter's load-state listener:
 * invoke shows or hides loadingDialog and reports errors in a toast.
 */
package com.green.planto.ui.pests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ItemClickListener
import app.pests.ui.PestsAdapter
import app.pests.ui.PestsViewModel
import app.pests.ui.SearchEditorActionListener
import com.green.planto.R
import com.green.planto.models.PestsDataRow
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import kotlinx.android.synthetic.main.fragment_pests.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing the function type (CombinedLoadStates) -> Unit lets the fragment itself be passed
 * to addLoadStateListener, so invoke runs on every load-state change.
 */
class PestsFragment : BaseFragment(), ItemClickListener<PestsDataRow>, View.OnClickListener,
    (CombinedLoadStates) -> Unit {

    val pestsViewModel: PestsViewModel by viewModel()
    lateinit var mAdapter: PestsAdapter
    /**
     * Holds the one collection that currently feeds mAdapter, so a search can cancel it and
     * replace it.
     */
    internal var pestsJob: Job? = null
    override fun setupViews() {
        imgSearch.setOnClickListener(this)
        imageDrawer.setOnClickListener(this)
        editSearchPest.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
        mAdapter = PestsAdapter(requireActivity(), this).also {
            recyclerPests.layoutManager = LinearLayoutManager(recyclerPests.context)
            recyclerPests.setHasFixedSize(true)
            recyclerPests.adapter = it
            it.addLoadStateListener(this)
        }
        // Launched in the view lifecycle scope so collection stops when the view is destroyed;
        // collectLatest drops an unfinished submitData when newer PagingData arrives.
        pestsJob = viewLifecycleOwner.lifecycleScope.launch {
            pestsViewModel.getPests().collectLatest { mAdapter.submitData(it) }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0
    }

    override fun onItemClick(view: View, position: Int, value: PestsDataRow) {
        // The row's id is sent under the "pestId" key, which the detail screen reads; the !! needs
        // the row to carry a non-null id.
        findNavController().navigate(
            R.id.action_pestsFragment_to_pestsInfoFragment,
            bundleOf("pestId" to value.id!!)
        )
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.imgSearch -> {
                // The old job is cancelled first so the full list and the search results are never
                // both submitted to the same adapter.
                pestsJob?.cancel()
                pestsJob = viewLifecycleOwner.lifecycleScope.launch {
                    pestsViewModel.searchPests(editSearchPest.text.toString())
                        .collectLatest { mAdapter.submitData(it) }
                }
            }
            R.id.imageDrawer -> openDrawer()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pests, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any loading indicator left showing when the view goes away during a load.
        hideLoading()
    }

    override fun invoke(loadState: CombinedLoadStates) {
        // Toggle the loading indicator and show a toast if an error occurred.
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading) {
            loadingDialog.show()
        } else {
            loadingDialog.hide()
            ((loadState.append as? LoadState.Error) ?: (loadState.prepend as? LoadState.Error)
            ?: (loadState.refresh as? LoadState.Error))?.let {
                Toast.makeText(requireContext(), it.error.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).showBottomBar()
        (requireActivity() as MainActivity).showForumFab()
    }


}
