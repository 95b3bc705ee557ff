/*
 * Locates the views of a card that holds three text views, an image and a list, and applies theme
 * colors to the text views whenever a rebind runs. mapBindings fills six slots: the root CardView
 * at 0, the three tagged text views at 1 to 3, and the image and list at 4 and 5 through
 * sViewsWithIds. The view fields come from RecyclerCardBindingBase; this class owns only the dirty
 * flag and the color logic.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ThemeColorsKt;
import app.res.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class RecyclerCardBinding extends RecyclerCardBindingBase {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds zero until the constructor sets it to -1 after the superclass constructor returns;
     * invalidateAll then leaves it at 1, and only bit 1 is ever read.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardImage, 4);
        sViewsWithIds.put(ViewIds.cardList, 5);
    }

    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[5]
                , (ObvaToRegularTextView) bindings[3]
                , (ObvaToRegularTextView) bindings[1]
                , (ObvaToRegularTextView) bindings[2]
                , (CardView) bindings[0]
                , (SimpleDraweeView) bindings[4]
        );

        // The three text views and the card were found by tag, so their markers are cleared; the
        // image and list, which were found by id, are not.
        dirtyFlags = -1;
        titleText.setTag(null);
        subtitleText.setTag(null);
        captionText.setTag(null);
        cardView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        // titleText gets both a text color and a tab-bar background tint, and every helper is
        // called with argument 1.
        if ((dirtyFlagSnapshot & 1) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
            ThemeColorsKt.applyTabBarBackgroundTint(this.titleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.captionText, 1);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No binding-variable ids are generated for this layout; variables go through their setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
