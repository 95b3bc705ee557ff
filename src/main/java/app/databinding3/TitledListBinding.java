/*
 * Abstract data-binding base for a layout with a title, a subtitle and a RecyclerView inside a
 * ConstraintLayout. It holds the views a subclass fills in, and its inflate methods create the
 * binding through the data-binding runtime; TitledListItemBinding is one such subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.LayoutIds;

public abstract class TitledListBinding extends ViewDataBinding {
	public final ConstraintLayout root;
	public final RecyclerView list;
	public final ObvaToRegularTextView subtitleView;
	public final ObvaToRegularTextView titleView;

	/**
	 * root here is whatever layout the subclass passes; TitledListItemBinding passes the
	 * constraintPair view, not the layout's top-level view.
	 */
	public TitledListBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout root, ObvaToRegularTextView titleView, ObvaToRegularTextView subtitleView, RecyclerView list) {
		super(bindingComponent, view, localFieldCount);
		this.root = root;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.list = list;
	}

	@Deprecated
	public static TitledListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		// Inflates LayoutIds.titledList and casts the binding mapped to it; another mapped type
		// fails on the cast.
		return (TitledListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.titledList, root, attachToRoot, component);
	}

	public static TitledListBinding inflate(LayoutInflater inflater, ViewGroup listLayout, boolean z) {
		// z is the attachToRoot flag; listLayout is the parent, which may be null when z is false.
		return inflate(inflater, listLayout, z, DataBindingUtil.getDefaultComponent());
	}

}
