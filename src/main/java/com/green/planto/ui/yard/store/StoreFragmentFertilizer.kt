/*
 * Lists fertilizer items in a single-column list and opens StoreDetailFragmentFertilizer when one
 * is tapped. setupViews sets a LinearLayoutManager, launches getFertilizerItems in the fragment's
 * lifecycleScope, and observes fertilizerItems with FertilizerFragmentObserver, which is given
 * this fragment. onItemClick puts the tapped FertilizerDataRow into a Bundle and navigates with
 * it.
 */
package com.green.planto.ui.yard.store

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ItemClickListener
import app.store.callbacks.FertilizerAdapter
import app.store.callbacks.FertilizerFragmentObserver
import app.store.callbacks.StoreViewModel
import app.store.callbacks.getFertilizerItems
import com.green.planto.R
import com.green.planto.models.FertilizerDataRow
import com.green.planto.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_fertilizer.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class StoreFragmentFertilizer : BaseFragment(), ItemClickListener<FertilizerDataRow> {

    private val storeViewModel: StoreViewModel by viewModel()
    @JvmField internal var adapter: FertilizerAdapter? = null

    override fun setupViews() {
        recyclerItems.layoutManager = LinearLayoutManager(recyclerItems.context)
        // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { storeViewModel.getFertilizerItems() }

        // Observed with the view lifecycle owner, so delivery stops when this
        // fragment's view is destroyed.
        storeViewModel.fertilizerItems.observe(viewLifecycleOwner, FertilizerFragmentObserver(this))
    }

    override fun onItemClick(view: View, position: Int, value: FertilizerDataRow) {
        val navController = findNavController()
        // The row travels as Parcelable when possible, otherwise as Serializable
        val bundle = Bundle()
        // The check is on the class, so every call takes the same branch; Parcelable is preferred
        // when both apply.
        if (Parcelable::class.java.isAssignableFrom(FertilizerDataRow::class.java)) {
            bundle.putParcelable("fertilizerDataRow", value as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FertilizerDataRow::class.java)) {
                // Reached only if FertilizerDataRow implements neither interface, since a Bundle
                // could not carry it.
                throw UnsupportedOperationException(
                    FertilizerDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The "fertilizerDataRow" key matches the fertilizerDataRow property that
            // StoreDetailFragmentFertilizer reads from its navArgs.
            bundle.putSerializable("fertilizerDataRow", value as Serializable)
        }
        navController.navigate(
            R.id.action_storeFragmentFertilizer_to_storeDetailFragmentFertilizer,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store_fertilizer, container, false)
    }

    /**
     * Only calls super; adds nothing of its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
