/*
 * Keeps the month count of one fee row in the adapter's fee list in step with the text in that
 * row's months field, rewriting the model on every text change.
 */
package app.booking.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.android.util.AppUtils;

public class AcademyMonthsWatcher implements TextWatcher {
    public final AcademyFeesAdapter.FeesViewHolder holder;
    public final AcademyFeesAdapter adapter;

    public AcademyMonthsWatcher(AcademyFeesAdapter.FeesViewHolder holder, AcademyFeesAdapter
            adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Parses the complete field text each time rather than the changed slice. An empty field
        // stores 0 instead of being passed to parseInt, so typing "12" stores 1 and then 12, and
        // clearing it stores 0.
        if (!AppUtils.isEmptyString(holder.monthsEdit.getText().toString())) {
            // The fee entry is picked by the holder's current adapter position, which ties this
            // watcher to whichever row the holder is bound to.
            adapter.getFees().get(holder.getAdapterPosition()).setMonths(Integer.parseInt(holder
                    .monthsEdit
                    .getText()
                    .toString()));
        } else {
            adapter.getFees().get(holder.getAdapterPosition()).setMonths(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
