/*
 * Binds an editable list of fee rows, each showing a price and a month count from an
 * AcademyFeesModel plus an add or remove button. The fees list is the caller's own list object,
 * kept by reference, so edits made through the adapter reach the caller's data. Each view holder
 * wires two text watchers and a FeesButtonListener, handing each of them the holder and this
 * adapter. Those helpers then read and change the shared fees list and redraw it.
 */
package app.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.AcademyFeesModel;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

// Adapter for the editable list of academy fees.
public class AcademyFeesAdapter  extends RecyclerView.Adapter <AcademyFeesAdapter.FeesViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<AcademyFeesModel> fees;

    public AcademyFeesAdapter(Context context, ArrayList<AcademyFeesModel> data) {
        inflater = LayoutInflater.from(context);
        this.fees = data;
    }

    /**
     * Static accessor through which FeesButtonListener reaches the same list object that getFees
     * returns.
     */
    public static ArrayList<AcademyFeesModel> getFeesOf(AcademyFeesAdapter adapter) {
        return adapter.fees;
    }

    public ArrayList<AcademyFeesModel> getFees() {
        return fees;
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    @Override
    public void onBindViewHolder(FeesViewHolder holder, int position) {
        // Only the first row shows the add image; every later row shows the subtract image. This
        // matches FeesButtonListener, which adds a row when the tap is on position 0 and otherwise
        // removes the tapped row.
        if (position == 0) {
            holder.addButton.setImageResource(R.drawable.add_fees_button);
        } else {
            holder.addButton.setImageResource(R.drawable.subtract_fees_button);
        }

        // String concatenation turns the numeric value into its text form before it is put in the
        // editor.
        holder.feesEdit.setText(fees.get(position).getPrice() + "");
        holder.monthsEdit.setText(fees.get(position).getMonths() + "");
        Logger.d("print", "yes");
    }

    @Override
    public FeesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View myView = inflater.inflate(R.layout.raw_academy_fees, parent, false);
        return new FeesViewHolder(myView);
    }

    /**
     * Inner rather than static so the constructor can pass the enclosing adapter, through
     * AcademyFeesAdapter.this, to its listeners.
     */
    class FeesViewHolder extends RecyclerView.ViewHolder {

        public EditText feesEdit;
        public EditText monthsEdit;
        public SquaredImageView addButton;

        public FeesViewHolder(View itemView) {
            super(itemView);

            addButton = (SquaredImageView) itemView.findViewById(R.id.ivAdd);
            feesEdit = (EditText) itemView.findViewById(R.id.edtFees);
            monthsEdit = (EditText) itemView.findViewById(R.id.edtMonths);

            // Listeners are attached once per holder, not on each bind, so they must read the
            // holder's current position when an event fires rather than store one.
            feesEdit.addTextChangedListener(new AcademyFeesPriceWatcher(this, AcademyFeesAdapter.this));
            monthsEdit.addTextChangedListener(new AcademyMonthsWatcher(this, AcademyFeesAdapter.this));
            addButton.setOnClickListener(new FeesButtonListener(this, AcademyFeesAdapter.this));
        }
    }
}
