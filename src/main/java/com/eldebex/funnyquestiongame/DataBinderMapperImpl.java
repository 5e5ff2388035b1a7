/*
 * Data-binding mapper for this module. The static table maps three row layouts to small constants,
 * but every lookup method returns null or 0, so no binding comes from here. collectDependencies
 * lists the base-adapters library mapper as its only dependency.
 */
package com.eldebex.funnyquestiongame;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ROWHOMEITEM = 1;
  private static final int LAYOUT_ROWITEM = 2;
  private static final int LAYOUT_ROWNATIVEAD = 3;
  /**
   * Sized for the three layouts it is filled with in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldebex.funnyquestiongame.R.layout.row_home_item, LAYOUT_ROWHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldebex.funnyquestiongame.R.layout.row_item, LAYOUT_ROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldebex.funnyquestiongame.R.layout.row_native_ad, LAYOUT_ROWNATIVEAD);
  }
  /**
   * No binding classes are generated for this module's layouts, so a known layout binds to nothing
   * as well as an unknown one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means that no tag resolves to a layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers returned here are consulted as well, so bindings from the base-adapters library are
    // still found through this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
