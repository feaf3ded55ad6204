/*
 * One instance per fee row holder. It edits the adapter's shared fees list in place and then
 * redraws every row.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.model.AcademyFeesModel;

// Adds a fee row when the first row's button is tapped, otherwise removes the tapped row.
public class FeesButtonListener implements View.OnClickListener {
    public final AcademyFeesAdapter.FeesViewHolder holder;
    public final AcademyFeesAdapter adapter;

    public FeesButtonListener(AcademyFeesAdapter.FeesViewHolder holder, AcademyFeesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time because rows shift after each removal.
        if (holder.getAdapterPosition() == 0) {
            AcademyFeesAdapter.getFeesOf(adapter).add(new AcademyFeesModel(1200, 3));
            adapter.notifyDataSetChanged();
        }
        else {
            // getAdapterPosition returns an int, so this calls ArrayList.remove(int), which
            // removes by index rather than by object.
            AcademyFeesAdapter.getFeesOf(adapter).remove(holder.getAdapterPosition());
            // A full redraw rebinds every row, so whichever row is now first gets the add image
            // again.
            adapter.notifyDataSetChanged();
        }
    }
}
