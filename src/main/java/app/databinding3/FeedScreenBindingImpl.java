/*
 * Builds the feed screen binding from an inflated view tree and applies theme colors to its text
 * views. The two-argument constructor calls mapBindings to collect views into a 30-slot array,
 * using sViewsWithIds for the views it finds by id. It hands that array to the three-argument
 * constructor, which casts each slot into the parent's fields. mDirtyFlags, guarded by
 * synchronizing on this, records whether styling is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings consumes it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class FeedScreenBindingImpl extends FeedScreenBinding {

    /**
     * Maps a view id to its slot in the children array. Slots 12 and 15 through 29 come from this
     * map; the remaining slots are located without an id entry.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 marks the theme styling as pending. Starting at -1 makes the binding report pending
     * work at once, and the constructor's invalidateAll then narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mainSections, 12);
        sViewsWithIds.put(ViewIds.scrollView, 15); // scrollView
        sViewsWithIds.put(ViewIds.emptyLayout, 16);
        sViewsWithIds.put(ViewIds.emptyRecycler, 17);
        sViewsWithIds.put(ViewIds.sectionLayout, 18);
        sViewsWithIds.put(ViewIds.sectionRecycler, 19);
        sViewsWithIds.put(ViewIds.contentLayout, 20);
        sViewsWithIds.put(ViewIds.topRecycler, 21);
        sViewsWithIds.put(ViewIds.bottomLayout, 22);
        sViewsWithIds.put(ViewIds.bottomRecycler, 23);
        sViewsWithIds.put(ViewIds.bottomShimmer, 24);
        sViewsWithIds.put(ViewIds.emptyGroup, 25);
        sViewsWithIds.put(ViewIds.sectionGroup, 26);
        sViewsWithIds.put(ViewIds.titleGroup, 27);
        sViewsWithIds.put(ViewIds.bottomGroup, 28);
        sViewsWithIds.put(ViewIds.infoText, 29);
    }

    public FeedScreenBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 30 is the array size and must stay above the largest slot, 29; an id entry placed past
        // it needs the size raised.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 30, null, sViewsWithIds));
    }

    public FeedScreenBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                  Object[] _children) {
        // Each slot is cast to its field type, so a slot holding a view of another type throws
        // ClassCastException here. footerBinding is created only when slot 12 holds a view and is
        // null otherwise.
        super(_bindingComponent, _root, 0,
                (NestedScrollView) _children[15],
                (ObvaToMediumTextView) _children[5],
                (Group) _children[27],
                (ConstraintLayout) _children[20],
                (ShimmerFrameLayout) _children[10],
                (RecyclerView) _children[21],
                (ObvaToMediumTextView) _children[6],
                (Group) _children[26],
                (ConstraintLayout) _children[18],
                (RecyclerView) _children[19],
                (ObvaToMediumTextView) _children[4],
                (Group) _children[25],
                (ConstraintLayout) _children[16],
                (RecyclerView) _children[17],
                (ObvaToMediumTextView) _children[2],
                (ShimmerFrameLayout) _children[24],
                (ObvaToMediumTextView) _children[1],
                _children[12] != null ? MainSectionsBinding.bind((View) _children[12]) : null,
                (ObvaToMediumTextView) _children[3],
                (ObvaToRegularTextView) _children[29],
                (ShimmerFrameLayout) _children[11],
                (Group) _children[28],
                (ConstraintLayout) _children[22],
                (RecyclerView) _children[23],
                (ObvaToMediumTextView) _children[8],
                (ObvaToMediumTextView) _children[7]);
        ((ConstraintLayout) _children[0]).setTag(null);
        // included layouts are bound but not kept
        if (_children[13] != null) {
            // The null check skips binding when the slot is empty, so a layout without this view
            // still constructs.
            HeaderContentBinding.bind((View) _children[13]);
        }
        if (_children[14] != null) {
            ContentHeaderBinding.bind((View) _children[14]);
        }
        ((ConstraintLayout) _children[9]).setTag(null);
        // Slots 0 through 11 have no entry in sViewsWithIds; each of them has its tag set to null,
        // starting with slots 0 and 9 above.
        this.titleText.setTag(null);
        this.shimmerTop.setTag(null);
        this.headerText.setTag(null);
        this.sectionText.setTag(null);
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.shimmerMiddle.setTag(null);
        this.bottomText.setTag(null);
        this.bottomActionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(_root);
        // Marks styling as pending and requests a rebind, so the theme colors get applied without
        // any action from the caller.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock. An invalidateAll that runs
        // concurrently either lands before the copy and is handled in this pass, or lands after it
        // and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 1, 1 & 1 is nonzero, and all twelve styling
        // calls run. A second call right after sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
            // headerText, sectionText, emptyText and bottomText get both a compound drawable tint
            // and a text color. titleText, footerText, actionText and bottomActionText get only
            // the text color, and subtitleText gets neither.
            ThemeColorBinder.applyCompoundDrawableTint(this.headerText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.headerText, 1);
            ThemeColorBinder.applyCompoundDrawableTint(this.sectionText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.sectionText, 1);
            ThemeColorBinder.applyCompoundDrawableTint(this.emptyText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.emptyText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.footerText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.actionText, 1);
            ThemeColorBinder.applyCompoundDrawableTint(this.bottomText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.bottomText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.bottomActionText, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, including the initial -1 before the constructor
        // finishes.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the value instead of ORing into it, which is enough because bit 0 is the
            // only flag this class reads.
            mDirtyFlags = 1L;
        }
        // Asks the base class to run executeBindings later instead of running it here.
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
