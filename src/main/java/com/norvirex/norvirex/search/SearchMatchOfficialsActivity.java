/*
 * Reuses the shared search layout with its tab bar, tabs and Done button hidden. Typing goes to
 * OfficialsSearchWatcher. The watcher, callback and runnable reach this activity's state through
 * the static forwarders at the end. searchOfficials queues one page request for searchText and
 * officialType; SearchOfficialsCallback handles the reply, and mainResponse keeps the page data
 * used by onLoadMoreRequested. isLoading and isDataLoaded gate paging: a next page is requested
 * only when no request is in flight and the last one was marked loaded.
 */
package com.norvirex.norvirex.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.norvirex.model.MatchOfficials;

import com.norvirex.android.util.AppUtils;
import app.official.verify.OfficialItemClickListener;
import app.official.verify.OfficialVerifyDialog;
import app.official.verify.OfficialsAdapter;
import app.official.verify.OfficialsSearchWatcher;
import app.official.verify.SearchOfficialsCallback;
import app.official.verify.SearchOfficialsRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches match officials (umpires, scorers, commentators, referees: "official_type") by name. A
 * tapped official is verified (OfficialVerifyDialog) and returned as "selected_official" with the
 * caller's "position" and "match_official_id". "ADD" opens AddNewOfficialActivity with the typed
 * name, whose result is passed back unchanged.
 */
public class SearchMatchOfficialsActivity extends AppCompatActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OfficialVerifyDialog.OfficialVerifiedListener {
    /**
     * Matched in onActivityResult to pass the add screen's result straight through.
     */
    public static final int REQUEST_ADD_OFFICIAL = 1;

    public RecyclerView recyclerView;
    public ProgressBar dialogProgressBar;
    public TextView tvAddNew;
    public TextView tvAddNewNoData;
    public TextView tvNodata;
    public RelativeLayout layNoData;
    public ImageView ivCross;
    public EditText edtSearch;

    /**
     * Each defaults to 0 when the intent lacks it. Only officialType is sent with the search.
     * position and matchOfficialId are echoed back in the result, and the rest reach
     * AddNewOfficialActivity through the copied extras.
     */
    public int officialType, matchId, groundId, position, matchOfficialId, tournamentId;
    public String searchText = "";
    public List<MatchOfficials> officials = new ArrayList<>();
    public OfficialsAdapter officialsAdapter;
    public BaseResponse mainResponse;
    /**
     * isLoading is true while a request is in flight. isDataLoaded is cleared on each request and
     * set again only through setDataLoaded or setLoadMore. isFirstTime is read and written only
     * through its forwarders.
     */
    public boolean isLoading, isDataLoaded, isFirstTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recyclerView = findViewById(R.id.list_search);
        dialogProgressBar = findViewById(R.id.dialogProgressBar);
        // tvAddNew is bound to the txt_empty view and tvAddNewNoData to the view with id tvAddNew;
        // both open the add screen.
        tvAddNew = findViewById(R.id.txt_empty);
        tvAddNewNoData = findViewById(R.id.tvAddNew);
        tvNodata = findViewById(R.id.txt_no_data);
        layNoData = findViewById(R.id.layNoData);
        ivCross = findViewById(R.id.img_tool_cross);
        edtSearch = findViewById(R.id.edt_tool_search);
        // The tab bar, tabs and Done button of the shared layout are hidden.
        findViewById(R.id.layTabBar).setVisibility(View.GONE);
        findViewById(R.id.tabLayout).setVisibility(View.GONE);
        findViewById(R.id.btnDone).setVisibility(View.GONE);

        // A missing extras bundle falls back to an empty one, so every id reads 0.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        officialType = extras.getInt("official_type");
        matchId = extras.getInt("match_id");
        groundId = extras.getInt("extra_ground_id");
        position = extras.getInt("position");
        matchOfficialId = extras.getInt("match_official_id");
        tournamentId = extras.getInt("tournament_id");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new OfficialItemClickListener(this));
        findViewById(R.id.img_tool_back).setOnClickListener(this);
        ivCross.setOnClickListener(this);
        tvAddNew.setOnClickListener(this);
        tvAddNewNoData.setOnClickListener(this);
        layNoData.setOnClickListener(this);
        edtSearch.addTextChangedListener(new OfficialsSearchWatcher(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_tool_back) {
            AppUtils.hideKeyboard(this, v);
            onBackPressed();
        } else if (id == R.id.img_tool_cross) {
            edtSearch.setText("");
        } else {
            AppUtils.hideKeyboard(this, v);
            Intent intent = new Intent(this, AddNewOfficialActivity.class);
            // All of the caller's extras are forwarded, with the typed text added under search.
            intent.putExtras(getIntent());
            intent.putExtra("search", edtSearch.getText().toString());
            startActivityForResult(intent, REQUEST_ADD_OFFICIAL);
        }
    }

    /**
     * One page of officials matching searchText; SearchOfficialsCallback fills the list.
     */
    public final void searchOfficials(Long nextPage, Long datetime) {
        // Load more requires isDataLoaded to be true, so the progress bar shows only for a fresh
        // search, never for a further page.
        if (!isDataLoaded) dialogProgressBar.setVisibility(View.VISIBLE);
        // Both flags change before the call is queued, so a load-more request arriving meanwhile
        // takes the else branch.
        isDataLoaded = false;
        isLoading = true;
        ApiCallManager.enqueue("search_match_officials", NorviRex.apiClient.searchMatchOfficials(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), searchText, officialType, nextPage, datetime), new SearchOfficialsCallback(this));
    }

    @Override
    public void onLoadMoreRequested() {
        // All five checks must hold. For example, with isLoading false, isDataLoaded true and a
        // reply whose page has a next page, that page is fetched with the page's datetime.
        if (!isLoading && isDataLoaded && mainResponse != null && mainResponse.hasPage() && mainResponse.getPage().hasNextPage()) {
            searchOfficials(Long.valueOf(mainResponse.getPage().getNextPage()), Long.valueOf(mainResponse.getPage().getDatetime()));
        } else {
            // Otherwise the runnable is posted to the main looper, so it runs after this callback
            // returns.
            new Handler(Looper.getMainLooper()).post(new SearchOfficialsRunnable(this));
        }
    }

    @Override
    public void onOfficialVerified(MatchOfficials official) {
        Intent data = new Intent();
        data.putExtra("selected_official", official);
        data.putExtra("position", position);
        // The caller's position and matchOfficialId are returned unchanged.
        data.putExtra("match_official_id", matchOfficialId);
        setResult(RESULT_OK, data);
        finish();
        // Called after finish to apply the closing transition.
        AppUtils.applyFinishTransition(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_OFFICIAL && resultCode == RESULT_OK) {
            // The add screen's data passes through unchanged, while a cancelled add leaves this
            // search open.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onStop() {
        // The search request is cancelled by its tag whenever the screen stops, including when the
        // add screen opens over it.
        ApiCallManager.cancelCall("search_match_officials");
        super.onStop();
    }

    // Static forwarders the search watcher, tasks and callbacks call.
    public static void setSearchActive(SearchMatchOfficialsActivity a, boolean active) { a.recyclerView.setVisibility(active ? View.VISIBLE : View.GONE); }
    /**
     * Only stores the text; a search starts through searchOfficials.
     */
    public static void setSearchText(SearchMatchOfficialsActivity a, String text) { a.searchText = text; }
    public static String getKeywordSearchall(SearchMatchOfficialsActivity a) { return a.searchText; }
    /**
     * Both list getters return the same officials list.
     */
    public static List<MatchOfficials> getOfficialsList(SearchMatchOfficialsActivity a) { return a.officials; }
    public static List<MatchOfficials> getMatchOfficialsListGlobalAll(SearchMatchOfficialsActivity a) { return a.officials; }
    /**
     * Both adapter getters and both adapter setters work on officialsAdapter.
     */
    public static OfficialsAdapter getOfficialsAdapter(SearchMatchOfficialsActivity a) { return a.officialsAdapter; }
    public static OfficialsAdapter getMatchOfficialsAdapter(SearchMatchOfficialsActivity a) { return a.officialsAdapter; }
    public static void setOfficialsAdapter(SearchMatchOfficialsActivity a, OfficialsAdapter adapter) { a.officialsAdapter = adapter; }
    public static void setMatchOfficialsAdapter(SearchMatchOfficialsActivity a, OfficialsAdapter adapter) { a.officialsAdapter = adapter; }
    /**
     * setLoading and setLoadingData both write isLoading.
     */
    public static void setLoading(SearchMatchOfficialsActivity a, boolean loading) { a.isLoading = loading; }
    public static void setLoadingData(SearchMatchOfficialsActivity a, boolean loading) { a.isLoading = loading; }
    /**
     * setDataLoaded and setLoadMore both write isDataLoaded.
     */
    public static void setDataLoaded(SearchMatchOfficialsActivity a, boolean loaded) { a.isDataLoaded = loaded; }
    public static void setLoadMore(SearchMatchOfficialsActivity a, boolean loaded) { a.isDataLoaded = loaded; }
    public static boolean isFirstTime(SearchMatchOfficialsActivity a) { return a.isFirstTime; }
    public static void setFirstTime(SearchMatchOfficialsActivity a, boolean firstTime) { a.isFirstTime = firstTime; }
    public static BaseResponse getMainResponse(SearchMatchOfficialsActivity a) { return a.mainResponse; }
    public static void setMainResponse(SearchMatchOfficialsActivity a, BaseResponse response) { a.mainResponse = response; }
    /**
     * Static form of the instance method, for callers that hold only the activity.
     */
    public static void searchOfficials(SearchMatchOfficialsActivity a, Long nextPage, Long datetime) { a.searchOfficials(nextPage, datetime); }
}
