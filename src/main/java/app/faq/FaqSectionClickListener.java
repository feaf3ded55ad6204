package app.faq;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import com.orhanobut.logger.Logger;

/**
 * Click listener of a FAQ section header
 */
public class FaqSectionClickListener implements View.OnClickListener {
    /** The FaqAdapter object. */
    public final FaqAdapter adapter;
    /** The view holder object to get the position of click view. */
    public final BaseViewHolder holder;

    /**
     * Click listener for the faq section items.
     *
     * @param adapter the FAQ adapter object.
     * @param fakHolder the view holder object to get the view position
     */
    public FaqSectionClickListener(FaqAdapter adapter, BaseViewHolder fakHolder) {
        this.adapter = adapter;
        this.holder = fakHolder;
    }

    /** {@inheritDoc} */
    @Override public void onClick(final View v) {
        // A section header neither expands nor collapses. A click only logs the holder's adapter
        // position.
        Logger.d("FAQ", "Level 0 item pos: " + holder.getAdapterPosition());
    }
}
