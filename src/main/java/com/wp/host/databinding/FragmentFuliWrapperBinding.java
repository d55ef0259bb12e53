/*
 * Binds a wrapper layout whose FrameLayout root holds one inner FrameLayout with the
 * fuli_fr_container id. With a single child to check, bind needs no labeled block. It throws
 * directly, naming that id, when the child is absent.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wp.host.R;

import unnamed.ResourceKeys;

public final class FragmentFuliWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout fuliContainer;

  private FragmentFuliWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout fuliContainer) {
    this.root = rootView;
    this.rootFrame = rootFrame;
    this.fuliContainer = fuliContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fuli_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuliWrapperBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before the child is
    // looked up; the same object later fills both root and rootFrame.
    FrameLayout rootFrame = (FrameLayout) rootView;

    FrameLayout fuliContainer = rootView.findViewById(R.id.fuli_fr_container);
    if (fuliContainer == null) {
      // The id is given literally here because there is no shared id variable to report from.
      String missingId = rootView.getResources().getResourceName(R.id.fuli_fr_container);
      throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
    }

    return new FragmentFuliWrapperBinding(rootFrame, rootFrame, fuliContainer);
  }
}
