/*
 * Screen that lists one team's bowling figures from a JSON array passed in the launching intent.
 * onCreate reads the JSON under "bowling_jason" and the team name under "team_name". It then sets
 * up the list and a header row inflated from the same row layout the adapter uses, and parses the
 * JSON only when it is non-empty. parseBowlingDetails turns each array element into an
 * InningBowlingDetail, works out its economy rate, and hands the list to a new
 * InningBowlingAdapter with the header on top. The close icon is wired to
 * BowlingDetailBackClickListener.
 */
package com.norvirex.norvirex.scorecard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.InningBowlingDetail;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.BowlingDetailBackClickListener;
import app.scorecard.listeners.InningBowlingAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BowlingScoreDetailActivity extends AppCompatActivity {

    @BindView(com.norvirex.fcl.R.id.rvMatches)
    public RecyclerView recyclerBowling;

    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;

    @BindView(R.id.img_close)
    public AppCompatImageView img_close;

    @BindView(R.id.txt_title)
    public TextView txt_title;

    /**
     * Both start empty but are replaced in onCreate by the intent extras, which are null when an
     * extra is absent.
     */
    public String teamName = "";
    public String bowlingJson = "";
    /**
     * A new adapter is made on every parse; the old one only has its header removed first.
     */
    public InningBowlingAdapter bowlingAdapter;
    public ArrayList<InningBowlingDetail> inningBowlingDetails;
    /**
     * Column header row, built once in onCreate and reused by each new adapter, so it is removed
     * from the old adapter before it is added to the new one.
     */
    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bowling_detail_screen);
        ButterKnife.bind(this);

        bowlingJson = getIntent().getStringExtra("bowling_jason");
        teamName = getIntent().getStringExtra("team_name");
        getActivityContext();
        recyclerBowling.setLayoutManager(new LinearLayoutManager(this));
        // The header uses the row layout itself with its own background color, so its columns
        // match the rows below.
        headerView = getLayoutInflater().inflate(R.layout.raw_bowling_land, null);
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
        txt_title.setText(teamName);
        // With no JSON, nothing is parsed and the list gets no adapter.
        if (!AppUtils.isEmptyString(bowlingJson)) {
            parseBowlingDetails(bowlingJson);
        }
        img_close.setOnClickListener(new BowlingDetailBackClickListener(this));
    }

    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void parseBowlingDetails(String jsonBowlingDetail) {
        JSONArray bowlingArray = null;
        try {
            // Malformed JSON is only printed: bowlingArray stays null and the list is left as it
            // was.
            bowlingArray = new JSONArray(jsonBowlingDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (bowlingArray != null) {
            inningBowlingDetails = new ArrayList<InningBowlingDetail>();
            for (int i = 0; i < bowlingArray.length(); i++) {
                try {
                    // An element that is not an object is skipped after its stack trace is
                    // printed, and the loop goes on with the next one.
                    JSONObject jsonObject = bowlingArray.getJSONObject(i);
                    InningBowlingDetail bowlingDetail = new InningBowlingDetail();
                    // The opt getters do not throw: a missing number becomes 0 and a missing
                    // string becomes an empty string.
                    bowlingDetail.setPlyearId(jsonObject.optInt("player_id"));
                    bowlingDetail.setPlayerName(jsonObject.optString("name"));
                    bowlingDetail.setTotalRun(jsonObject.optInt("runs"));
                    bowlingDetail.setTotalWkt(jsonObject.optInt("wickets", 0));
                    bowlingDetail.setTotalOver(jsonObject.optString("overs"));
                    bowlingDetail.setMaiden(jsonObject.optInt("maidens"));
                    bowlingDetail.setWd(jsonObject.optString("wide"));
                    bowlingDetail.setNb(jsonObject.optString("noball"));
                    // Economy cases: a missing or empty rate gives 0, and "0.00" is recomputed
                    // from runs and overs unless the overs parse to zero. For example, "0.00" with
                    // overs "0" stays 0, while "0.00" with overs "4" goes to calculateEconomy with
                    // the runs.
                    if (jsonObject.optString("economy_rate") != null && jsonObject.optString("economy_rate").length() > 0) {
                        if (jsonObject.optString("economy_rate").equalsIgnoreCase("0.00")) {
                            // The length check keeps Float.valueOf from being called on an empty
                            // overs string.
                            if (bowlingDetail.getTotalOver().length() > 0 && Float.valueOf(bowlingDetail.getTotalOver()) == 0) {
                                bowlingDetail.setEconomy((float) 0.0);
                            } else {
                                bowlingDetail.setEconomy(AppUtils.calculateEconomy(bowlingDetail.getTotalRun(), bowlingDetail.getTotalOver()));
                            }
                        } else {
                            // Any other value is used as sent; for example, "6.25" becomes 6.25f.
                            // An unreadable one, such as "-", gives 0.
                            bowlingDetail.setEconomy(AppUtils.toFloatSafe(jsonObject.optString("economy_rate")));
                        }
                    } else {
                        bowlingDetail.setEconomy((float) 0.0);
                    }
                    inningBowlingDetails.add(bowlingDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Detaches the shared header from the previous adapter before a new adapter takes it.
            if (bowlingAdapter != null) {
                bowlingAdapter.removeAllHeaderView();
            }
            // Rows use the same layout as the header row.
            bowlingAdapter = new InningBowlingAdapter(R.layout.raw_bowling_land, inningBowlingDetails);
            bowlingAdapter.addHeaderView((headerView));
            recyclerBowling.setAdapter(bowlingAdapter);
        }
    }
}
