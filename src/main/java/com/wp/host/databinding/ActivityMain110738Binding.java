/*
 * Maps the activity_main_110738 layout onto one immutable holder of typed views. inflate builds
 * the tree and calls bind, and bind walks a fixed list of ids under the root. Each lookup must
 * succeed before the constructor runs, so a built instance never holds a null field. The loading
 * area is exposed as its own nested binding rather than a plain view. Ids are drawn from several R
 * classes, and a failed lookup ends in a NullPointerException naming the first missing id.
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

import com.noober.background.view.BLLinearLayout;
import com.wk.wallpaper.databinding.LayoutHomeLoadingBinding;
import com.wp.host.R;
import com.wp.host.module.main.view.MainTabView;
import com.wp.host.module.main.view.NoSlideViewPager;

import unnamed.ResourceKeys;

public final class ActivityMain110738Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the cast root here, so this and getRoot() return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View errorView;

  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView chosenGuide;

  @NonNull
  public final ImageView floatClose;

  @NonNull
  public final ImageView floatView;

  @NonNull
  public final ImageView packetGuide;

  @NonNull
  public final ImageView packetGuideClose;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout packetGuideLayout;

  /**
   * Built by LayoutHomeLoadingBinding.bind from the view found under loading_view, so the included
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutHomeLoadingBinding loadingBinding;

  @NonNull
  public final MainTabView tabView;

  @NonNull
  public final BLLinearLayout tabWrapper;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every lookup returned a view.
   */
  private ActivityMain110738Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View errorView,
      @NonNull FrameLayout floatContainer, @NonNull Guideline guideline,
      @NonNull ImageView chosenGuide, @NonNull ImageView floatClose, @NonNull ImageView floatView,
      @NonNull ImageView packetGuide, @NonNull ImageView packetGuideClose, @NonNull View line,
      @NonNull RelativeLayout packetGuideLayout, @NonNull LayoutHomeLoadingBinding loadingBinding,
      @NonNull MainTabView tabView, @NonNull BLLinearLayout tabWrapper,
      @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.floatContainer = floatContainer;
    this.guideline = guideline;
    this.chosenGuide = chosenGuide;
    this.floatClose = floatClose;
    this.floatView = floatView;
    this.packetGuide = packetGuide;
    this.packetGuideClose = packetGuideClose;
    this.line = line;
    this.packetGuideLayout = packetGuideLayout;
    this.loadingBinding = loadingBinding;
    this.tabView = tabView;
    this.tabWrapper = tabWrapper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain110738Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain110738Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's root, which bind needs; a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_main_110738, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain110738Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // No lookup is done for the content layout, because it is the root itself. A root that is
      // not a ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and the first null breaks out. If both error_view and
      // tab_view are absent, id still holds error_view when the exception is built, so only that
      // one is reported.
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
      ImageView chosenGuide = rootView.findViewById(id);
      if (chosenGuide == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_float_close;
      ImageView floatClose = rootView.findViewById(id);
      if (floatClose == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_float_view;
      ImageView floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.iv_packet_guide;
      ImageView packetGuide = rootView.findViewById(id);
      if (packetGuide == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.iv_packet_guide_close;
      ImageView packetGuideClose = rootView.findViewById(id);
      if (packetGuideClose == null) {
        break missingId;
      }

      // This id and the loading_view and view_pager ids come from a different R class than the
      // rest; findViewById still searches the whole tree under rootView.
      id = com.wk.ai.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = com.config.delusi.R.id.ll_packet_guide;
      RelativeLayout packetGuideLayout = rootView.findViewById(id);
      if (packetGuideLayout == null) {
        break missingId;
      }

      id = com.wk.ai.R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after loadingView is known to be non-null; the included layout's children are
      // left to the nested binding class.
      LayoutHomeLoadingBinding loadingBinding = LayoutHomeLoadingBinding.bind(loadingView);

      id = com.config.delusi.R.id.tab_view;
      MainTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      // The tab wrapper is found under tab_wrapper in the host R class.
      id = R.id.tab_wrapper;
      BLLinearLayout tabWrapper = rootView.findViewById(id);
      if (tabWrapper == null) {
        break missingId;
      }

      id = com.wk.ai.R.id.view_pager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as contentLayout; the argument order must match
      // the constructor's parameter order.
      return new ActivityMain110738Binding((ConstraintLayout) rootView, contentLayout, errorView,
          floatContainer, guideline, chosenGuide, floatClose, floatView, packetGuide,
          packetGuideClose, line, packetGuideLayout, loadingBinding, tabView, tabWrapper,
          viewPager);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName turns it
    // into its full package:type/entry name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
