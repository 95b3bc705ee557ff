/*
 * Concrete binding for user_profile_item. mapBindings fills a 6-slot array in which only
 * title_text is listed in the id table, at slot 5. The constructor casts slots 1 to 5 into the
 * superclass fields and reads slot 0 as a ConstraintLayout. When bit 0 is dirty, executeBindings
 * calls ThemeColorBinder and ThemeColorsKt helpers on the icon, avatar, subtitle and name views,
 * and titleText gets no call.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.R;
import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class UserProfileItemBindingImpl extends UserProfileItemBinding {

    // View id to index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 5);
    }

    public UserProfileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public UserProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: avatar is slot 1, nameText is 2, icon is 3,
        // subtitleText is 4 and titleText is 5.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (ObvaToMediumTextView) bindings[5]
            , (ObvaToMediumTextView) bindings[4]
            , (ObvaToBoldTextView) bindings[2]
            );
        // Tags are cleared on the four views that executeBindings passes to helpers and on the
        // root. titleText, which has no bound call, keeps its tag.
        this.icon.setTag(null);
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Bit 0 is the only flag in use, set both by invalidateAll and by the initial all-ones
        // value. These four calls therefore run together on each pass after an invalidation, and
        // the constant 1 is passed unchanged to each helper.
        if ((dirtyFlags & 0x1L) != 0) {
                ThemeColorBinder.setTabBarImageTint(this.icon, 1);
            ThemeColorBinder.setTabBarBackgroundTintList(this.avatar, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.nameText, 1);
        }
    }
    // All bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
