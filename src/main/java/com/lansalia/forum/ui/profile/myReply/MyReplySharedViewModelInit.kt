package com.lansalia.forum.ui.profile.myReply

import androidx.fragment.app.Fragment
import app.forum.tabs.OrderFilterViewModel
import com.google.firebase.messaging.FcmExecutors

/**
 * Obtains the OrderFilterViewModel for this fragment, with no qualifier or parameters.
 */
class MyReplySharedViewModelInit(val fragment: Fragment) : Function0<OrderFilterViewModel> {
  override fun invoke(): OrderFilterViewModel =
      FcmExecutors.m0(fragment, OrderFilterViewModel::class, null, null)
}
