/*
 * Concrete video detail binding with no variables. Its work is applying theme colours and keeping
 * an included toolbar binding in step. Construction maps forty-one slots into an array from
 * binding tags, an include table and a view-id table. It then binds the optional nested layouts,
 * clears tags, registers the toolbar as a contained binding and invalidates. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's dirty bit 0x2 and then on the
 * toolbar binding, so every rebind here also reaches the toolbar.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.ViewIds;
import presentation.LayoutIds;

public class VideoDetailBindingImpl extends VideoDetailBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table covers all forty-one slots. Its single include sits under the root, slot 0,
        // and its binding object goes to slot 18 rather than a plain view. The name, slot and
        // layout id arrays are matched by index.
        sIncludes = new IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"plus_saw_presentation_toolbar_layout"},
            new int[] {18},
            new int[] {LayoutIds.plus_saw_presentation_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 17 and 19 to 40 come from these 27 ids, slots 0 to 12 from binding tags in
        // the layout, and slot 18 from the include. Every index from 0 to 40 has one source.
        sViewsWithIds.put(ViewIds.headerInclude, 13);
        sViewsWithIds.put(ViewIds.firstActionRow, 14);
        sViewsWithIds.put(ViewIds.secondActionRow, 15);
        sViewsWithIds.put(ViewIds.thirdActionRow, 16);
        sViewsWithIds.put(ViewIds.fourthActionRow, 17);
        sViewsWithIds.put(ViewIds.descriptionLayout, 19);
        sViewsWithIds.put(ViewIds.bottomLayout, 20);
        sViewsWithIds.put(ViewIds.videoDivider, 21);
        sViewsWithIds.put(ViewIds.videoContentLayout, 22);
        sViewsWithIds.put(ViewIds.videoPlayerView, 23);
        sViewsWithIds.put(ViewIds.videoAvatarImage, 24);
        sViewsWithIds.put(ViewIds.videoProgressBar, 25);
        sViewsWithIds.put(ViewIds.firstIcon, 26);
        sViewsWithIds.put(ViewIds.fifthIcon, 27);
        sViewsWithIds.put(ViewIds.suggestionList, 28);
        sViewsWithIds.put(ViewIds.videoActionLayout, 29);
        sViewsWithIds.put(ViewIds.thirdIcon, 30);
        sViewsWithIds.put(ViewIds.txtInfo, 31);
        sViewsWithIds.put(ViewIds.secondIcon, 32);
        sViewsWithIds.put(ViewIds.txtLabel, 33);
        sViewsWithIds.put(ViewIds.fourthIcon, 34);
        sViewsWithIds.put(ViewIds.sixthIcon, 35);
        sViewsWithIds.put(ViewIds.commentList, 36);
        sViewsWithIds.put(ViewIds.videoTopLayout, 37);
        sViewsWithIds.put(ViewIds.videoPlayerLayout, 38);
        sViewsWithIds.put(ViewIds.videoShimmerLayout, 39);
        sViewsWithIds.put(ViewIds.footerLayout, 40);
    }
    /**
     * Views that are themed but not exposed by the abstract class live here; titleView is slot 5
     * and topBar slot 7.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout topBar;

    public VideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given the include table as well, so slot 18 comes back as a binding, not
        // a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public VideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field to the superclass where the other bindings pass zero. Slots 13 to
        // 17 hold plain views, each wrapped by its binding's bind method or passed as null when
        // empty. Slot 18 already holds a binding and is only cast. Each argument reads a fixed
        // slot, so the tables above and these indices must change together.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[23]
            , bindings[13] != null ? app.databinding.HeaderIncludeBinding.bind((android.view.View) bindings[13]) : null
            , bindings[14] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[14]) : null
            , bindings[15] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[15]) : null
            , bindings[16] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[16]) : null
            , bindings[17] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[34]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[39]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[24]
            , (app.databinding.ImageActionBarBinding) bindings[18]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[33]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[11]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[31]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        // Removes the binding tags that marked slots 0 to 12. Eleven of these views are styled in
        // executeBindings; slots 0 and 10 only lose their tags.
        this.commentInput.setTag(null);
        this.moreImage.setTag(null);
        this.muteImage.setTag(null);
        this.playLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[10]).setTag(null);
        // Set after the super call returns, since these two fields belong to this class, not the
        // abstract one.
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.topBar = (ConstraintLayout) bindings[7];
        this.topBar.setTag(null);
        this.videoView.setTag(null);
        // Registers the toolbar binding as a child of this one, so its rebinding is driven from
        // here.
        setContainedBinding(this.toolbarLayoutBinding);
        this.txtComments.setTag(null);
        this.txtDate.setTag(null);
        this.txtLikes.setTag(null);
        this.txtViews.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it calls into toolbarLayoutBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses bit 0x2, not 0x1, and executeBindings tests the same bit, so
                // both must change together.
                mDirtyFlags = 0x2L;
        }
        // Marks the toolbar dirty too, so the next pass refreshes its views along with these.
        toolbarLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing this binding's lock. A clean parent still reports pending work
        // while the toolbar binding has any.
        if (toolbarLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock and styling happens outside it.
            // Right after invalidateAll the snapshot is 0x2, 0x2 & 0x2 is nonzero, and all eleven
            // views are styled; a second call snapshots 0 and goes straight to the toolbar.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Theme styling is applied once after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
                ThemeColorsKt.applyPrimaryTextColorAlt(this.commentInput, 1);
                ThemeColorBinder.setPrimaryImageTint(this.moreImage, 1);
                ThemeColorBinder.setButtonGradientBackground(this.muteImage, 1);
                ThemeColorBinder.setDisabledBackgroundTintState(this.playLayout, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.titleView, 1);
                ThemeColorBinder.setTabBarBackgroundTintList(this.topBar, 1);
                ThemeColorBinder.setPrimaryImageTint(this.videoView, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.txtComments, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.txtDate, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.txtLikes, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.txtViews, 1);
        }
        // Runs whether or not bit 0x2 was set, so the toolbar's pending bindings execute on every
        // pass of this binding.
        executeBindingsOn(toolbarLayoutBinding);
    }
    /**
     * Starts with all bits set and is replaced by 0x2 in the constructor's invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
