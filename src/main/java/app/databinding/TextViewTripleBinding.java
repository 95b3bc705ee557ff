/*
 * Abstract data-binding holder that exposes a title text, a divider view and a subtitle text. A
 * subclass constructor supplies the three views, and the base class receives the component, root
 * and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class TextViewTripleBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  protected TextViewTripleBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ObvaToRegularTextView titleText,
      @NonNull final View divider, @NonNull final ObvaToRegularTextView subtitleText) {
    // Runs before the three views are stored. They are final from then on.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }
}
