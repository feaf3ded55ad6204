/*
 * Spinner adapter over a fixed string array that draws each entry with the same dropdown item
 * layout, both for the closed spinner and for its open list. Each view method reuses a recycled
 * row by reading its ViewHolder from the view tag, and inflates and tags a new row only when none
 * is passed. It then sets the text and hides the arrow and line views. Item ids are simply the
 * array positions.
 */
package app.award.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class ToolbarSpinnerAdapter extends BaseAdapter {

    public Context context;
    public String[] items;
    public LayoutInflater inflter;
    /**
     * Set by getView to the index of the row it last drew.
     */
    public int selectedPosition = 0;


    public ToolbarSpinnerAdapter(Context applicationContext, String[] items) {
        this.context = applicationContext;
        this.items = items;
        // The inflater is looked up once from the passed context and reused for every row.
        inflter = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ToolbarSpinnerAdapter.ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so layout parameters on the item layout's root are not
            // applied.
            view = this.inflter.inflate(R.layout.toolbar_spinner_item_dropdown, null);
            holder = new ToolbarSpinnerAdapter.ViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.arrowView = (TextView) view.findViewById(R.id.txt_arrow);
            holder.lineView = (ImageView) view.findViewById(R.id.img_line);
            // Tagging the holder lets a recycled row skip the findViewById lookups on later calls.
            view.setTag(holder);
        } else {
            holder = (ToolbarSpinnerAdapter.ViewHolder) view.getTag();
        }
        holder.nameView.setText(items[i]);
        holder.arrowView.setVisibility(View.GONE);
        holder.arrowView.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        holder.lineView.setVisibility(View.GONE);
        selectedPosition = i;
        return view;
    }


    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        ToolbarSpinnerAdapter.ViewHolder holder;
        if (view == null) {
            view = this.inflter.inflate(R.layout.toolbar_spinner_item_dropdown, null);
            holder = new ToolbarSpinnerAdapter.ViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.arrowView = (TextView) view.findViewById(R.id.txt_arrow);
            holder.lineView = (ImageView) view.findViewById(R.id.img_line);
            view.setTag(holder);
        } else {
            holder = (ToolbarSpinnerAdapter.ViewHolder) view.getTag();
        }
        holder.nameView.setText(items[i]);
        holder.arrowView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        return view;
    }


    /**
     * Caches the three child views found once per inflated row.
     */
    private class ViewHolder {
        public TextView nameView;
        public TextView arrowView;
        public ImageView lineView;
    }
}
