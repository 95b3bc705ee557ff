/*
 * Abstract data binding holding a single SimpleDraweeView; its constructor hands the component,
 * root and local field count to ViewDataBinding and keeps the image view.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  public DraweeImageBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
