/*
 * Binds each CloseOfPlayModel to a row. The title is "Day: " followed by the day number and the
 * match-day date, and the note text is shown below it.
 */
package app.scorecard.listeners;

import android.app.Activity;

import com.norvirex.norvirex.model.CloseOfPlayModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CloseOfPlayAdapter extends BaseQuickAdapter<CloseOfPlayModel, BaseViewHolder> {


    public Activity activity;
    public List<CloseOfPlayModel> items;

    public CloseOfPlayAdapter(int layoutResId, List<CloseOfPlayModel> data, Activity activity) {
        super(layoutResId, data);
        items = data;
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder holder, CloseOfPlayModel model) {
        // The date string is read with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as two-digit
        // day, short month name and four-digit year.
        holder.setText(R.id.tvNoteTitle, "Day: " + model.getDay() + " " + AppUtils.formatDate(model.getMatchDayDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
        holder.setText(R.id.tvNote, model.getNote());
    }

}
