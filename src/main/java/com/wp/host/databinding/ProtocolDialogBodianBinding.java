/*
 * Binds the protocol dialog layout, whose BLRelativeLayout root holds agree and disagree buttons,
 * a scroll view and three text views. inflate produces the view tree and passes the root to bind.
 * bind looks up all six children by id in order and throws with the resource name of the first
 * that is missing.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.wp.host.R;

import unnamed.ResourceKeys;

public final class ProtocolDialogBodianBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout root;

  /**
   * Both buttons are typed BLTextView, so a plain TextView under either id fails the cast in bind.
   */
  @NonNull
  public final BLTextView agree;

  @NonNull
  public final BLTextView disagree;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private ProtocolDialogBodianBinding(@NonNull BLRelativeLayout rootView,
      @NonNull BLTextView agree, @NonNull BLTextView disagree, @NonNull ScrollView svContent,
      @NonNull TextView tvDesc, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.svContent = svContent;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProtocolDialogBodianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBodianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; a non-null parent is required only when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.protocol_dialog_bodian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogBodianBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the missing view's id; if
    // agree and tvTitle were both absent, only agree's id is reported.
    missingId: {
      id = R.id.agree;
      BLTextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      BLTextView disagree = rootView.findViewById(id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a BLRelativeLayout
      // throws ClassCastException here.
      return new ProtocolDialogBodianBinding((BLRelativeLayout) rootView, agree, disagree, svContent,
          tvDesc, tvDetail, tvTitle);
    }
    // Turns the missing id into its resource name and appends it to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
