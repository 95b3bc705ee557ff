/*
 * Holds typed references to the card profile layout's views and inflates that layout through the
 * data binding library. Both inflate overloads pass LayoutIds.cardProfile to
 * ViewDataBinding.inflateInternal, which builds the concrete binding whose constructor fills these
 * final fields, so callers read fields instead of looking views up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class CardProfileBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final ObvaToRegularTextView nameText;
    public final ObvaToRegularTextView subtitleText;
    public final ObvaToRegularTextView primaryText;
    public final ObvaToRegularTextView secondaryText;
    public final SimpleDraweeView avatarImage;

    /**
     * Passes fields to the base class as its count of observed fields and stores each view once;
     * the parameter names differ from the fields, so constraint becomes contentLayout and avatar
     * becomes avatarImage.
     */
    public CardProfileBinding(Object component, View root, int fields,
                                 CardView cardView, ConstraintLayout constraint,
                                 ObvaToRegularTextView name, ObvaToRegularTextView subtitle,
                                 ObvaToRegularTextView primary, ObvaToRegularTextView secondary,
                                 SimpleDraweeView avatar) {
        super(component, root, fields);
        this.cardView = cardView;
        this.contentLayout = constraint;
        this.nameText = name;
        this.subtitleText = subtitle;
        primaryText = primary;
        secondaryText = secondary;
        avatarImage = avatar;
    }

    /**
     * Uses DataBindingUtil's default component, so this behaves like the four-argument overload
     * when no custom component is set.
     */
    public static CardProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attach, Object component) {
        // The cast assumes this layout id is bound to this class; when attach is true, the
        // inflated root is also added to parent.
        return (CardProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardProfile, parent, attach, component);
    }
}
