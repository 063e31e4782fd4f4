package kotlinx.android.synthetic.main.fragment_store

import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.green.planto.R

// The views of fragment_store as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.recyclerItems: RecyclerView get() = requireView().findViewById(R.id.recyclerItems)
