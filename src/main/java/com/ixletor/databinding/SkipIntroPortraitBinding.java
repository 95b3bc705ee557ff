/*
 * Binds the portrait skip layout: a FrameLayout root that holds a skip_button frame and a
 * skip_label text view. bind finds skip_button, then skip_label, and throws a NullPointerException
 * naming whichever is missing first. The root is stored twice, as rootView and as
 * skipButtonParent.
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

public final class SkipIntroPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout skipButton;

  /**
   * The same object as the root, so this field and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout skipButtonParent;

  @NonNull
  public final TextView skipLabel;

  private SkipIntroPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout skipButton, @NonNull FrameLayout skipButtonParent,
      @NonNull TextView skipLabel) {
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
  public static SkipIntroPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipIntroPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params without attaching; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.skip_intro_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkipIntroPortraitBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.skip_button;
      FrameLayout skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be reported missing, but the cast
      // requires the inflated or included root to be a FrameLayout.
      FrameLayout skipButtonParent = (FrameLayout) rootView;

      id = R.id.skip_label;
      TextView skipLabel = rootView.findViewById(id);
      if (skipLabel == null) {
        break missingId;
      }

      return new SkipIntroPortraitBinding((FrameLayout) rootView, skipButton, skipButtonParent,
          skipLabel);
    }
    // Only skip_button or skip_label can reach this point, because the root itself is never looked
    // up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
