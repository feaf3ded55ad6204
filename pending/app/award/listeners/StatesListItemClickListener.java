package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.StatesListFragment;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

/**
 * Holds the states list fragment this item-click listener was created for.
 */
public class StatesListItemClickListener extends a_2 {
    public final StatesListFragment fragment;

    public StatesListItemClickListener(final StatesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
    }
}
