package app.faq;

import android.view.View;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Click listener that expands or collapses the answer of a FAQ
 */
public class FaqItemClickListener implements View.OnClickListener {
    /** The FAQ adapter. */
    public final FaqAdapter adapter;
    /** The TextView object to display and hide view. */
    public final TextView answerView;
    /** The view holder object to get the position of click view. */
    public final BaseViewHolder holder;

    /**
     * Click listener for the faq list items.
     *
     * @param adapter the FAQ adapter object.
     * @param refAnswerView the TextView object to display and hide view
     * @param fakHolder the view holder object to get the view position
     */
    public FaqItemClickListener(FaqAdapter adapter, TextView refAnswerView, BaseViewHolder fakHolder) {
        this.adapter = adapter;
        this.answerView = refAnswerView;
        this.holder = fakHolder;
    }

    /** {@inheritDoc} */
    @Override public void onClick(final View v) {
        // The answer's current visibility picks the direction: a visible answer collapses, a
        // hidden one expands.
        if (answerView.getVisibility() == View.VISIBLE) {
            holder.setGone(R.id.ivDivider, false);
            holder.setImageResource(R.id.ivArrow, R.drawable.arrow_up);
            // The flag is stored by layout position, so a later bind in FaqAdapter shows the same
            // open or closed state.
            adapter.expandedStates[holder.getLayoutPosition()] = false;

            adapter.collapseView(answerView);
        } else {
            holder.setGone(R.id.ivDivider, true);
            holder.setImageResource(R.id.ivArrow, R.drawable.arrow_down_gray);
            adapter.expandedStates[holder.getLayoutPosition()] = true;

            adapter.expandView(answerView);
        }
    }
}
