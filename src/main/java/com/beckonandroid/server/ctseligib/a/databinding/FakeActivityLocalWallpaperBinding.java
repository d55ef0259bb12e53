/*
 * Binds the local wallpaper screen's layout: back button, preview image, video cover, video
 * container, three text actions and a progress bar, under a FrameLayout root. inflate creates the
 * layout and passes its root to bind. bind looks up nine views by id and throws
 * NullPointerException with the first absent view's resource name if any is not found. Unlike the
 * other views, layoutRoot is not looked up but taken from the root itself.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

import unnamed.ResourceKeys;

public final class FakeActivityLocalWallpaperBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivPreview;
  @NonNull public final ImageView ivVideoCover;
  /**
   * Never looked up by id: bind sets it to the root view, so layoutRoot and getRoot() return the
   * same FrameLayout.
   */
  @NonNull public final FrameLayout layoutRoot;
  @NonNull public final FrameLayout layoutVideo;
  @NonNull public final TextView tvSetVideoWallpaper;
  @NonNull public final TextView tvSetWallpaper;
  @NonNull public final TextView tvUpload;
  @NonNull public final ProgressBar viewLoading;
  @NonNull public final FrameLayout viewVideoItemVideoParent;

  private FakeActivityLocalWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView
      ivBack, @NonNull ImageView ivPreview, @NonNull ImageView ivVideoCover, @NonNull FrameLayout
      layoutRoot, @NonNull FrameLayout layoutVideo, @NonNull TextView tvSetVideoWallpaper, @NonNull
      TextView tvSetWallpaper, @NonNull TextView tvUpload, @NonNull ProgressBar viewLoading,
      @NonNull FrameLayout viewVideoItemVideoParent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivVideoCover = ivVideoCover;
    this.layoutRoot = layoutRoot;
    this.layoutVideo = layoutVideo;
    this.tvSetVideoWallpaper = tvSetVideoWallpaper;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvUpload = tvUpload;
    this.viewLoading = viewLoading;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and attaches by hand afterwards, so a null parent is
    // accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.fake_activity_local_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so a break leaves the id of the view that was not found.
    int id;
    missingId: {
      // Nine lookups, from iv_back through view_video_item_video_parent. For example, if tv_upload
      // is absent, the seven views before it are found and the block ends with id at
      // R.id.tv_upload.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }
      id = R.id.layout_video;
      FrameLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }
      id = R.id.tv_set_video_wallpaper;
      TextView tvSetVideoWallpaper = rootView.findViewById(id);
      if (tvSetVideoWallpaper == null) {
        break missingId;
      }
      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }
      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }
      id = R.id.view_loading;
      ProgressBar viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      id = R.id.view_video_item_video_parent;
      FrameLayout viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }
      // A non-FrameLayout root throws ClassCastException on this line. The same cast in the
      // constructor call makes both root fields point at one object.
      FrameLayout layoutRoot = (FrameLayout) rootView;
      return new FakeActivityLocalWallpaperBinding((FrameLayout) rootView, ivBack, ivPreview,
          ivVideoCover, layoutRoot, layoutVideo, tvSetVideoWallpaper, tvSetWallpaper, tvUpload,
          viewLoading, viewVideoItemVideoParent);
    }
    // Only a break reaches here. The message is the text from ResourceKeys.decode followed by the
    // package:id/name form of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
