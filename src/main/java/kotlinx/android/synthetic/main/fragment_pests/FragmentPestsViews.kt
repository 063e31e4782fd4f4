package kotlinx.android.synthetic.main.fragment_pests

import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R

// The views of fragment_pests as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.imgSearch: ImageView get() = requireView().findViewById(R.id.imgSearch)
val Fragment.imageDrawer: ImageView get() = requireView().findViewById(R.id.imageDrawer)
val Fragment.editSearchPest: EditText get() = requireView().findViewById(R.id.editSearchPest)
val Fragment.recyclerPests: RecyclerView get() = requireView().findViewById(R.id.recyclerPests)
