/*
 * Supplies the OrderFilterViewModel shared through the fragment's activity, via Koin's
 * getSharedViewModel, with no qualifier or parameters.
 */
package com.lansalia.forum.ui.profile.myReply

import androidx.fragment.app.Fragment
import app.forum.tabs.OrderFilterViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MyReplySharedViewModelInit(val fragment: Fragment) : Function0<OrderFilterViewModel> {
  override fun invoke(): OrderFilterViewModel =
      fragment.getSharedViewModel(OrderFilterViewModel::class, null, null)
}
