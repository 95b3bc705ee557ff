/*
 * Concrete binding for the collapsing-toolbar screen. It maps a 15-slot array: ids fill slots 5 to
 * 14, and the tagged views fill slots 0 to 4. It casts thirteen of them into AbstractHomeBinding's
 * parameters and handles slot 4, an included layout, by calling IncludedLayoutBinding.bind when it
 * is present. After clearing tags and attaching to the root it calls invalidateAll.
 * executeBindings then applies a theme text colour to title and subtitle while bit 0 of the dirty
 * flag is set.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import app.binding.IncludedLayoutBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.bindingadapters.ThemeColorsKt;

public class HomeBinding extends AbstractHomeBinding {
    
    /**
     * Slots 5 to 14 come from these ids; slots 0 to 4 are left for the root, title, subtitle,
     * shimmer and the included layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.miriria.R.id.coordinator2, 5);
        sViewIds.put(com.miriria.R.id.appBar2, 6);
        sViewIds.put(com.miriria.R.id.collapsing_toolbar, 7);
        sViewIds.put(com.miriria.R.id.container2, 8);
        sViewIds.put(com.miriria.R.id.image2, 9);
        sViewIds.put(com.miriria.R.id.avatar2, 10);
        sViewIds.put(com.miriria.R.id.mainToolBar, 11);
        sViewIds.put(com.miriria.R.id.backArrow, 12);
        sViewIds.put(com.miriria.R.id.tabs, 13);
        sViewIds.put(com.miriria.R.id.viewPager, 14);
    }

    /**
     * All bits set at first, so the binding reports pending work before invalidateAll narrows the
     * flag to 1.
     */
    public long dirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gets null for include data, so slot 4 is filled only by whatever mapping the
        // library applies without it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewIds));
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // Arguments follow superclass order: slot 6 becomes appBar, 14 pager, 13 tabs, 1 title, 5
        // coordinator, 3 shimmer, 11 toolbar, 12 icon and 2 subtitle.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[6],
                (CollapsingToolbarLayout) bindings[7],
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[9],
                (SimpleDraweeView) bindings[10],
                (ViewPager2) bindings[14],
                (TabLayout) bindings[13],
                (ObvaToRegularTextView) bindings[1],
                (CoordinatorLayout) bindings[5],
                (ShimmerFrameLayout) bindings[3],
                (Toolbar) bindings[11],
                (ImageView) bindings[12],
                (ObvaToRegularTextView) bindings[2]
        );
        // The root is cast only to clear its tag; the binding keeps it through the base class, not
        // in a field.
        final ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        root2.setTag(null);
        // The included layout is bound but its binding is not kept.
        final Object included = bindings[4];
        // When slot 4 is null, no included binding is created.
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        // Title, subtitle and shimmer are the tagged views kept as fields, and each tag is cleared
        // after the fields are set.
        this.title.setTag(null);
        this.shimmer.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Runs last, once all fields are assigned, because the scheduled executeBindings reads
        // title and subtitle.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dataDirty;
        synchronized (this) {
            dataDirty = this.dirtyFlags;
            // Reset inside the lock so an invalidateAll that arrives during the pass marks a fresh
            // pass instead of being lost.
            this.dirtyFlags = 0;
        }

        // With the flag at 1, the mask test passes and both colours are applied; once cleared to
        // 0, later passes do nothing.
        if ((dataDirty & (long) 1) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.title, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.subtitle, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers so the answer reflects the latest
            // invalidateAll.
            return dirtyFlags != 0;
        }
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
