/*
 * Runs the app's general full-screen intro. It uses the same layout as the insights intro but
 * restyles the bottom bar, Skip, Next and divider colours in code. The pages come from an
 * AppIntroPagerAdapter built from the activity alone. A page-change listener gets the activity and
 * reaches the adapter, bottom bar and Get Started button through the static accessors. Skip and
 * Get Started write true to the intro preference. Unless launched with the "tag" flag they also
 * open a sign-up screen, and either way they finish; Next only moves the pager forward.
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

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.login.SignUpActivityNew;

import app.ui.handlers.IntroPageListener;
import app.ui.handlers.AppIntroPagerAdapter;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class IntroActivity extends  Activity implements View.OnClickListener {
    public Button btnSkip, btnNext,btnGetStarted;
    public ViewPager viewPager;
    public RelativeLayout layBottom;
    public CircleIndicator indicator;
    public AppIntroPagerAdapter adapter;
    public boolean startedFromTag;
    public ImageView imgDivider;

    // Static accessors for the adapter and views
    public static AppIntroPagerAdapter getAdapter(IntroActivity activity) {
        return activity.adapter;
    }

    public static RelativeLayout getBottomLayout(IntroActivity activity) {
        return activity.layBottom;
    }

    public static Button getGetStartedButton(IntroActivity activity) {
        return activity.btnGetStarted;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Make the Activity full screen
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read before initViews; when true, Skip and Get Started close the intro without opening
        // sign-up.
        startedFromTag = getIntent().getBooleanExtra("tag", false);

        setContentView(R.layout.activity_intro_screen);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews() {
        btnGetStarted = (Button) findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(this);

        btnSkip = (Button) findViewById(com.norvirex.fcl.R.id.btnSkip);
        btnSkip.setOnClickListener(this);

        btnNext = (Button) findViewById(com.norvirex.fcl.R.id.btnNext);
        imgDivider = (ImageView) findViewById(com.norvirex.fcl.R.id.imgDivider);
        btnNext.setOnClickListener(this);

        layBottom=(RelativeLayout)findViewById(com.norvirex.fcl.R.id.layBottom);

        viewPager = (ViewPager) findViewById(com.norvirex.fcl.R.id.viewPager);
        indicator = (CircleIndicator) findViewById(com.norvirex.fcl.R.id.indicator);
        adapter = new AppIntroPagerAdapter(this);
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);

        viewPager.setClipToPadding(false);

        // Colours set after inflation override whatever the shared layout defines for these views.
        layBottom.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        btnSkip.setTextColor(ContextCompat.getColor(this,R.color.gray_sub_title));
        btnNext.setTextColor(ContextCompat.getColor(this,R.color.red_link));
        imgDivider.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_divider));

        // The listener holds this activity and works with the views assigned above, so it is
        // attached last.
        viewPager.addOnPageChangeListener(new IntroPageListener(this));
    }

    @Override
    public void onClick(View v) {
        // The target is chosen on every click from the Facebook sign-in flag, so a missing flag
        // (default false) sends the user to SignUpActivity.
        boolean fbLogin = PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).getBoolean("pref_key_sign_in_with_fb", false);
        Class classRedirect;
        if (fbLogin) {
            classRedirect = SignUpActivityNew.class;
        } else {
            classRedirect = SignUpActivity.class;
        }

        Intent intentRedirect = new Intent(this, classRedirect);
        // set as intro screen is launched
        switch (v.getId()) {
            case com.norvirex.fcl.R.id.btnSkip:
                // This intro stores true under its key, while the insights intro stores false
                // under its own key.
                PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean(PrefKeys.KEY_INTRO, true);
                if (!startedFromTag)
                    startActivity(intentRedirect);
                finish();
                break;

            case R.id.btnGetStarted:
                PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean(PrefKeys.KEY_INTRO, true);
                if (!startedFromTag)
                    startActivity(intentRedirect);

                finish();
                break;

            case com.norvirex.fcl.R.id.btnNext:
                // Next never finishes the screen; on the last page the pager clamps the index, so
                // leaving depends on Skip or Get Started.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                break;
        }
    }
}
