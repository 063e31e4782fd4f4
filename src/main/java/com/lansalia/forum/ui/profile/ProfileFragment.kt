/*
 * Hosts the forum profile screen: a ViewPager with an answers tab and a questions tab, plus a
 * speed-dial button that chooses how the lists are sorted. The chosen order is kept in sortOrder
 * and written to an OrderFilterViewModel obtained through Koin's sharedViewModel. That view model
 * is scoped to the host activity rather than owned by this fragment. setupViews sets the title,
 * builds the sort menu and the tabs, and finally attaches ProfileFabVisibilityObserver to the view
 * model's loading state.
 */
package com.lansalia.forum.ui.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import app.forum.tabs.OrderFilterViewModel
import app.forum.tabs.ProfileFabVisibilityObserver
import app.forum.tabs.TabPagerAdapter
import app.main.CustomIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.green.planto.R.string as StringIds
import com.google.android.material.tabs.TabLayout
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.ui.BaseFragment
import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment
import io.github.yavski.fabspeeddial.FabSpeedDial
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : BaseFragment() {

    companion object {
        private const val startIndex = 0
    }

    private val sharedViewModel: OrderFilterViewModel by sharedViewModel()

    /**
     * Holds the last order written to the shared view model. Each menu branch compares against it,
     * so picking the order already in force writes nothing.
     */
    private var sortOrder: OrderEnum = OrderEnum.time
    /**
     * Both tab fragments come from Koin instead of being constructed here, and setupTabs places
     * them in the pager.
     */
    private val myQuestionsFragment: MyQuestionsFragment by inject()
    private val myReplyFragment: MyReplyFragment by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_profile_forum, container, false)
    }

    override fun setupViews() {
        setTitle(resources.getString(StringIds.f_profileTitle))

        setLoading(false)
        setupFabs()

        setupTabs()
        sharedViewModel.loadingState.value.observe(viewLifecycleOwner, ProfileFabVisibilityObserver(this))
    }

    private fun setupFabs() {
        view!!.findViewById<FabSpeedDial>(ResourceIds.fabButton).apply {
            setMenuListener(object : SimpleMenuListenerAdapter() {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        ResourceIds.action_sort_like -> if (sortOrder != OrderEnum.like) {
                            sortOrder = OrderEnum.like
                            // This write is how the new order reaches the other users of the
                            // shared view model.
                            sharedViewModel.orderState.value.value = sortOrder
                        }
                        ResourceIds.action_sort_time -> if (sortOrder != OrderEnum.time) {
                            sortOrder = OrderEnum.time
                            sharedViewModel.orderState.value.value = sortOrder
                        }
                    }
                    return false
                }
            })
        }
    }

    private fun setupTabs() {
        val viewPagerAdapter = TabPagerAdapter(childFragmentManager).apply {
            // Insertion order fixes the tab positions: answers is index 0 and questions is index
            // 1.
            addFragment(myReplyFragment,
                    getString(StringIds.f_answers))
            addFragment(myQuestionsFragment,
                    getString(StringIds.f_questions))
        }
        val viewPager = view!!.findViewById<ViewPager>(ResourceIds.viewPager)
        viewPager.adapter = viewPagerAdapter
        val tabLayout = view!!.findViewById<TabLayout>(ResourceIds.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        // Apply the custom font in bold to every tab label
        val typeface = ResourcesCompat.getFont(requireContext(), CustomIds.custom)
        // The tab layout's first child holds one view per tab. setupWithViewPager above creates
        // those views, so the font can only be applied after that call. Labels are found by
        // checking each tab's children for a TextView.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i) as ViewGroup
            for (j in 0 until tabView.childCount) {
                val child = tabView.getChildAt(j)
                if (child is TextView) {
                    child.setTypeface(typeface, Typeface.BOLD)
                }
            }
        }
        // Index 1 is the questions tab, so the screen opens on questions rather than answers.
        tabLayout.getTabAt(1)?.select()
    }
}
