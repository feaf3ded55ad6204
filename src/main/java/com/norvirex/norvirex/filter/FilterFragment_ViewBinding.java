package com.norvirex.norvirex.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * View binding implementation for {@link FilterFragment}.
 * Provides findViewById replacement using ButterKnife.
 *
 * @see Unbinder
 */
public class FilterFragment_ViewBinding implements Unbinder {

	public FilterFragment filterFragment;

	/**
	 * Constructor for binding views to the FilterFragment.
	 *
	 * @param target The FilterFragment where bindings should be applied.
	 * @param source The View containing the UI elements.
	 */
	public FilterFragment_ViewBinding(FilterFragment target, View source) {
		this.filterFragment = target;

		// Bind views using Butter Knife (field names matched directly)
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'",
				EditText.class);

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_filter, "field 'recyclerView'",
				IndexFastScrollRecyclerView.class);

		target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_filter_error, "field 'txt_error'",
				TextView.class);

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.filter_progressBar, "field 'progressBar'",
				ProgressBar.class);

		// imgClear is looked up by an id from com.norvirex.fcl.R, not this module's R. Each
		// lookup throws if the view is missing from the layout or has another type.
		target.imgClear = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_cross,
				"field 'imgClear'", ImageView.class);
	}

	/**
	 * Clears references to views when the binding is destroyed.
	 */
	@Override
	public void unbind() {
		FilterFragment target = this.filterFragment;
		// A second unbind finds the field already null and throws here, so each binding may be
		// unbound only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.filterFragment = null;

		// Nullify references to avoid memory leaks
		target.edtSearch = null;
		target.recyclerView = null;
		target.txt_error = null;
		target.progressBar = null;
		target.imgClear = null;
	}
}
