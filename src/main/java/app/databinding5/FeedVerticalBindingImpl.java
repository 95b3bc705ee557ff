/*
 * Binds a vertical channel layout to ChannelBinding, with an included header whose
 * ProfileHeaderBinding fills slot 13 and an optional loading view wrapped by
 * ShimmerLoadingBinding. mapBindings fills 23 slots from sIncludes and sViewsWithIds, and the
 * array constructor passes them to the superclass by position. Dirty state is the single bit 0x2:
 * invalidateAll sets it and invalidates the header, and executeBindings clears it under the lock,
 * themes ten views, then runs the header. Pending work is reported while either this binding or
 * the header is dirty. FeedVerticalAltBindingImpl holds the same code.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public class FeedVerticalBindingImpl extends ChannelBinding  {

    /**
     * The view in slot 1 contains an include of feed_vertical_right_option, and mapBindings puts
     * the include's binding, not a view, into slot 13.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size here and the count given to mapBindings are both 23 and have to change
        // together.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"miriria_feed_vertical_right_option"},
            new int[] {13},
            new int[] {LayoutIds.feed_vertical_right_option});
        sViewsWithIds = new SparseIntArray();
        // Id-keyed slots are 12 and 14 to 22; 13 belongs to the include, and 0 to 11 are found
        // without this map.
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

    public FeedVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FeedVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives one local field. Slot 12 becomes a ShimmerLoadingBinding only
        // when a view with that id was found, otherwise null.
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
        // Makes the header binding a contained child of this binding.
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
        // Called last so the field initializer has already run; it leaves only bit 0x2 set and
        // also marks the header dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Keeps the header in step, so a full invalidate rebinds both layouts in one pass.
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
        // Reports the header's pending work too, because the header rebinds only through this
        // binding's executeBindings.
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
        // 0x2 is the only bit read; it is set by invalidateAll and by the initial all-ones flags,
        // so the first pass always applies these colors.
        if ((dirtyFlags & 0x2L) != 0) {
                    ThemeColorBinder.setTabBarImageTint(this.backButton, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.titleText, 1);
                    ThemeColorsKt.applyTertiaryTextColor(this.nameText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.countText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.handleText, 1);
                    // Passes 6 to the gradient helper where the text and tint helpers receive 1;
                    // the values are used as given.
                    ThemeColorBinder.setButtonGradientBackground(this.avatarImage, 6);
                    ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
                    ThemeColorsKt.applyTabBarProgressTint(this.pagingBar, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.emptyTitleText, 1);
                    ThemeColorsKt.applyDefaultTextColor(this.emptySubtitleText, 1);
        }
        // Outside the bit check, so the header decides from its own flags whether it has work.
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
