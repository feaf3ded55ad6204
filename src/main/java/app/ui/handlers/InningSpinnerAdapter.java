/*
 * Spinner adapter that shows one row per match innings and uses the same row for the closed
 * spinner and its drop-down list. Each row shows runs and wickets, the overs in brackets, and a
 * team label whose form depends on displayMode.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class InningSpinnerAdapter extends ArrayAdapter<MatchInning> {
    public Context context;
    public LayoutInflater inflater;
    public int displayMode;

    public ArrayList<String> teamNames = new ArrayList<>();
    public ArrayList<MatchInning> innings = new ArrayList<>();

    public InningSpinnerAdapter(
            Context context,
            int layoutResource,
            ArrayList<MatchInning> innings,
            ArrayList<String> teamNames,
            int displayMode) {
        // ArrayAdapter, which getItem reads, and the innings field, which getCount reads, hold the
        // same list object, so both see the same entries.
        super(context, layoutResource, innings);
        this.context = context;
        this.innings = innings;
        this.teamNames = teamNames;
        this.displayMode = displayMode;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A new row is inflated on every call and the view passed in is not reused. A null item leaves
     * the row's texts as the layout defines them.
     */
    public final View getInningView(View view, int position) {
        MatchInning inning = getItem(position);
        View viewRow = inflater.inflate(R.layout.raw_custom_spinner_item_for_commentary, null);
        TextView tvTeamName = (com.norvirex.android.view.TextView) viewRow.findViewById(R.id.tvName);
        TextView tvRunStatics = (com.norvirex.android.view.TextView) viewRow.findViewById(R.id.tvRunStatics);
        TextView tvOverStatics = (com.norvirex.android.view.TextView) viewRow.findViewById(R.id.tvOverStatics);
        if (inning != null) {
            // For example, 145 runs for 3 wickets shows as 145/3.
            tvRunStatics.setText(inning.getTotalRun() + "/" + inning.getTotalWicket());
            tvOverStatics.setText("(" + inning.getOverPlayed() + ")");

            // Mode 1 shows the team name only, otherwise the innings number is added
            if (displayMode == 1) {
                tvTeamName.setText(inning.getTeamName());
            } else {
                // Positions 0 and 1 are labelled 1st innings and any later position 2nd innings,
                // so position 2 for team X reads "X 2nd innings".
                String inn = " 1st innings";
                if (position > 1) {
                    inn = " 2nd innings";
                }
                tvTeamName.setText(inning.getTeamName() + inn);
            }
        }
        return viewRow;
    }

    @Override
    public int getCount() {
        return innings.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getInningView(view, position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return getInningView(view, position);
    }

}
