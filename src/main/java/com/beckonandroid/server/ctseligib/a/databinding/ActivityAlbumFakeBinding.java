/*
 * Holds typed references to the views of the album screen's layout. inflate creates the layout and
 * passes its root to bind. bind looks up every listed view by id and builds the binding only when
 * all eighteen are present. Callers read the public fields directly and place getRoot() on screen.
 * A layout that lacks any listed id ends in a NullPointerException that names that id, so no
 * binding is ever built with null fields.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

import unnamed.ResourceKeys;

public final class ActivityAlbumFakeBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to FrameLayout, so a layout with a different root class
   * throws ClassCastException there.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final LinearLayout clContent;
  @NonNull public final LinearLayout clPreview;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivFullPreview;
  @NonNull public final ImageView ivPreviewClose;
  @NonNull public final ImageView ivSelect;
  @NonNull public final ImageView ivSmallPreview;
  /**
   * The view under R.id.ll_empty is taken as a TextView, and the view under R.id.ll_small_preview
   * as a FrameLayout. A view of another class at either id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull public final TextView llEmpty;
  @NonNull public final FrameLayout llSmallPreview;
  @NonNull public final ProgressBar pbLoading;
  @NonNull public final RelativeLayout rlToolbar;
  @NonNull public final RecyclerView rvAlbum;
  @NonNull public final TextView tvAlbumName;
  @NonNull public final TextView tvPreview;
  @NonNull public final TextView tvPreviewTitle;
  @NonNull public final TextView tvSelect;
  @NonNull public final TextView tvUpload;
  @NonNull public final FrameLayout viewVideoItemVideoParent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAlbumFakeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clContent,
      @NonNull LinearLayout clPreview, @NonNull ImageView ivBack, @NonNull ImageView ivFullPreview,
      @NonNull ImageView ivPreviewClose, @NonNull ImageView ivSelect, @NonNull ImageView
      ivSmallPreview, @NonNull TextView llEmpty, @NonNull FrameLayout llSmallPreview, @NonNull
      ProgressBar pbLoading, @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvAlbum,
      @NonNull TextView tvAlbumName, @NonNull TextView tvPreview, @NonNull TextView tvPreviewTitle,
      @NonNull TextView tvSelect, @NonNull TextView tvUpload, @NonNull FrameLayout
      viewVideoItemVideoParent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPreview = clPreview;
    this.ivBack = ivBack;
    this.ivFullPreview = ivFullPreview;
    this.ivPreviewClose = ivPreviewClose;
    this.ivSelect = ivSelect;
    this.ivSmallPreview = ivSmallPreview;
    this.llEmpty = llEmpty;
    this.llSmallPreview = llSmallPreview;
    this.pbLoading = pbLoading;
    this.rlToolbar = rlToolbar;
    this.rvAlbum = rvAlbum;
    this.tvAlbumName = tvAlbumName;
    this.tvPreview = tvPreview;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvSelect = tvSelect;
    this.tvUpload = tvUpload;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same view that bind received, so it is the root that the inflate methods produced.
    return rootView;
  }

  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand, so the parent still supplies
    // layout params during inflation. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_album_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumFakeBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // Lookups run in the order below, and the first absent view breaks out of the block; later
    // views are not tried. For example, if iv_back is absent, cl_content and cl_preview are found
    // and id is left at R.id.iv_back.
    missingId: {
      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.cl_preview;
      LinearLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_full_preview;
      ImageView ivFullPreview = rootView.findViewById(id);
      if (ivFullPreview == null) {
        break missingId;
      }
      id = R.id.iv_preview_close;
      ImageView ivPreviewClose = rootView.findViewById(id);
      if (ivPreviewClose == null) {
        break missingId;
      }
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.iv_small_preview;
      ImageView ivSmallPreview = rootView.findViewById(id);
      if (ivSmallPreview == null) {
        break missingId;
      }
      id = R.id.ll_empty;
      TextView llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }
      id = R.id.ll_small_preview;
      FrameLayout llSmallPreview = rootView.findViewById(id);
      if (llSmallPreview == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }
      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }
      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }
      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }
      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = rootView.findViewById(id);
      if (tvPreviewTitle == null) {
        break missingId;
      }
      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }
      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }
      id = R.id.view_video_item_video_parent;
      FrameLayout viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups returned a view.
      return new ActivityAlbumFakeBinding((FrameLayout) rootView, clContent, clPreview, ivBack,
          ivFullPreview, ivPreviewClose, ivSelect, ivSmallPreview, llEmpty, llSmallPreview,
          pbLoading, rlToolbar, rvAlbum, tvAlbumName, tvPreview, tvPreviewTitle, tvSelect, tvUpload,
          viewVideoItemVideoParent);
    }
    // getResourceName gives the full package:id/name form of the absent id. It is appended to the
    // text from ResourceKeys.decode to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
