package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.BowlingStyleFragment;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

public class BowlingStyleItemClickListener extends a_2 {
    public final BowlingStyleFragment fragment;

    public BowlingStyleItemClickListener(BowlingStyleFragment bowlingStyleFragment) {
        this.fragment = bowlingStyleFragment;
    }

    @Override
    public void e(g_2 adapter, View view, int i) {
        fragment.styleAdapter.toggleSelection(i);
    }
}
