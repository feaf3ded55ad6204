package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.PollActivity;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Tapping an answer row selects that position in answerAdapter, replacing any earlier choice.
 */
public class PollItemClickListener extends a_2 {
    public final PollActivity activity;

    public PollItemClickListener(PollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        activity.answerAdapter.setSelectedPosition(position);
    }
}
