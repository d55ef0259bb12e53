/*
 * Wraps the activity_launch layout in a typed holder. The layout can be inflated fresh, with the
 * root optionally attached to a parent, or an existing root can be handed to bind. bind looks up
 * the StartupView child and pairs it with the ConstraintLayout root, and throws
 * NullPointerException with the missing id's resource name if the lookup fails.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wp.host.R;
import com.wp.host.module.launch.widgets.StartupView;

import unnamed.ResourceKeys;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StartupView startupView;

  /**
   * Only bind calls this, once startupView is known to be non-null.
   */
  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull StartupView startupView) {
    this.rootView = rootView;
    this.startupView = startupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.startupview;
      StartupView startupView = rootView.findViewById(id);
      if (startupView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, startupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceKeys.decode("").concat(missingId));
  }
}
