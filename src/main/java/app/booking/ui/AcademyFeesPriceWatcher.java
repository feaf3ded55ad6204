/*
 * Keeps the month count of one fee row in the adapter's fee list in step with the text in that
 * row's fees field, updating the model on every keystroke.
 */
package app.booking.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.android.util.AppUtils;

public class AcademyFeesPriceWatcher implements TextWatcher {

    public final AcademyFeesAdapter.FeesViewHolder holder;
    public final AcademyFeesAdapter adapter;

    public AcademyFeesPriceWatcher(AcademyFeesAdapter.FeesViewHolder holder, AcademyFeesAdapter
            adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Reads the whole field again instead of using the callback arguments, so the stored price
        // always matches the full text. Empty text stores 0 instead of reaching parseInt: typing
        // "1500" stores 1500, and clearing the field then stores 0.
        if (!AppUtils.isEmptyString(holder.feesEdit.getText().toString())) {
            // The target fee is found by the holder's current adapter position, so the holder must
            // be bound to a row while its text changes.
            adapter.getFees().get(holder.getAdapterPosition()).setPrice(Integer.parseInt(holder
                    .feesEdit
                    .getText()
                    .toString()));
        } else {
            adapter.getFees().get(holder.getAdapterPosition()).setPrice(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
