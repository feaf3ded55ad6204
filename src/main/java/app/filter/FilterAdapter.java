/*
 * Binds FilterModel entries to rows that have a title and a check view. In multi-select mode each
 * row shows its own checked flag; otherwise a single selected row is marked. It also serves the
 * fast-scroll index bar as a SectionIndexer: getSections builds first-letter headings and records
 * the row where each heading starts, and getPositionForSection reads those rows back. Click
 * handlers call toggleCheck, and getSelectedIds or getSelectedItems then collect the checked
 * entries.
 */
package app.filter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FilterModel, com.chad.library.adapter.base.BaseViewHolder> implements SectionIndexer {
    /**
     * The list given to the constructor. getSections reads this list, not getData(), and
     * setNewData can replace getData().
     */
    public List<FilterModel> filterList;
    public boolean multiSelect;
    /**
     * Start row of each heading, in the same order as the array getSections returns. It stays null
     * until getSections has run.
     */
    public ArrayList<Integer> sectionPositions;
    /**
     * Row shown as checked in single-select mode. It starts at 0, so the first row is marked until
     * another row is toggled.
     */
    public int selectedPosition=0;
    public Context context;
    public boolean checkVisible;

    public FilterAdapter(Context context, int layoutResId, ArrayList<FilterModel> filterList, boolean multiSelect) {
        super(layoutResId, filterList);
        checkVisible=true;
        this.filterList = filterList;
        this.context=context;
        this.multiSelect=multiSelect;
    }

    @Override
    public int getPositionForSection(int section) {
        // Needs getSections to have run first so that sectionPositions is filled. section must be
        // smaller than the number of headings that call returned.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        // Each non-empty name adds its uppercased first character, and only the first row with
        // that letter is recorded. For Agra, ahmedabad and Bhopal the headings are A and B, at
        // rows 0 and 2.
        for (int i=0, size=filterList.size(); i<size; i++) {
            if(filterList.get(i).getName().length()>0) {
                String section = String.valueOf(filterList.get(i).getName().charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    sectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    /**
     * Flips the checked flag of the row in the current data and records that row as
     * selectedPosition. notifyDataSetChanged rebinds every row, which also clears the
     * single-select mark from the row selected before.
     */
    public void toggleCheck(int position){
        if(getData().get(position).isCheck()){
            getData().get(position).setCheck(false);
        } else {
            getData().get(position).setCheck(true);
        }
        selectedPosition=position;
        notifyDataSetChanged();
    }

    /**
     * This will send the selected id from adapter
     *
     * @return it will return the string ids in comma separated format
     */
    public String getSelectedIds() {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                strBuilder.append("" + getData().get(i).getId());
                strBuilder.append(",");
            }
        }
        // With nothing checked the builder is empty and the result is "". Otherwise the trailing
        // comma is cut off, so checked ids 3 and 7 give "3,7".
        if (strBuilder.toString().trim().length() == 0)
            return "";
        strBuilder.replace(strBuilder.length() - 1, strBuilder.length(), "");
        return strBuilder.toString();
    }

    /**
     * The checked entries, in list order; empty when nothing is checked.
     */
    public ArrayList<FilterModel> getSelectedItems() {
        ArrayList<FilterModel> selected = new ArrayList<>();
        for (FilterModel item : getData()) {
            if (item.isCheck()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, FilterModel item) {
        helper.setText(R.id.txt_filter_title, item.getName());
        // Multi-select shows each item's own flag. Single-select ignores the flags and checks only
        // the row whose adapter position equals selectedPosition.
        if(this.multiSelect){
            if(item.isCheck()){
                helper.setChecked(R.id.txt_filter_check, true);
            }else{
                helper.setChecked(R.id.txt_filter_check, false);
            }
        }else{
            if(selectedPosition==helper.getAdapterPosition()) {
                helper.setChecked(R.id.txt_filter_check, true);
            }else{
                helper.setChecked(R.id.txt_filter_check, false);
            }
        }

        if(checkVisible) {
            helper.setGone(R.id.txt_filter_check, true);
        }else{
            helper.setGone(R.id.txt_filter_check, false);
        }
    }
}
