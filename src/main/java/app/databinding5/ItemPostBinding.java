/*
 * Concrete binding for a post card layout. It finds fifteen views and passes them to
 * PostCardBinding, and there are no variables or data to bind. The first constructor maps the view
 * tree into a fifteen-slot array using sViewsWithIds. The second constructor casts each slot to
 * the type PostCardBinding expects and clears the root's tag. invalidateAll marks the binding
 * dirty and schedules a rebind. executeBindings only clears that mark, and hasPendingBindings
 * reports whether it is still set.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.ViewIds;

public class ItemPostBinding extends PostCardBinding{
  /**
   * Slots 1 to 14 are filled by these ids. Slot 0 is filled from the root's own layout tag.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Pending-update bits, guarded by the lock on this. invalidateAll sets 0x1 and executeBindings
   * resets them to 0.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.frameContainer, 1);
    sViewsWithIds.put(ViewIds.actionLayout, 2);
    sViewsWithIds.put(ViewIds.captionText, 3);
    sViewsWithIds.put(ViewIds.headlineText, 4);
    sViewsWithIds.put(ViewIds.footerLayout, 5);
    sViewsWithIds.put(ViewIds.avatarImage, 6);
    sViewsWithIds.put(ViewIds.subtitleText, 7);
    sViewsWithIds.put(ViewIds.timeText, 8);
    sViewsWithIds.put(ViewIds.countText, 9);
    sViewsWithIds.put(ViewIds.titleText, 10);
    sViewsWithIds.put(ViewIds.nameText, 11);
    sViewsWithIds.put(ViewIds.dividerView, 12);
    sViewsWithIds.put(ViewIds.secondDividerView, 13);
    sViewsWithIds.put(ViewIds.menuIcon, 14);
  }

  public ItemPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the highest slot used, 14, plus one. The null means the layout declares no includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  public ItemPostBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must follow PostCardBinding's parameter order. For example, slot 12 goes to
    // dividerView, slot 13 to dividerView2, and slot 0, the root, becomes contentLayout.
    super(bindingComponent, root, 0
        , (View) bindings[12]
        , (FrameLayout) bindings[1]
        , (ObvaToRegularTextView) bindings[10]
        , (ObvaToRegularTextView) bindings[7]
        , (ObvaToMediumTextView) bindings[11]
        , (ObvaToRegularTextView) bindings[8]
        , (ObvaToRegularTextView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[13]
        , (AppCompatImageView) bindings[14]
        , (ConstraintLayout) bindings[5]
        , (SimpleDraweeView) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (ObvaToMediumTextView) bindings[4]
        , (ObvaToMediumTextView) bindings[3]
    );
    this.mDirtyFlags = -1L;
    // Only the root was found by tag, so only its tag is cleared; the other views were found by
    // id.
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 set above with 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is applied to any view here; this only clears the flags. hasPendingBindings() therefore returns
        // false until invalidateAll() sets them again.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
