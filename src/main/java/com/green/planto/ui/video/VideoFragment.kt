/*
 * Shows a paged list of videos in a RecyclerView, backed by a VideoAdapter and a Koin-injected
 * VideoViewModel. setupViews wires the click and search listeners, registers the fragment itself
 * as the adapter's load-state listener and starts the first request. invoke then drives the
 * loading dialog and the error toasts. Tapping the search icon replaces any running search job,
 * and tapping a row navigates onward with that row as an argument.
 */
package com.green.planto.ui.video

import android.content.pm.ActivityInfo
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
import app.video.SearchEditorActionListener
import app.video.VideoAdapter
import app.video.VideoViewModel
import app.video.doSearch
import app.video.sendRequest
import com.green.planto.R
import com.green.planto.models.VideoDataRow
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import kotlinx.android.synthetic.main.fragment_video.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoFragment: BaseFragment(), View.OnClickListener ,
    ItemClickListener<VideoDataRow>, (CombinedLoadStates) -> Unit {
    companion object {
        const val INITIAL_VALUE = 0
    }

    internal val videoViewModel by viewModel<VideoViewModel>()
    internal lateinit var mAdapter: VideoAdapter
    /**
     * Holds the most recent search coroutine so that a new tap on the search icon can cancel it
     * first; it is null until the first search.
     */
    internal var searchJob: Job? = null
    override fun setupViews() {
        imgSearch.setOnClickListener(this)
        imageDrawer.setOnClickListener(this)
        editSearchVideo.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
        mAdapter = VideoAdapter(requireActivity(),this)
        recyclerVideo.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = mAdapter
        }
        // This works because the fragment itself implements (CombinedLoadStates) -> Unit, so every
        // load-state change arrives in invoke.
        mAdapter.addLoadStateListener(this)
        // Runs in the view's lifecycleScope, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { sendRequest() }
    }

    override fun invoke(loadState: CombinedLoadStates) {
        when {
            // Either a full refresh or a next-page load counts as busy; a loading prepend on its
            // own does not show the dialog.
            loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading -> {
                loadingDialog.showLoading()
            }
            else -> {
                loadingDialog.hideLoading()
                // When several directions have failed, only one toast is shown, chosen in the
                // order append, prepend, refresh; for example, a failed append wins over a failed
                // refresh.
                val errorState = when {
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                errorState?.let {
                    Toast.makeText(
                        requireContext(),
                        it.error.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: VideoDataRow) {
        // The row is passed under the key videoDataRow, so the destination must read its argument
        // by that name.
        findNavController().navigate(R.id.action_videoFragment_to_videoViewDialog,
            bundleOf("videoDataRow" to item!!))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imgSearch -> {
                // Cancelling first keeps at most one search coroutine active, so an older query is
                // asked to stop before the new one starts.
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch { doSearch() }
            }
            R.id.imageDrawer -> openDrawer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Forces portrait each time the list returns to the foreground; the casts below assume the
        // host activity is MainActivity.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (requireActivity() as MainActivity).showForumFab()
        (requireActivity() as MainActivity).showBottomBar()
    }

}
