/*
 * Binds a 24-slot layout that declares no variables, applying fixed theme tints, a background and
 * text colors to ten views. The constructor finds the views once: the static id map places 13
 * views at slots 11 to 23, binding tags supply slots 0 to 10, and the casts hand them to
 * FeedFragmentBinding in its declared order. Unlike the document's other bindings, the dirty flag
 * here is bit 8; invalidateAll sets it and requests a rebind, and executeBindings applies all
 * styling in one pass when it finds that bit.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.ViewIds;

public class ContentBindingImpl  extends FeedFragmentBinding {

        // View ids mapped to their slot in the bindings array
        public static final SparseIntArray VIEW_INDEX_MAP;

        static {
            VIEW_INDEX_MAP = new SparseIntArray();
            VIEW_INDEX_MAP.put(ViewIds.feedDivider, 11);
            VIEW_INDEX_MAP.put(ViewIds.feedContainer1, 12);
            VIEW_INDEX_MAP.put(ViewIds.feedViewPager, 13);
            VIEW_INDEX_MAP.put(ViewIds.feedTabLayout, 14);
            VIEW_INDEX_MAP.put(ViewIds.feedContainer2, 15);
            VIEW_INDEX_MAP.put(ViewIds.feedRegularText, 16);
            VIEW_INDEX_MAP.put(ViewIds.feedRecyclerView, 17);
            VIEW_INDEX_MAP.put(ViewIds.feedMediumText, 18);
            VIEW_INDEX_MAP.put(ViewIds.feedContainer3, 19);
            VIEW_INDEX_MAP.put(ViewIds.feedImage1, 20);
            VIEW_INDEX_MAP.put(ViewIds.feedImage2, 21);
            VIEW_INDEX_MAP.put(ViewIds.feedImage3, 22);
            VIEW_INDEX_MAP.put(ViewIds.feedImage4, 23);

        }
        // Pending rebind flags; all bits set until the first bind
        public long dirtyFlags = -1L;

        public ContentBindingImpl(DataBindingComponent bindingComponent, View view) {
            // mapBindings fills 24 slots; for example the view with id feedDivider is placed at
            // bindings[11], which the next constructor casts to View and passes as the sixth
            // argument.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 24, null, VIEW_INDEX_MAP));
        }
        public ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Argument order must match the FeedFragmentBinding constructor, and a slot number
            // changed in VIEW_INDEX_MAP must change in the matching cast too, or the wrong view is
            // passed or a ClassCastException is thrown.
            super(bindingComponent, root, 0
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                    , (android.widget.ImageView) bindings[23]
                    , (android.widget.ImageView) bindings[21]
                    , (android.widget.ImageView) bindings[20]
                    , (android.widget.ImageView) bindings[10]
                    , (android.view.View) bindings[11]
                    , (android.widget.ImageView) bindings[22]
                    , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                    , (androidx.viewpager2.widget.ViewPager2) bindings[13]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[16]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                    , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[18]
                    , (com.google.android.material.tabs.TabLayout) bindings[14]
                    , (android.widget.ProgressBar) bindings[4]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[9]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[7]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[8]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[6]
                    , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            );

            // Eleven tags are cleared, the root and ten views, matching the eleven slots 0 to 10
            // that the id map does not cover.
            this.forYouIcon.setTag(null);
            this.profileImage.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            this.loadingBar.setTag(null);
            this.followingText.setTag(null);
            this.forYouText.setTag(null);
            this.friendsText.setTag(null);
            this.titleText.setTag(null);
            this.subtitleText.setTag(null);
            this.descriptionText.setTag(null);
            this.statusText.setTag(null);

            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;

            // Reading and zeroing the flags under the lock keeps an invalidateAll from another
            // thread from being lost: it is either seen in this snapshot or left set for the next
            // pass.
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }

            // Only bit 8 is tested: with flags at 8, 8 & 8 = 8 and all styling runs; after the
            // pass the field is 0, and 0 & 8 = 0 skips it until the next invalidateAll.
            if ((dirtyFlags & 8) != 0) {
                /*--ThemeDrawables-*/
                ThemeColorBinder.setPrimaryImageTint(this.forYouIcon, 1);
                ThemeColorBinder.setButtonGradientBackground(this.profileImage, 6);
                ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);

                /*--Text&Images-*/
                ThemeColorsKt.applyPrimaryTextColorAlt(this.followingText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.forYouText, 1);
                // friendsText is the only view given two calls, a stroke color and then a tab bar
                // text color, both on the same view.
                ThemeColorBinder.setTabBarStrokeColor(this.friendsText, 2);
                ThemeColorsKt.applyTabBarTextColor(this.friendsText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.descriptionText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.statusText, 1);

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
                // This value and the mask tested in executeBindings must change together, or
                // invalidateAll would mark the binding dirty while executeBindings skipped all
                // styling.
                dirtyFlags = 8;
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
