/*
 * Lists the annotation result carried in the host activity's intent and opens a detail screen for
 * a tapped row. setupViews gives the recycler a vertical layout. If the intent holds an
 * ANNOTATION_IMAGE extra, it casts that extra to AnnotateResponse and posts an
 * AnnotateAdapterLoader, built from this fragment and the response data, onto the recycler.
 * onItemClick is the ItemClickListener handed to that loader; it packs the FeedsDataRow into a
 * bundle and navigates to the plant info destination.
 */
package com.green.planto.ui.annotate.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.green.planto.R.id as AppIds
import app.listener.ItemClickListener
import app.annotate.load.AnnotateAdapterLoader

import com.green.planto.R
import com.green.planto.data.responses.AnnotateResponse
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.BaseFragment

import java.io.Serializable

class AnnotateResponseFragment : BaseFragment(), ItemClickListener<FeedsDataRow> {


    /**
     * Set only when the intent carries the extra, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var annotateResponse: AnnotateResponse

    companion object {

        const val zeroCode = 0
    }

    override fun setupViews() {

        requireView().findViewById<RecyclerView>(AppIds.recyclerAnnotation).run {
            layoutManager = LinearLayoutManager(context)
        }

        // The extra is read once to test for null and again to cast it, because casting a missing
        // extra to the non-null type would throw.
        if(activity?.intent?.getSerializableExtra("ANNOTATION_IMAGE")!=null){
            annotateResponse = activity?.intent?.getSerializableExtra("ANNOTATION_IMAGE") as AnnotateResponse
        val data = annotateResponse.data
        // post takes the loader as a Runnable and runs it later on the UI thread, after the layout
        // manager above is already in place.
        requireView().findViewById<RecyclerView>(AppIds.recyclerAnnotation).post(
            AnnotateAdapterLoader(
                this,
                data
            )
        )
       }
    }


    override fun onItemClick(view: View, position: Int, item: FeedsDataRow) {

            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.action_annotateResponseFragment_to_plantInfoFragment,
                    Bundle().apply {
                        // The bundle method is chosen at run time: a Parcelable row uses
                        // putParcelable, otherwise a Serializable row uses putSerializable, and
                        // any other type throws before navigation starts.
                        if (Parcelable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
                            putParcelable("feedsDataRow", item as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(FeedsDataRow::class.java)) {
                                throw UnsupportedOperationException(
                                    FeedsDataRow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                            putSerializable("feedsDataRow", item as Serializable)
                        }

                    },
                    null
                )




    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_annotation_response, container, false)
    }
}
