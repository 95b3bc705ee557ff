/*
 * Holds typed references to the views of the skip_option_layout resource. Either inflate overload
 * builds the view tree and hands it to bind, which looks up each required child by id and wraps
 * the root and children in one immutable object. The root is used twice, as getRoot and as
 * skipButtonParent, and a missing child stops binding with a NullPointerException that names its
 * id.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class SkipOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout skipButton;

  @NonNull
  public final FrameLayout skipButtonParent;

  @NonNull
  public final TextView skipLabel;

  private SkipOptionLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout skipButton,
      @NonNull FrameLayout skipButtonParent, @NonNull TextView skipLabel) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.skipButtonParent = skipButtonParent;
    this.skipLabel = skipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout parameters, and
    // attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.skip_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkipOptionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.skip_button;
      FrameLayout skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // No lookup happens here because the parent view is the root itself, so a root that is not a
      // FrameLayout fails with ClassCastException rather than with the missing-id error.
      FrameLayout skipButtonParent = (FrameLayout) rootView;

      id = R.id.skip_label;
      TextView skipLabel = rootView.findViewById(id);
      if (skipLabel == null) {
        break missingId;
      }

      return new SkipOptionLayoutBinding((FrameLayout) rootView, skipButton, skipButtonParent,
          skipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
