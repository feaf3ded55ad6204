/*
 * Item click handler for the poll answer list. It marks the tapped row as the chosen answer by
 * passing its position to the activity's answer adapter, which then redraws the radio icons.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.PollActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PollItemClickListener extends OnItemClickListener {
    public final PollActivity activity;

    public PollItemClickListener(PollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.answerAdapter.setSelectedPosition(position);
    }
}
