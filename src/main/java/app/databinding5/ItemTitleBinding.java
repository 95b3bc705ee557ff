/*
 * Declares the five views of one layout and two static inflate helpers that build its binding. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one, which inflates LayoutIds.itemTitle through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.LayoutIds;

public abstract class ItemTitleBinding extends ViewDataBinding {
	public final ConstraintLayout container;
	public final ImageView image;
	public final ObvaToRegularTextView title;
	public final ImageView icon;
	public final View divider;
	/**
	 * Views are assigned by position: container, image, title, icon, divider.
	 */
	public ItemTitleBinding(Object bindingComponent, View root, int localFieldCount
		, ConstraintLayout container
		, ImageView image
		, ObvaToRegularTextView title
		, ImageView icon
		, View divider
	) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.image = image;
		this.title = title;
		this.icon = icon;
		this.divider = divider;
	}

	/**
	 * attachToRoot follows the LayoutInflater rule: when true, the inflated view is added to root.
	 */
	public static ItemTitleBinding inflate(LayoutInflater inflater,
																				 ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemTitleBinding inflate(LayoutInflater inflater,
																				 ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The cast holds only if LayoutIds.itemTitle yields a binding that extends
		// ItemTitleBinding; any other binding throws ClassCastException here.
		return (ItemTitleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemTitle, root,
			attachToRoot, bindingComponent);
	}

}
