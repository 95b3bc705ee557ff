/*
 * Binds a 25-slot layout that declares no variables, applying only fixed text colors. The
 * constructor locates the views once: the static id map places 19 views at slots 6 to 24, binding
 * tags supply slots 0 to 5, and the casts hand them to the ProfileHeaderBinding constructor in the
 * order it declares. invalidateAll sets the one dirty bit and requests a rebind, and
 * executeBindings consumes that bit under the lock and applies the default text color to five text
 * views.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class BannerBindingImpl2  extends ProfileHeaderBinding {

        // View ids mapped to their slot in the bindings array
        public static final SparseIntArray VIEW_INDEX_MAP;
        static {
            VIEW_INDEX_MAP = new SparseIntArray();
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer1, 6);
            VIEW_INDEX_MAP.put(ViewIds.bannerImage, 7);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer2, 8);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer3, 9);
            VIEW_INDEX_MAP.put(ViewIds.bannerIcon1, 10);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer4, 11);
            VIEW_INDEX_MAP.put(ViewIds.bannerIcon2, 12);

            VIEW_INDEX_MAP.put(ViewIds.bannerContainer5, 13);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer6, 14);

            VIEW_INDEX_MAP.put(ViewIds.bannerIcon3, 15);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer7, 16);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer8, 17);

            VIEW_INDEX_MAP.put(ViewIds.bannerIcon4, 18);


            VIEW_INDEX_MAP.put(ViewIds.bannerContainer9, 19);

            VIEW_INDEX_MAP.put(ViewIds.bannerContainer10, 20);
            VIEW_INDEX_MAP.put(ViewIds.bannerIcon5, 21);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer11, 22);
            VIEW_INDEX_MAP.put(ViewIds.bannerContainer12, 23);
            VIEW_INDEX_MAP.put(ViewIds.bannerIcon6, 24);

        }
        // Pending rebind flags; all bits set until the first bind
        public long dirtyFlags = -1L;

        public BannerBindingImpl2(DataBindingComponent bindingComponent, View view) {
            // mapBindings walks the hierarchy once and fills 25 slots: slot 0 is the root, slots 1
            // to 5 come from binding tags and slots 6 to 24 from VIEW_INDEX_MAP, so the view with
            // id bannerContainer1 lands at bindings[6].
            this(bindingComponent, view, mapBindings(bindingComponent, view, 25, null, VIEW_INDEX_MAP));
        }
        public BannerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Argument order must match the ProfileHeaderBinding constructor, and each cast reads
            // a fixed slot, so a slot changed in VIEW_INDEX_MAP must change here too, or a view of
            // the wrong type throws ClassCastException.
            super(bindingComponent, root, 0
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                    , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            );

            // Six tags are cleared, the root and five text views, matching the six slots 0 to 5
            // that the id map does not cover.
            this.likesCount.setTag(null);
            this.commentsCount.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            this.countText.setTag(null);
            this.donateText.setTag(null);
            this.followText.setTag(null);
            setRootTag(root);
            // Sets the dirty bit and schedules a rebind, so the colors are applied by a later
            // executeBindings rather than inside the constructor.
            invalidateAll();
        }
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // Reading and zeroing the flags in one synchronized block means an invalidateAll from
            // another thread either lands before the snapshot and is handled in this pass, or
            // after it and leaves the bit set for the next one.
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }

            // Bit 1 is the only flag invalidateAll sets; once a pass leaves the field at 0,
            // nothing is reapplied until the next invalidateAll.
            if ((dirtyFlags & 1) != 0) {
                /*--Text&Images-*/
                ThemeColorsKt.applyDefaultTextColor(this.likesCount, 1);
                ThemeColorsKt.applyDefaultTextColor(this.commentsCount, 1);
                ThemeColorsKt.applyDefaultTextColor(this.countText, 1);
                ThemeColorsKt.applyDefaultTextColor(this.donateText, 1);
                ThemeColorsKt.applyDefaultTextColor(this.followText, 1);

            }
        }
        @Override
        public boolean hasPendingBindings() {
            // Checks only this binding's own flag; any nonzero value, including the initial -1,
            // counts as pending.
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
