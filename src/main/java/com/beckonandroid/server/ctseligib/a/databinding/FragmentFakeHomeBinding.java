/*
 * Binds the home screen's layout: an about icon, a back-to-top icon, an empty-state text, banner
 * and list RecyclerViews and a date label, under a RelativeLayout root. inflate creates the layout
 * and hands the root to bind. bind returns a binding only when all six views exist and otherwise
 * throws NullPointerException naming the first absent id.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

import unnamed.ResourceKeys;

public final class FragmentFakeHomeBinding implements ViewBinding {
  /**
   * Named root here rather than rootView. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivBackTop;

  /**
   * Taken as a TextView despite its layout prefix. A view of another class at R.id.layout_empty
   * throws ClassCastException in bind.
   */
  @NonNull
  public final TextView layoutEmpty;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  private FragmentFakeHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivBackTop, @NonNull TextView layoutEmpty, @NonNull RecyclerView rvBanner,
      @NonNull RecyclerView rvList, @NonNull TextView tvDate) {
    this.root = rootView;
    this.ivAbout = ivAbout;
    this.ivBackTop = ivBackTop;
    this.layoutEmpty = layoutEmpty;
    this.rvBanner = rvBanner;
    this.rvList = rvList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fake_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeBinding bind(@NonNull View rootView) {
    // Holds each id as it is tried. After a break, it identifies the first view not found, for
    // example R.id.rv_banner when the two icons and the empty text exist but the banner list does
    // not.
    int id;
    missingId: {
      id = R.id.iv_about;
      ImageView ivAbout = rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      TextView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = rootView.findViewById(id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentFakeHomeBinding((RelativeLayout) rootView, ivAbout, ivBackTop, layoutEmpty,
          rvBanner, rvList, tvDate);
    }
    // The exception message ends with the full package:id/name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
