package app.faq;

import android.view.View;

import d.g.a.a.a.j_2;

import d.n.a.e_2;

/**
 * Click listener of a FAQ section header
 */
public class FaqSectionClickListener implements View.OnClickListener {
    /** The FaqAdapter object. */
    public final FaqAdapter adapter;
    /** The view holder object to get the position of click view. */
    public final j_2 holder;

    /**
     * Click listener for the faq section items.
     *
     * @param adapter the FAQ adapter object.
     * @param fakHolder the view holder object to get the view position
     */
    public FaqSectionClickListener(FaqAdapter adapter, j_2 fakHolder) {
        this.adapter = adapter;
        this.holder = fakHolder;
    }

    /** {@inheritDoc} */
    @Override public void onClick(final View v) {
        // A section header neither expands nor collapses. A click only logs the holder's adapter
        // position.
        e_2.a("FAQ", "Level 0 item pos: " + holder.getAdapterPosition());
    }
}
