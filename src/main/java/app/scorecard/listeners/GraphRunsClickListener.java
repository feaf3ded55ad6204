/*
 * Maps the tag text of a tapped graph view to a run type and asks GraphFragment to filter by it.
 * The tag first becomes an intermediate action code, and each code then becomes the run-type
 * number passed to filterByRunType; for example, "Sixes" gives code 5 and run type 6.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.GraphFragment;

public class GraphRunsClickListener implements View.OnClickListener {
    public final GraphFragment fragment;

    public GraphRunsClickListener(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view must carry a non-null tag. A tag that matches none of the labels leaves the
        // code at -1, and nothing is filtered.
        String action = v.getTag().toString().trim();

        int actionCode = -1;

        switch (action) {
            case "Fours":
                actionCode = 4;
                break;
            case "Sixes":
                actionCode = 5;
                break;
            case "Out":
                actionCode = 0;
                break;
            case "Singles":
                actionCode = 2;
                break;
            case "2's and 3's":
                actionCode = 3;
                break;
            case "Dots":
                actionCode = 1;
                break;
        }

        switch (actionCode) {
            case 4:
                GraphFragment.filterByRunType(fragment, 4);
                break;
            case 5:
                GraphFragment.filterByRunType(fragment, 6);
                break;
            case 0:
                GraphFragment.filterByRunType(fragment, 7);
                break;
            case 2:
                GraphFragment.filterByRunType(fragment, 1);
                break;
            case 3:
                GraphFragment.filterByRunType(fragment, 2);
                break;
            case 1:
                GraphFragment.filterByRunType(fragment, 0);
                break;
        }
    }
}
