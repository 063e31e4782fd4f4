/*
 * Lists pest annotation results from the host activity's ANNOTATION_IMAGE_PEST extra and opens
 * pest details when a row is tapped. setupViews sets a vertical layout on the recycler. Only when
 * the extra exists does it cast the extra to AnnotateResponsePest and post a PestAdapterLoader
 * built from this fragment and the data. onItemClick is the Int listener passed to that loader,
 * and it navigates to the pest info screen.
 */
package com.green.planto.ui.jalviLix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.green.planto.R.id as AppIds
import app.listener.ItemClickListener
import app.jalvilix.load.PestAdapterLoader

import com.green.planto.R
import com.green.planto.data.responses.AnnotateResponsePest
import com.green.planto.ui.BaseFragment

class AnnotateResponsePestFragment : BaseFragment(), ItemClickListener<Int> {

    /**
     * Uninitialized until setupViews finds the extra, so reading it earlier throws.
     */
    lateinit var annotateResponsePest: AnnotateResponsePest

    companion object {

        const val zeroCode = 0
    }

    override fun setupViews() {

        requireView().findViewById<RecyclerView>(AppIds.recyclerAnnotationPest).run {
            layoutManager = LinearLayoutManager(context)
        }

        if(activity?.intent?.getSerializableExtra("ANNOTATION_IMAGE_PEST")!=null){
            annotateResponsePest = activity?.intent?.getSerializableExtra("ANNOTATION_IMAGE_PEST") as AnnotateResponsePest
            val data = annotateResponsePest.data
            requireView().findViewById<RecyclerView>(AppIds.recyclerAnnotationPest).post(
                PestAdapterLoader(
                    this,
                    data
                )
            )
        }
    }


    override fun onItemClick(view: View, position: Int, item: Int) {

        NavHostFragment.findNavController(this)
            .navigate(
                R.id.action_annotateResponsePestFragment_to_pestsInfoFragment,
                Bundle().apply {
                    // The clicked item itself is passed as pestId; position is not used.
                    putInt("pestId", item)

                },
                null
            )


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_annotation_response_pest, container, false)
    }

}
