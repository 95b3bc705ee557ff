/*
 * Binds the edit-profile form layout on top of FormLayoutBinding. It maps the inflated tree into
 * seventeen slots, passes them to the parent constructor in that constructor's order, and applies
 * theme colors to the inputs, their layouts, the labels and the submit text. Rebinds run on one
 * flag word under this object's lock: invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings swaps the flags to zero and applies the colors only if that bit was set, and
 * hasPendingBindings reports any set bit. Construction ends in invalidateAll, so the colors are
 * applied on the first pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class EditProfileBinding extends FormLayoutBinding {

    public static final SparseIntArray VIEW_ID_INDEX_MAP;

    static {
        // View id -> index in the bindings array.
        VIEW_ID_INDEX_MAP = new SparseIntArray();
        // Ids map to slots 12 to 16. Slots 0 to 11 come from binding tags, which is why the
        // constructor clears the tags of exactly twelve views.
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.formContentLayout, 12);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.thirdLabel, 13);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.sixthLabel, 14);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.firstLabel, 15);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.formProgressBar, 16);
    }

    /**
     * -1 marks every bit; the constructor's invalidateAll overwrites it with 0x1.
     */
    public long dirtyFlags = -1;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 17 covers indices 0 to 16, so 16 is the highest slot that can be used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 17, null, VIEW_ID_INDEX_MAP));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The swap happens under the lock so an invalidateAll that races with this pass is not
        // cleared without being seen. The color calls run after the lock is released.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1) != 0) {
            // Each input gets two calls, a hint color for the disabled state and a primary text
            // color. The two layouts and progressButton get only a disabled background tint, the
            // labels a primary text color, and submitText the default text color.
            ThemeColorBinder.setDisabledHintTextColor(secondInput, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(secondInput, 1);
            ThemeColorBinder.setDisabledHintTextColor(thirdInput, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(thirdInput, 1);
            ThemeColorBinder.setDisabledHintTextColor(firstInput, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(firstInput, 1);
            ThemeColorBinder.setDisabledBackgroundTint(serverUrlLayout, 1);
            ThemeColorBinder.setDisabledBackgroundTint(passwordLayout, 1);
            ThemeColorBinder.setDisabledBackgroundTint(progressButton, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(noAccountText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(usernameLabel, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(fifthLabel, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(orText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(submitText, 1);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings
    ) {
        // Arguments are positional for FormLayoutBinding's constructor. Neighbours share types
        // (ObvaToEditText, ConstraintLayout, ObvaToRegularTextView), so a wrong index still
        // compiles and binds the wrong view. Slots 12 to 16 are the id-mapped views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (com.miriria.presentation.customView.ObvaToEditText) bindings[9]
                , (com.miriria.presentation.customView.ObvaToEditText) bindings[3]
                , (com.miriria.presentation.customView.ObvaToEditText) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (ProgressBar) bindings[16]
                , (ConstraintLayout) bindings[12]
                , (ObvaToRegularTextView) bindings[15]
                , (ObvaToRegularTextView) bindings[7]
                , (ObvaToRegularTextView) bindings[13]
                , (ObvaToRegularTextView) bindings[1]
                , (ObvaToRegularTextView) bindings[10]
                , (ObvaToRegularTextView) bindings[14]
                , (ObvaToRegularTextView) bindings[4]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[11]
        );
        // Clears the binding tags of the twelve tagged views in slots 0 to 11 once they are
        // mapped. formContentLayout, the three id-mapped labels and formProgressBar are not
        // touched.
        this.relative.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.firstInput.setTag(null);
        this.serverUrlLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.progressButton.setTag(null);
        this.noAccountText.setTag(null);
        this.usernameLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.orText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, since it queues the rebind that reads those fields.
        invalidateAll();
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
