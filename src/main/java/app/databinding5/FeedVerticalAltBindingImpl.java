/*
 * Binds a vertical channel layout to ChannelBinding. The layout embeds a header layout whose
 * binding sits in slot 13 and a loading view wrapped by ShimmerLoadingBinding. mapBindings fills a
 * 23-slot array using sIncludes and sViewsWithIds, and the array constructor hands each slot to
 * the superclass by position. invalidateAll marks bit 0x2 and also invalidates the header binding.
 * executeBindings themes ten views while that bit was set and then always runs the header's
 * pending bindings, so hasPendingBindings reports work when either binding is dirty. Its code
 * matches FeedVerticalBindingImpl line for line.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public class FeedVerticalAltBindingImpl extends ChannelBinding  {

    /**
     * Declares that the view in slot 1 holds an include of feed_vertical_right_option. mapBindings
     * binds that include and stores its binding in slot 13, which the constructor casts to
     * ProfileHeaderBinding.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 23 must equal the slot count passed to mapBindings below; any include or id slot past 22
        // would not fit.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"miriria_feed_vertical_right_option"},
            new int[] {13},
            new int[] {LayoutIds.feed_vertical_right_option});
        sViewsWithIds = new SparseIntArray();
        // Slots 12 and 14 to 22 come from view ids, slot 13 is taken by the include, and slots 0
        // to 11 are not keyed here.
        sViewsWithIds.put(ViewIds.youtubeLoadingLayout, 12);
        sViewsWithIds.put(ViewIds.backButton, 14);
        sViewsWithIds.put(ViewIds.titleText, 15);
        sViewsWithIds.put(ViewIds.channelPlayer, 16);
        sViewsWithIds.put(ViewIds.videoBackIcon, 17);
        sViewsWithIds.put(ViewIds.bannerLayout, 18);
        sViewsWithIds.put(ViewIds.nameText, 19);
        sViewsWithIds.put(ViewIds.subscribeLayout, 20);
        sViewsWithIds.put(ViewIds.subscribeText, 21);
        sViewsWithIds.put(ViewIds.menuLayout, 22);
    }

    public FeedVerticalAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FeedVerticalAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable field. Slot 12 is wrapped with
        // ShimmerLoadingBinding.bind only when a view was found there. Otherwise null is passed,
        // so the loading binding can be null.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , bindings[12] != null ? ShimmerLoadingBinding.bind((android.view.View) bindings[12]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[9]
            , (ProfileHeaderBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[16]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[8]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[7]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[6]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[15]
            );
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.bannerLayout.setTag(null);
        this.nameText.setTag(null);
        // Registers the header binding as contained in this one, so the library treats it as a
        // child of this binding.
        setContainedBinding(this.appBarBinding);
        this.menuLayout.setTag(null);
        this.countText.setTag(null);
        this.handleText.setTag(null);
        this.avatarImage.setTag(null);
        this.loadingBar.setTag(null);
        this.pagingBar.setTag(null);
        this.emptyTitleText.setTag(null);
        this.emptySubtitleText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-set flags with 0x2 and also
        // invalidates the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header here keeps both bindings dirty together, so one pass rebinds
        // both.
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the header is dirty, since the header's
        // rebind runs through executeBindings here.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 is tested. invalidateAll sets exactly that bit, and the initial all-ones
        // value includes it, so the first pass always themes these views.
        if ((dirtyFlags & 0x2L) != 0) {
                    ThemeColorBinder.setTabBarImageTint(this.backButton, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.titleText, 1);
                    ThemeColorsKt.applyTertiaryTextColor(this.nameText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.countText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.handleText, 1);
                    // The avatar gets a gradient background with 6 where the other calls pass 1;
                    // both values go to the helpers unchanged.
                    ThemeColorBinder.setButtonGradientBackground(this.avatarImage, 6);
                    ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
                    ThemeColorsKt.applyTabBarProgressTint(this.pagingBar, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.emptyTitleText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.emptySubtitleText, 1);
        }
        // Runs outside the dirty check, so the header's own flags decide its work even when this
        // binding had nothing to apply.
        ViewDataBinding.executeBindingsOn(appBarBinding);
    }
    // Pending rebind flags; all bits set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
