/*
 * Binds the AI result screen's layout: three text buttons, the original image, a progress bar and
 * a RatioLayout, under a LinearLayout root. inflate creates the layout and hands the root to bind.
 * bind returns a binding only when all six views exist and otherwise throws NullPointerException
 * naming the first absent id. Callers use the public fields and getRoot().
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;
import com.wk.ai.view.RatioLayout;

import unnamed.ResourceKeys;

public final class FakeActivityAiresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A custom view class rather than a platform widget. bind still requires one at
   * R.id.ratio_layout.
   */
  @NonNull
  public final RatioLayout ratioLayout;

  private FakeActivityAiresultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgain,
      @NonNull TextView btnBack, @NonNull TextView btnDownload, @NonNull ImageView ivOrigin,
      @NonNull ProgressBar loadingView, @NonNull RatioLayout ratioLayout) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.ivOrigin = ivOrigin;
    this.loadingView = loadingView;
    this.ratioLayout = ratioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fake_activity_airesult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityAiresultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_again;
      TextView btnAgain = rootView.findViewById(id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = rootView.findViewById(id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = rootView.findViewById(id);
      if (ratioLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to LinearLayout, so a
      // different root class throws ClassCastException here.
      return new FakeActivityAiresultBinding((LinearLayout) rootView, btnAgain, btnBack,
          btnDownload, ivOrigin, loadingView, ratioLayout);
    }
    // Runs only after a break. Its message ends with the full resource name of the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
