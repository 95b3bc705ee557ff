/*
 * Declares the eight view fields of the player card layout and the inflate entry points that build
 * it. PlayerCardBindingImpl supplies the views through the constructor by position. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the player_card layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import app.resources.ids.LayoutIds;

public abstract class PlayerCardBinding extends ViewDataBinding {
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView coverImage;
    public final ImageView playIcon;
    public final ObvaToMediumTextView subtitle;
    public final ObvaToMediumTextView title;
    public final View footer;
    public final View topLine;

    /**
     * Stores each argument in the field of the same name. The layouts, image views and text views
     * come in same-typed pairs, so swapped arguments still compile.
     */
    public PlayerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout rootLayout, ImageView coverImage,
      ImageView playIcon, ObvaToMediumTextView subtitle, ObvaToMediumTextView title,
      View footer, View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.subtitle = subtitle;
        this.title = title;
        this.footer = footer;
        this.topLine = topLine;
    }

    public static PlayerCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so both overloads inflate the same
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated card is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<PlayerCardBinding>inflateInternal(inflater, LayoutIds.player_card, root, attachToRoot, component);
    }
}
