/*
 * Fragment extension properties for the question forum list layout. Each is fetched again through
 * requireView() and findViewById on every read, so it works only while the fragment's view exists.
 */
package kotlinx.android.synthetic.main.fragment_question_forum

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.green.planto.R
import io.github.yavski.fabspeeddial.FabSpeedDial

// The views of fragment_question_forum as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.askQuestionBtn: MaterialButton get() = requireView().findViewById(R.id.askQuestionBtn)
/**
 * Same widget class as img_forum in activity_main, but looked up under its own id inside the
 * fragment's view.
 */
val Fragment.fabButton: FabSpeedDial get() = requireView().findViewById(R.id.fabButton)
val Fragment.swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefresh)
val Fragment.searchBar: AppCompatEditText get() = requireView().findViewById(R.id.searchBar)
val Fragment.recycleView: RecyclerView get() = requireView().findViewById(R.id.recycleView)
