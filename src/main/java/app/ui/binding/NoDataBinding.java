/*
 * Declares the three views of the no-data section, an image, a message and a title, as public
 * final fields set once by the constructor, which first hands the component, root and observable
 * field count to the base class.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

public abstract class NoDataBinding extends ViewDataBinding {

  public final AppCompatImageView imageView;

  public final ObvaToBoldTextView tvMessage;

  public final ObvaToBoldTextView tvTitle;

  public NoDataBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView imageView,
      ObvaToBoldTextView tvMessage,
      ObvaToBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }
}
