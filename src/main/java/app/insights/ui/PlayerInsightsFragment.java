/*
 * Hosts three comparison pages (batting, bowling, fielding, at positions 0, 1 and 2) in a pager
 * and tracks per page whether its comparison is loaded. The host screen hands over its player and
 * filters through initFilters, which clears the loaded flags and loads the page on screen. A page
 * loads only when both comparePlayer and selected are set; it is handed this fragment through
 * loadComparison and reports back through setPageLoaded, which also decides whether the share icon
 * shows. The second player arrives as an activity result with request code 2. Sharing draws the
 * current page into a bitmap, first asking for storage permission under request code 102 where
 * needed.
 */
package app.insights.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.android.view.WrapContentViewPager;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerInsights;

import app.tournament.ui.TabPagerAdapter;

/**
 * The compare tab of a player's insights: the user picks a second player, and three pages compare
 * the two as batsmen, bowlers and fielders for the host screen's filters. Each page loads when first
 * shown and again after the second player or the filters change.
 */
public class PlayerInsightsFragment extends Fragment {

    /**
     * The host screen's player; while it is null, getPlayerId gives 0 and the shared title starts
     * with an empty name.
     */
    public PlayerInsights playerInsights;
    /** The player compared with; none until the user picks one. */
    public Player comparePlayer;
    public boolean isSample;
    /** Whether the comparison pages show (a second player is chosen); false shows the prompt instead. */
    public boolean selected;
    /**
     * Filter values copied in by initFilters and kept exactly as given; nothing here parses them.
     */
    public String teamIds, tournamentIds, ballType, matchInning, overs, years;
    /** Whether the batting, bowling and fielding pages have their comparison loaded. */
    public Boolean tabOneFlag = false, tabTwoFlag = false, tabThreeFlag = false;
    public TabPageChangeListener activeTabCallback;
    public TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_insights, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isSample = requireActivity().getIntent().getBooleanExtra("isSample", false);
        // Pages are added in the order that handlePageSelected, setPageLoaded and loadCurrentPage
        // assume: 0 batting, 1 bowling, 2 fielding.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        pagerAdapter.addFragment(new BattingComparisonFragment(), getString(R.string.batting));
        pagerAdapter.addFragment(new BowlingComparisonFragment(), getString(R.string.bowling));
        pagerAdapter.addFragment(new FieldingComparisonFragment(), getString(R.string.fielding));
        WrapContentViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive while any one is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        activeTabCallback = new TabPageChangeListener(this);
        viewPager.addOnPageChangeListener(activeTabCallback);
        view.findViewById(R.id.tvCompareBatting).setOnClickListener(v -> viewPager.setCurrentItem(0));
        view.findViewById(R.id.tvCompareBowling).setOnClickListener(new PagerNextClickListener(this));
        view.findViewById(R.id.tvCompareFielding).setOnClickListener(new OpenThirdTabListener(this));
        view.findViewById(R.id.btnSelectPlayer).setOnClickListener(new ComparePlayerClickListener(this));
        view.findViewById(R.id.tvShowInsightData).setOnClickListener(new ShowInsightDataClickListener(this));
        view.findViewById(R.id.tvHideInsightData).setOnClickListener(new HideInsightsClickListener(this));
        view.findViewById(R.id.ivShareCompare).setOnClickListener(v -> shareCurrentPage());
        // selected starts false unless setSelected ran earlier, so the pages start hidden behind
        // the show prompt.
        updateInsightLayout(view.findViewById(R.id.lnrInsightData));
        // The share icon stays hidden until the page on screen reports a loaded comparison.
        setIconsVisibility(false);
        // The pager starts at page 0, so the batting tab is marked first.
        handlePageSelected(0);
    }

    /** Keeps the host screen's player and filters, and loads the page on screen again for them. */
    public void initFilters(PlayerInsights insights, String teamIds, String tournamentIds, String ballType, String matchInning,
                            String overs, String years) {
        playerInsights = insights;
        this.teamIds = teamIds;
        this.tournamentIds = tournamentIds;
        this.ballType = ballType;
        this.matchInning = matchInning;
        this.overs = overs;
        this.years = years;
        // initFilters may run before the view exists; then the image load is skipped, and
        // loadCurrentPage also does nothing because it finds no pager.
        if (getView() != null) {
            getView().post(new PlayerImageLoader(this, insights));
        }
        // Flags must be cleared first, or the tab checks in loadCurrentPage would skip a page
        // loaded under the old filters.
        clearData();
        loadCurrentPage();
    }

    /** Forgets what the pages loaded, so each loads again when shown. */
    public void clearData() {
        tabOneFlag = false;
        tabTwoFlag = false;
        tabThreeFlag = false;
        setIconsVisibility(false);
    }

    public int getPlayerId() {
        return playerInsights != null && playerInsights.getPlayerId() != null ? playerInsights.getPlayerId() : 0;
    }

    /**
     * Gives null before the view is created or after it is destroyed, which is why callers check
     * for null.
     */
    public View findCachedViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Shows the comparison pages and loads the one on screen; with no second player, asks for one instead. */
    public void showInsightData(LinearLayout layout) {
        // With no second player, selected is forced false so the pages stay hidden, and the player
        // picker is opened as if the button were tapped.
        if (comparePlayer == null) {
            selected = false;
            requireView().findViewById(R.id.btnSelectPlayer).performClick();
        }
        updateInsightLayout(layout);
    }

    /** Drops the second player and what was loaded for it. */
    public void hideInsights() {
        comparePlayer = null;
        clearData();
        ((TextView) requireView().findViewById(R.id.tvComparePlayerName)).setText(getString(R.string.select_player));
    }

    public void updateInsightLayout(LinearLayout layout) {
        layout.setVisibility(selected ? View.VISIBLE : View.GONE);
        requireView().findViewById(R.id.tvShowInsightData).setVisibility(selected ? View.GONE : View.VISIBLE);
        // Loading happens only when the pages are visible.
        if (selected) loadCurrentPage();
    }

    /** The share icon shows only on a page with its comparison loaded. */
    public void setIconsVisibility(boolean visible) {
        View share = findCachedViewById(R.id.ivShareCompare);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (share != null) share.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void onTabOneSelected() {
        // A page loaded once is not reloaded on reselection until clearData resets its flag.
        if (!tabOneFlag) loadPage(0);
    }

    public void onTabTwoSelected() {
        if (!tabTwoFlag) loadPage(1);
    }

    public void onTabThreeSelected() {
        if (!tabThreeFlag) loadPage(2);
    }

    /** Marks the tab of the page on screen. */
    public void handlePageSelected(int position) {
        // Example: position 1 gives the bowling tab full alpha and the other two 0.5.
        int[] tabs = {R.id.tvCompareBatting, R.id.tvCompareBowling, R.id.tvCompareFielding};
        for (int i = 0; i < tabs.length; i++) {
            View tab = findCachedViewById(tabs[i]);
            if (tab != null) tab.setAlpha(i == position ? 1f : 0.5f);
        }
    }

    /** A page reports whether its comparison came in. */
    public void setPageLoaded(int position, boolean loaded) {
        // Any position other than 0 or 1 is taken as the fielding page.
        if (position == 0) tabOneFlag = loaded;
        else if (position == 1) tabTwoFlag = loaded;
        else tabThreeFlag = loaded;
        WrapContentViewPager viewPager = (WrapContentViewPager) findCachedViewById(R.id.viewPager);
        // Only the page on screen toggles the icon, so a page finishing in the background cannot
        // show or hide it.
        if (viewPager != null && viewPager.getCurrentItem() == position) setIconsVisibility(loaded);
    }

    private void loadCurrentPage() {
        WrapContentViewPager viewPager = (WrapContentViewPager) findCachedViewById(R.id.viewPager);
        if (viewPager == null) return;
        int position = viewPager.getCurrentItem();
        // Positions from 2 up go to the fielding page.
        if (position == 0) onTabOneSelected();
        else if (position == 1) onTabTwoSelected();
        else onTabThreeSelected();
    }

    private void loadPage(int position) {
        // Nothing loads without a second player, while the pages are hidden, or before the adapter
        // exists.
        if (comparePlayer == null || !selected || pagerAdapter == null) return;
        // A null result fails every instanceof check, so nothing loads.
        Fragment page = pagerAdapter.getCachedFragment(position);
        if (page instanceof BattingComparisonFragment) ((BattingComparisonFragment) page).loadComparison(this);
        else if (page instanceof BowlingComparisonFragment) ((BowlingComparisonFragment) page).loadComparison(this);
        else if (page instanceof FieldingComparisonFragment) ((FieldingComparisonFragment) page).loadComparison(this);
    }

    /** Shares the page on screen as an image; asks for the storage permission first where it is needed (request 102). */
    public void shareCurrentPage() {
        // The runtime request applies only from API 23 through 28: before 23 the permission comes
        // with install, and from 29 on it is not asked for here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The dialog's positive button requests the permission with code 102, which returns to
            // onRequestPermissionsResult.
            AppUtils.showPermissionDialog(getActivity(), R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new PlayerInsightsPermissionClickListener(this));
            return;
        }
        WrapContentViewPager viewPager = (WrapContentViewPager) findCachedViewById(R.id.viewPager);
        Fragment page = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        View card = page == null ? null : page.getView();
        // A page not yet laid out has zero size, and nothing is shared.
        if (card == null || card.getWidth() == 0 || card.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // Example title: "A vs B"; comparePlayer must be set by this point.
        String playerName = playerInsights != null ? playerInsights.getName() : "";
        AppUtils.shareImage(getActivity(), bitmap, playerName + " vs " + comparePlayer.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant retries the share; a denial or empty result does nothing.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareCurrentPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the player picker's result, and only a result carrying the "Selected Player"
        // extra is taken.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("Selected Player")) {
            comparePlayer = data.getParcelableExtra("Selected Player");
            ((TextView) requireView().findViewById(R.id.tvComparePlayerName)).setText(comparePlayer.getName());
            // Flags are cleared and selected set before showInsightData, so it shows the pages and
            // loads the one on screen for the new player.
            clearData();
            selected = true;
            showInsightData(requireView().findViewById(R.id.lnrInsightData));
        }
    }
}
