/*
 * Lists store items in a two-column grid and opens a detail screen when one is tapped. setupViews
 * sets the grid, launches getStoreItems in the fragment's lifecycleScope, and observes storeItems
 * with StoreFragmentObserver, which is given this fragment. onItemClick packs the tapped
 * StoreDataRow into a Bundle and navigates with it.
 */
package com.green.planto.ui.yard.store

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ItemClickListener
import app.store.callbacks.StoreAdapter
import app.store.callbacks.StoreFragmentObserver
import app.store.callbacks.StoreViewModel
import app.store.callbacks.getStoreItems
import com.green.planto.R
import com.green.planto.models.StoreDataRow
import com.green.planto.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_store.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class StoreFragment : BaseFragment(), ItemClickListener<StoreDataRow> {

    private val storeViewModel: StoreViewModel by viewModel()
    @JvmField internal var adapter: StoreAdapter? = null

    override fun setupViews() {
        recyclerItems.layoutManager = GridLayoutManager(recyclerItems.context, 2)

        lifecycleScope.launch { storeViewModel.getStoreItems() }

        // Observed with this fragment's view as lifecycle owner.
        storeViewModel.storeItems.observe(viewLifecycleOwner, StoreFragmentObserver(this))
    }

    override fun onItemClick(view: View, position: Int, value: StoreDataRow) {
        val navController = findNavController()
        // The row travels as Parcelable when possible, otherwise as Serializable
        val bundle = Bundle()
        // The check is on the class, not the value, so every call takes the same branch. Enums are
        // Serializable, so the Serializable check covers them too.
        if (Parcelable::class.java.isAssignableFrom(StoreDataRow::class.java)) {
            bundle.putParcelable("storeDataRow", value as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StoreDataRow::class.java)) {
                // Thrown only when StoreDataRow is neither Parcelable nor Serializable, since a
                // Bundle can't hold it then.
                throw UnsupportedOperationException(
                    StoreDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("storeDataRow", value as Serializable)
        }
        // The "storeDataRow" key must match the argument name the destination reads.
        navController.navigate(
            R.id.action_storeFragment_to_storeDetailFragment,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    /**
     * Only calls super; adds nothing of its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
