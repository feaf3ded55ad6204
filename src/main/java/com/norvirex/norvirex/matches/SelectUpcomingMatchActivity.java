/*
 * Shows a list of matches passed in as a JSON array string under the "matchArray" intent extra;
 * nothing is fetched and pull-to-refresh is switched off. onCreate binds the views and calls
 * loadMatches once. loadMatches turns each array element into a MultipleMatchItem, fills matches,
 * and attaches the card adapter and an item-touch listener. The static getMatches hands that list
 * to code outside the activity.
 */
package com.norvirex.norvirex.matches;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.MatchCardAdapter;
import app.match.ui.SelectUpcomingMatchItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectUpcomingMatchActivity extends BaseActivity {

    /**
     * Raw JSON array text taken from the intent in onCreate.
     */
    public String matchArrayJson = "";

    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.txt_error)
    public TextView txt_error;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public MatchCardAdapter matchAdapter;
    /**
     * Created in onCreate before loadMatches, which appends to it.
     */
    public ArrayList<MultipleMatchItem> matches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.fragment_matches_live);
        ButterKnife.bind(this);
        setTitle("Matches");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setEnabled(false);

        matchArrayJson = getIntent().getStringExtra("matchArray");
        matches = new ArrayList<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadMatches();
    }

    /**
     * load matches
     */
    public void loadMatches() {
        progressBar.setVisibility(View.VISIBLE);
        txt_error.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        try {
            // When AppUtils.isEmptyString reports the text empty, parsing is skipped and the empty
            // list brings up the error text.
            if (!AppUtils.isEmptyString(matchArrayJson)) {
                JSONObject object1;

                JSONArray matchesArray = new JSONArray(matchArrayJson);
                for (int i = 0; i < matchesArray.length(); i++) {
                    object1 = matchesArray.getJSONObject(i);
                    MultipleMatchItem item = new MultipleMatchItem(object1);
                    matches.add(item);
                }

                // The adapter and touch listener are attached only after every element has parsed.
                matchAdapter = new MatchCardAdapter(this, matches, false);
                recyclerView.setAdapter(matchAdapter);
                recyclerView.addOnItemTouchListener(new SelectUpcomingMatchItemClickListener(this));

            }
        } catch (JSONException e) {
            // A parse failure partway keeps the items read so far in matches but leaves no
            // adapter. The error text then shows only if no item was read.
            e.printStackTrace();
        }

        if (matches.size() == 0) {
            txt_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    public static ArrayList<MultipleMatchItem> getMatches(SelectUpcomingMatchActivity activity) {
        return activity.matches;
    }
}
