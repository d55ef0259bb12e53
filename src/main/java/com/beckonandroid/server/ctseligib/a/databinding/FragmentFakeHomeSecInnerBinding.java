/*
 * Binds a refreshable grid layout: a back-to-top button, an empty-state text, a SmartRefreshLayout
 * and the grid's RecyclerView, under a FrameLayout root. inflate creates the layout and passes its
 * root to bind. bind checks the four views in order and throws NullPointerException with the first
 * absent id's name. Callers read the public fields and use getRoot().
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ResourceKeys;

public final class FragmentFakeHomeSecInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBackToTop;

  @NonNull
  public final TextView emptyView;

  /**
   * Comes from the SmartRefreshLayout library rather than the platform. bind requires one at
   * R.id.refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGridPaperList;

  private FragmentFakeHomeSecInnerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBackToTop, @NonNull TextView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGridPaperList) {
    this.root = rootView;
    this.btnBackToTop = btnBackToTop;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvGridPaperList = rvGridPaperList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params unless attachToParent is true, in which case it
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_fake_home_sec_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break leaves the first id not found, for example
    // R.id.refresh_layout when only the button and empty text exist.
    int id;
    missingId: {
      id = R.id.btn_back_to_top;
      ImageView btnBackToTop = rootView.findViewById(id);
      if (btnBackToTop == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_grid_paper_list;
      RecyclerView rvGridPaperList = rootView.findViewById(id);
      if (rvGridPaperList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentFakeHomeSecInnerBinding((FrameLayout) rootView, btnBackToTop, emptyView,
          refreshLayout, rvGridPaperList);
    }
    // getResourceName turns the stored id into package:id/name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
