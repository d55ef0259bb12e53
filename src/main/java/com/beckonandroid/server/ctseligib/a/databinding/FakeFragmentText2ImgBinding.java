/*
 * Binds the text-to-image form: a prompt field, three RecyclerViews, a count label and a generate
 * button area, under a scrolling root. inflate creates the layout and passes its root to bind.
 * bind checks the seven views in order and throws NullPointerException with the first absent id's
 * name, so a returned binding never has null fields. Callers use the public fields and place
 * getRoot() on screen.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

import unnamed.ResourceKeys;

public final class FakeFragmentText2ImgBinding implements ViewBinding {
  /**
   * bind casts the inflated root to NestedScrollView, so the whole form sits in one scrolling
   * container. A different root class throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGenerate;

  /**
   * Private, so instances are built only by bind after all seven lookups succeed.
   */
  private FakeFragmentText2ImgBinding(@NonNull NestedScrollView rootView, @NonNull EditText etPrompt,
      @NonNull LinearLayout llGenerate, @NonNull RecyclerView rvKeyword,
      @NonNull RecyclerView rvSize, @NonNull RecyclerView rvStyle, @NonNull TextView tvCount,
      @NonNull TextView tvGenerate) {
    this.rootView = rootView;
    this.etPrompt = etPrompt;
    this.llGenerate = llGenerate;
    this.rvKeyword = rvKeyword;
    this.rvSize = rvSize;
    this.rvStyle = rvStyle;
    this.tvCount = tvCount;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. It is attached by hand when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fake_fragment_text2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.et_prompt;
      EditText etPrompt = rootView.findViewById(id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.ll_generate;
      LinearLayout llGenerate = rootView.findViewById(id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.rv_keyword;
      RecyclerView rvKeyword = rootView.findViewById(id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = rootView.findViewById(id);
      if (tvGenerate == null) {
        break missingId;
      }

      // Reached only when every lookup from et_prompt to tv_generate returned a view.
      return new FakeFragmentText2ImgBinding((NestedScrollView) rootView, etPrompt, llGenerate,
          rvKeyword, rvSize, rvStyle, tvCount, tvGenerate);
    }
    // Runs after a break. getResourceName turns the stored id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
