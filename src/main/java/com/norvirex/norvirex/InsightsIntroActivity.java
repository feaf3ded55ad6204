/*
 * Runs a full-screen, title-less swipeable intro for the insights features. A ViewPager is fed two
 * string-array lists, one of titles and one of details, plus a fixed list of image keys, and a
 * circle indicator follows the current page. The page-change listener is handed this activity and
 * can reach its adapter, Next button, Skip button and bottom bar through the static accessors.
 * Skip, Get Started, or Next when it reads as the Go Pro label each write false to the
 * insights-intro preference and close the screen. They also open the Go Pro screen, carrying on
 * the promo code, tag source and caller extras.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.insights.GoProActivityKt;

import app.ui.handlers.InsightsPageListener;
import app.ui.handlers.IntroPagerAdapter;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsightsIntroActivity extends  Activity implements View.OnClickListener {
    /**
     * Views and state are public so the handler classes can reach them through the static
     * accessors below.
     */
    public Button btnSkip, btnNext,btnGetStarted;
    public ViewPager viewPager;
    public RelativeLayout layBottom;
    public CircleIndicator indicator;
    public IntroPagerAdapter adapter;
    public boolean startedFromTag;
    public ImageView imgDivider;
    public String proFromTag="";
    public String promoCode = "";
    public String callFrom = "";
    public List<String> detailList = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();
    /**
     * Six keys handed to the adapter with the title and detail lists, in the order the adapter
     * receives them.
     */
    public String[] introKeys= {"intro_cover_image","battting_insight_intro"
            ,"bowling_insight_intro","team_insight_intro","face_off_intro","pro_user_intro"};

    // Static accessors for the adapter and views
    public static IntroPagerAdapter getAdapter(InsightsIntroActivity activity) {
        return activity.adapter;
    }

    public static Button getNextButton(InsightsIntroActivity activity) {
        return activity.btnNext;
    }

    public static RelativeLayout getBottomLayout(InsightsIntroActivity activity) {
        return activity.layBottom;
    }

    public static Button getSkipButton(InsightsIntroActivity activity) {
        return activity.btnSkip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Make the Activity full screen
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read before the views are built; onClick uses it to decide whether Skip and Get Started
        // open Go Pro or only finish.
        startedFromTag = getIntent().getBooleanExtra("tag", false);
        setContentView(R.layout.activity_intro_screen);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews() {
        btnGetStarted = findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(this);

        btnSkip = findViewById(com.norvirex.fcl.R.id.btnSkip);
        btnSkip.setOnClickListener(this);

        btnNext = findViewById(com.norvirex.fcl.R.id.btnNext);
        btnNext.setOnClickListener(this);

        layBottom = findViewById(com.norvirex.fcl.R.id.layBottom);

        viewPager =  findViewById(com.norvirex.fcl.R.id.viewPager);
        imgDivider = findViewById(com.norvirex.fcl.R.id.imgDivider);
        indicator =  findViewById(com.norvirex.fcl.R.id.indicator);

        // Replaces the empty lists with fixed-size lists backed by the resource arrays, so they
        // cannot be added to later.
        detailList = Arrays.asList(getResources().getStringArray(R.array.insights_intro_detail));
        titleList = Arrays.asList(getResources().getStringArray(R.array.insights_intro_title));
        adapter = new IntroPagerAdapter(this, detailList,titleList, introKeys);
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);

        viewPager.setClipToPadding(false);

        viewPager.addOnPageChangeListener(new InsightsPageListener(this));

        // Each extra is read only when present, so absent ones leave the empty-string defaults;
        // the "player" default applies only when the key exists but maps to null.
        if (getIntent().hasExtra("isCallFrom")) {
            callFrom = getIntent().getExtras().getString("isCallFrom", "player");
        }
        if (getIntent().hasExtra("pro_from_tag")) {
            proFromTag = getIntent().getExtras().getString("pro_from_tag");
        }
        if (getIntent().hasExtra("insights_promo_code")) {
            promoCode = getIntent().getExtras().getString("insights_promo_code");
        }
    }

    @Override
    public void onClick(View v) {
        // Built before the switch for every click, even when Next only turns the page and the
        // intent goes unused.
        Intent intent = new Intent(this, GoProActivityKt.class);
        intent.putExtra("insights_promo_code", promoCode);
        intent.putExtra("pro_from_tag", proFromTag);
        intent.putExtra("isCallFrom", callFrom);

        // set as intro screen is launched
        switch (v.getId()) {
            case com.norvirex.fcl.R.id.btnSkip:

                PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean(PrefKeys.KEY_INSIGHTS_INTRO, false);
                // When launched with the "tag" flag, Skip just closes this screen and returns to
                // whatever opened it.
                if (!startedFromTag) {
                    startActivity(intent);
                }
                finish();
                break;

            case R.id.btnGetStarted:
                PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean(PrefKeys.KEY_INSIGHTS_INTRO, false);
                if (!startedFromTag) {
                    startActivity(intent);
                }
                finish();
                break;

            case com.norvirex.fcl.R.id.btnNext:
                // checking for last page
                // if last page the Go Pro screen will be launched
                if (btnNext.getText().toString().equalsIgnoreCase(getString(R.string.go_pro_caps))) {
                    PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean(PrefKeys.KEY_INSIGHTS_INTRO, false);
                    // Unlike Skip and Get Started, this path opens Go Pro even when startedFromTag
                    // is true.
                    startActivity(intent);
                    finish();
                } else {
                    // ViewPager clamps the index to the last page, so an extra Next click past the
                    // end changes nothing.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }
}
