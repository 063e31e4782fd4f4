package kotlinx.android.synthetic.main.fragment_video

import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.green.planto.R

// The views of fragment_video as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.imgSearch: ImageView get() = requireView().findViewById(R.id.imgSearch)
val Fragment.imageDrawer: ImageView get() = requireView().findViewById(R.id.imageDrawer)
val Fragment.editSearchVideo: EditText get() = requireView().findViewById(R.id.editSearchVideo)
val Fragment.recyclerVideo: RecyclerView get() = requireView().findViewById(R.id.recyclerVideo)
