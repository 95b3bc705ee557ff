package app.databinding;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included layout whose views nobody reads: it holds the include's root.
 */
public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The row's title, where the row has one (the comment sheet's header). */
  @Nullable
  public final TextView titleText;

  private ActionRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.titleText = rootView.findViewById(app.R.id.headerTitleText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActionRowBinding(rootView);
  }
}
