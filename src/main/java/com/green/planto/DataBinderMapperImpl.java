/*
 * Maps the fragment_login layout to its data binding class and back. getDataBinder turns a layout
 * resource id into a local code through layoutIds, checks the root view's tag, and builds a
 * PinEntryBindingImpl. getLayoutId does the reverse lookup from that tag to the resource id.
 * Unknown layouts and tags yield null or 0, and collectDependencies adds the base adapters mapper
 * alongside this one.
 */
package com.green.planto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.PinEntryBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  final static int LAYOUT_FRAGMENTLOGIN = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout other than fragment_login
    // fails the > 0 test and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLOGIN: {
          // Only this exact tag is accepted; a root view carrying any other non-null tag throws
          // instead of returning a binding.
          if ("layout/fragment_login_0".equals(tag)) {
            return new PinEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // fragment_login is a single-root layout, so no binding is made from several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The same tag yields R.layout.fragment_login; any other tag, null included, yields 0.
    return "layout/fragment_login_0".equals(tag) ? R.layout.fragment_login : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

}
