/*
 * Binds a three-slot layout that declares no variables, applying fixed theme styling to its title
 * and avatar. The constructor pulls the views out of the hierarchy once, and invalidateAll sets
 * the single dirty bit and asks the framework to rebind. executeBindings takes and clears that bit
 * under the object lock, so the styling runs again only after another invalidateAll.
 */
package app.databinding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class AvatarBindingImpl extends AvatarBinding {

    // Pending rebind flags; all bits set until the first bind
    public long dirtyFlags = -1L;

    public AvatarBindingImpl(DataBindingComponent bindingComponent, View view) {
            // With no id map, mapBindings fills all three slots from the layout's binding tags:
            // slot 0 is the root, slot 1 the avatar and slot 2 the title, matching the casts in
            // the next constructor.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
        }
        public AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
                    , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.avatar.setTag(null);
        // setRootTag stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
            invalidateAll();
        }
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }

            // Only bit 1 is tested; after a pass the field is 0, so a second call without
            // invalidateAll skips the styling.
            if ((dirtyFlags & 1) != 0) {
                /*--Text&Images-*/
                ThemeColorsKt.applyPrimaryTextColorAlt(this.title, 1);
                ThemeColorBinder.setTabBarBackgroundTintList(this.avatar, 1);

            }

        }
        @Override
        public boolean hasPendingBindings() {
        synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
            return false;
        }
        @Override
        public void invalidateAll() {
                synchronized (this) {
                    dirtyFlags = 1;
                }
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
