/*
 * Binds the views of the main activity layout to typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and throws as soon as one is absent. The
 * included loading layout is bound through its own binding class, and the root also serves as the
 * constraintLayout field.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.databinding.LayoutHomeLoadingBinding;
import com.wp.host.R;
import com.wp.host.module.main.view.MainTabView;
import com.wp.host.module.main.view.NoSlideViewPager;

import unnamed.ResourceKeys;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as constraintLayout; kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View errorView;

  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivChosenGuide;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivFloatView;

  @NonNull
  public final ImageView ivPacketGuide;

  @NonNull
  public final ImageView ivPacketGuideClose;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llPacketGuide;

  /**
   * Wraps the included loading layout; its own bind checks that layout's children, so a child
   * missing there fails inside that call, not in this class.
   */
  @NonNull
  public final LayoutHomeLoadingBinding loadingView;

  @NonNull
  public final MainTabView tabView;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View errorView,
      @NonNull FrameLayout floatContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivChosenGuide, @NonNull ImageView ivFloatClose,
      @NonNull ImageView ivFloatView, @NonNull ImageView ivPacketGuide,
      @NonNull ImageView ivPacketGuideClose, @NonNull View line,
      @NonNull RelativeLayout llPacketGuide, @NonNull LayoutHomeLoadingBinding loadingView,
      @NonNull MainTabView tabView, @NonNull NoSlideViewPager viewPager) {
    this.root = rootView;
    this.constraintLayout = constraintLayout;
    this.errorView = errorView;
    this.floatContainer = floatContainer;
    this.guideline = guideline;
    this.ivChosenGuide = ivChosenGuide;
    this.ivFloatClose = ivFloatClose;
    this.ivFloatView = ivFloatView;
    this.ivPacketGuide = ivPacketGuide;
    this.ivPacketGuideClose = ivPacketGuideClose;
    this.line = line;
    this.llPacketGuide = llPacketGuide;
    this.loadingView = loadingView;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays unattached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a given parent only shapes the root's layout params
    // here, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and each assignment casts the result to
   * the field type, so a view of the wrong type fails with ClassCastException, not the null check.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was null; the first missing id in this order is the one reported.
    missingId: {
      // The root itself is cast, so a root that is not a ConstraintLayout fails here before any
      // child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Ids come from several R classes (com.config.delusi, com.wk.ai and this module's own), and
      // each one must match a view inside this layout.
      id = com.config.delusi.R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.float_container;
      FrameLayout floatContainer = rootView.findViewById(id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_chosen_guide;
      ImageView ivChosenGuide = rootView.findViewById(id);
      if (ivChosenGuide == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_float_close;
      ImageView ivFloatClose = rootView.findViewById(id);
      if (ivFloatClose == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_float_view;
      ImageView ivFloatView = rootView.findViewById(id);
      if (ivFloatView == null) {
        break missingId;
      }

      id = R.id.iv_packet_guide;
      ImageView ivPacketGuide = rootView.findViewById(id);
      if (ivPacketGuide == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_packet_guide_close;
      ImageView ivPacketGuideClose = rootView.findViewById(id);
      if (ivPacketGuideClose == null) {
        break missingId;
      }

      id = com.wk.ai.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.ll_packet_guide;
      RelativeLayout llPacketGuide = rootView.findViewById(id);
      if (llPacketGuide == null) {
        break missingId;
      }

      id = com.wk.ai.R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutHomeLoadingBinding.bind always receives a
      // non-null view.
      LayoutHomeLoadingBinding binding_loadingView = LayoutHomeLoadingBinding.bind(loadingView);

      id = com.config.delusi.R.id.tab_view;
      MainTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = com.wk.ai.R.id.view_pager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again and passed both as root and as constraintLayout, so the two always
      // refer to the same view.
      return new ActivityMainBinding((ConstraintLayout) rootView, constraintLayout, errorView,
          floatContainer, guideline, ivChosenGuide, ivFloatClose, ivFloatView, ivPacketGuide,
          ivPacketGuideClose, line, llPacketGuide, binding_loadingView, tabView, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the exception message ends with the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
