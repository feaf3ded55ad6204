package app.filter;

import android.view.View;

import com.norvirex.norvirex.filter.FilterFragment;

public class FilterItemClickListener extends d.g.a.a.a.c.a_2 {

   public final FilterFragment fragment;

    public FilterItemClickListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void e(d.g.a.a.a.g_2 adapter, View view, int position) {
        // Each tap flips the row's check flag and makes it the selected position.
        fragment.adapter.toggleCheck(position);
    }
}
