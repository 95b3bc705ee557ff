/*
 * Concrete data binding for the search video card. It finds the four views by id for its base
 * class, registers itself on the root and tracks one dirty bit. With no variables and no observed
 * fields, a bind pass only clears that bit.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of the plus_saw_discover_all_video_item layout, made by its module's mapper: VideoAdapter's
 * content card (AbstractObvaToCardBinding's views, found by id).
 */
public class ObvaToCardBinding extends AbstractObvaToCardBinding {
  /**
   * Starts with every bit set; invalidateAll narrows it to 0x1, and executeBindings resets it to
   * 0.
   */
  private long mDirtyFlags = -1L;

  public ObvaToCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (SimpleDraweeView) root.findViewById(app.R.id.photoView),
        (ImageView) root.findViewById(app.R.id.imageView),
        (ConstraintLayout) root.findViewById(app.R.id.container),
        (TextView) root.findViewById(app.R.id.titleText));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Runs outside the lock. requestRebind schedules executeBindings instead of running it right
    // away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking the same monitor as hasPendingBindings keeps the flag consistent between threads.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
