/*
 * Shows a promotional landing page for one of three offerings, picked by boolean intent extras, in
 * English or Hindi. onCreate binds the layout's views, copies the extras into the offering flags,
 * and then calls populateContent. populateContent logs an analytics event and fills the title,
 * subtitle, benefit rows, optional how-to block, bottom notes and a remote banner image. The
 * isHindi field is the state they share: the menu item flips it and calls populateContent again,
 * so every text is rewritten in the other language. The offering flags are read only once, so a
 * language switch always keeps the same offering and the same rows.
 */
package com.norvirex.norvirex.matches;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.match.ui.ContactUsClickListener;
import app.match.ui.LanguageToggleClickListener;
import app.ui.handlers.AnalyticsHelper;

import io.fabric.sdk.android.Fabric;

public class SponsorProActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate. This id and tvTitle come from the com.norvirex.fcl R
     * class, while the rest come from this module's R, and SponsorProActivity_ViewBinding must use
     * the same ids.
     */
    @BindView(R.id.btnContactUs)
    public Button btnContactUs;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.norvirex.R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(com.norvirex.norvirex.R.id.ivBanner)
    public ImageView ivBanner;
    @BindView(com.norvirex.norvirex.R.id.tvBenefitTitle)
    public TextView tvBenefitTitle;
    @BindView(com.norvirex.norvirex.R.id.tvBenefit1)
    public TextView tvBenefit1;
    @BindView(com.norvirex.norvirex.R.id.tvBenefit2)
    public TextView tvBenefit2;
    @BindView(com.norvirex.norvirex.R.id.tvBenefit3)
    public TextView tvBenefit3;
    @BindView(com.norvirex.norvirex.R.id.tvBenefit4)
    public TextView tvBenefit4;
    @BindView(com.norvirex.norvirex.R.id.tvBenefit5)
    public TextView tvBenefit5;
    @BindView(com.norvirex.norvirex.R.id.tvInfoBottom1)
    public TextView tvInfoBottom1;
    @BindView(com.norvirex.norvirex.R.id.tvInfoBottom2)
    public TextView tvInfoBottom2;
    @BindView(com.norvirex.norvirex.R.id.tvHowTitle)
    public TextView tvHowTitle;
    @BindView(com.norvirex.norvirex.R.id.tvHow1)
    public TextView tvHow1;
    @BindView(com.norvirex.norvirex.R.id.tvHow2)
    public TextView tvHow2;
    @BindView(com.norvirex.norvirex.R.id.tvHow3)
    public TextView tvHow3;
    @BindView(com.norvirex.norvirex.R.id.tvHow4)
    public TextView tvHow4;
    /**
     * Benefit rows 1 and 2 are never hidden. Rows 3 to 5 and layHow are shown or hidden by
     * populateContent, depending on the offering.
     */
    @BindView(com.norvirex.norvirex.R.id.layBenefit1)
    public LinearLayout layBenefit1;
    @BindView(com.norvirex.norvirex.R.id.layBenefit2)
    public LinearLayout layBenefit2;
    @BindView(com.norvirex.norvirex.R.id.layBenefit3)
    public LinearLayout layBenefit3;
    @BindView(com.norvirex.norvirex.R.id.layBenefit4)
    public LinearLayout layBenefit4;
    @BindView(com.norvirex.norvirex.R.id.layBenefit5)
    public LinearLayout layBenefit5;
    @BindView(com.norvirex.norvirex.R.id.layHow)
    public LinearLayout layHow;
    /**
     * Set in onPrepareOptionsMenu only when the language item is rendered as a view in the
     * activity's hierarchy, and null otherwise.
     */
    public TextView hindiMenuButton;
    /**
     * Offering flags copied from intent extras. populateContent tests them in the order super
     * sponsor, power promote, white label, so the first true one wins. With power promote and
     * white label both true, the power promote page is shown.
     */
    public boolean isSuperSponsor;
    public boolean isPowerPromote;
    /**
     * False means English. Only the action_hindi branch of onOptionsItemSelected changes it.
     */
    public boolean isHindi = false;
    public boolean isWhiteLabel;

    /**
     * The order matters here. The layout must be set before ButterKnife.bind, and the extras must
     * be read after binding and before populateContent, because populateContent writes to the
     * bound fields and branches on the flags.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the analytics helper before populateContent logs through it.
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.activity_sponsor_pro);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra reads as false. With all three extras missing, populateContent only sets
        // the action bar title and leaves the layout's own texts in place.
        isSuperSponsor = getIntent().getBooleanExtra("extra_super_sponsor", false);
        isPowerPromote = getIntent().getBooleanExtra("extra_power_promote", false);
        isWhiteLabel = getIntent().getBooleanExtra("extra_white_label", false);
        populateContent();
        btnContactUs.setOnClickListener(new ContactUsClickListener(this));
        // Requests a new menu preparation, so onPrepareOptionsMenu runs again and styles the
        // language item's view.
        invalidateOptionsMenu();
    }

    /**
     * Inflates the single language-toggle menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_hindi, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Home navigates back. action_hindi flips isHindi, retitles the item with the target language,
     * and rebuilds the page. Example: on the first tap isHindi goes from false to true, the item
     * shows the English label, and populateContent takes its Hindi branch.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case com.norvirex.norvirex.R.id.action_hindi:
                if (!isHindi) {
                    isHindi = true;
                    item.setTitle(getString(com.norvirex.norvirex.R.string.english));
                } else {
                    isHindi = false;
                    // Going back to English restores the Hindi label through
                    // AppUtils.getSpannableString, which is given the Hindi string in both text
                    // arguments.
                    item.setTitle(AppUtils.getSpannableString(this, getString(com.norvirex.norvirex.R.string.hindi), getString(com.norvirex.norvirex.R.string.hindi)));
                }

                SponsorProActivity.this.populateContent();
                return true;
        }
        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Looks up the action_hindi view, if any. It routes that view's clicks to
     * LanguageToggleClickListener and styles it with 18sp text, the Source Sans Pro font, orange
     * colour and a right padding of 15dp converted to pixels. The view's text is set to the Hindi
     * label each time the menu is prepared, whatever isHindi holds.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        hindiMenuButton = (TextView) findViewById(com.norvirex.norvirex.R.id.action_hindi);
        if (hindiMenuButton != null) {
            hindiMenuButton.setOnClickListener(new LanguageToggleClickListener(this));
            hindiMenuButton.setTextSize(18f);
            AppUtils.setTypeface(SponsorProActivity.this, hindiMenuButton, getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));
            hindiMenuButton.setText(getString(com.norvirex.norvirex.R.string.hindi));
            hindiMenuButton.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.orange));
            hindiMenuButton.setPadding(0, 0, AppUtils.convertDp2Pixels(this, 15), 0);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Applies the Roboto Slab typeface to the whole title by spanning index 0 to its length, so a
     * 12-character title gets a span from 0 to 12. The styled title goes to the support action bar
     * and is also passed to AppUtils.applyActionBarTitle. Without an action bar, the plain
     * platform title is used.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.applyActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else super.setTitle(title);
    }

    /**
     * Rewrites every text that belongs to the current offering, in the language chosen by isHindi.
     * It can be called again at any time because each branch sets the same views with the same
     * visibility as before. Only the action bar title is set when no offering flag is true.
     */
    public final void populateContent() {
        if (isHindi) {

            // The contact button text depends only on the language, so it is set before the
            // offering branches.
            btnContactUs.setText(getString(com.norvirex.norvirex.R.string.contact_us_hi));

            if (isSuperSponsor) {

                // A failure while logging analytics is printed and ignored, so the page is still
                // filled in.
                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Super_Sponsor_Landing_Page_Hindi", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setTitle(getString(com.norvirex.norvirex.R.string.super_sponsor));
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_title_hi));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_sub_title_hi));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_super_sponsor_hi));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit1_hi));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit2_hi));
                tvBenefit3.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit3_hi));
                tvBenefit4.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit4_hi));
                tvBenefit5.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit5_hi));
                // The super sponsor page uses five benefits and one bottom note. tvInfoBottom2 is
                // not touched, so it keeps the visibility given by the layout.
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_info_bottom1_hi));

                // Loads the Hindi banner for this offering from a fixed remote address into
                // ivBanner. The other arguments are the same constants on every banner call.
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/super_sponsor_banner_hindi.png", ivBanner, false, false, -1, false, null, "", "");
            } else if (isPowerPromote) {
                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Power_Promote_Landing_Page_Hindi", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setTitle(getString(com.norvirex.norvirex.R.string.power_promot));
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.power_promote_title_hi));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.power_promote_sub_title_hi));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_power_promote_hi));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.power_promote_benefit1_hi));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.power_promote_benefit2_hi));
                // Power promote lists two benefits and shows the four-step how-to block instead of
                // rows 3 to 5. Nothing re-shows those rows later, which holds because the offering
                // never changes.
                layBenefit3.setVisibility(View.GONE);
                layBenefit4.setVisibility(View.GONE);
                layBenefit5.setVisibility(View.GONE);
                layHow.setVisibility(View.VISIBLE);
                tvHowTitle.setText(getString(com.norvirex.norvirex.R.string.title_power_promote_how_hi));
                tvHow1.setText(getString(com.norvirex.norvirex.R.string.power_promote_how1_hi));
                tvHow2.setText(getString(com.norvirex.norvirex.R.string.power_promote_how2_hi));
                tvHow3.setText(getString(com.norvirex.norvirex.R.string.power_promote_how3_hi));
                tvHow4.setText(getString(com.norvirex.norvirex.R.string.power_promote_how4_hi));
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom2.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.power_promote_info_bottom1_hi));
                tvInfoBottom2.setText(getString(com.norvirex.norvirex.R.string.power_promote_info_bottom2_hi));
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/power_promote_banner_hindi.webp", ivBanner, false, false, -1, false, null, "", "");
            }else if (isWhiteLabel){
                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Your_App_Landing_Page_Hindi", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setTitle(getString(com.norvirex.norvirex.R.string.menu_white_label_app));
                // Unlike the other lines in this branch, the title text uses a resource without
                // the _hi suffix.
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.white_label_title));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.white_label_sub_title_hi));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_white_label_hi));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit1_hi));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit2_hi));
                tvBenefit3.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit3_hi));
                layBenefit4.setVisibility(View.GONE);
                layBenefit5.setVisibility(View.GONE);
                layHow.setVisibility(View.GONE);
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom2.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.white_label_info_bottom1_hi));
                tvInfoBottom2.setText(getString(com.norvirex.norvirex.R.string.white_label_info_bottom2_hi));
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/your_app_banner_hindi.png", ivBanner, false, false, -1, false, null, "", "");
            }else {
                setTitle(getString(com.norvirex.norvirex.R.string.super_sponsor));
            }
        } else {
            // The English branch follows the Hindi one step for step, with the same visibility
            // changes, the same order of flag tests and the same analytics pattern. Only the
            // resource ids, event names and banner images differ.
            btnContactUs.setText(getString(com.norvirex.norvirex.R.string.contact_us));

            if (isSuperSponsor) {

                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Super_Sponsor_Landing_Page_English", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setTitle(getString(com.norvirex.norvirex.R.string.super_sponsor));
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_title));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_sub_title));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_super_sponsor));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit1));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit2));
                tvBenefit3.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit3));
                tvBenefit4.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit4));
                tvBenefit5.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_benefit5));
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.super_sponsor_info_bottom1));

                // Loads the English super sponsor banner. The Hindi page loads a separate image.
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/super_sponsor_banner.png", ivBanner, false, false, -1, false, null, "", "");
            } else if (isPowerPromote) {
                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Power_Promote_Landing_Page_English", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTitle(getString(com.norvirex.norvirex.R.string.power_promot));
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.power_promote_title));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.power_promote_sub_title));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_power_promote));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.power_promote_benefit1));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.power_promote_benefit2));
                // These are the same visibility changes as in the Hindi power promote branch, so
                // switching language leaves the layout unchanged.
                layBenefit3.setVisibility(View.GONE);
                layBenefit4.setVisibility(View.GONE);
                layBenefit5.setVisibility(View.GONE);
                layHow.setVisibility(View.VISIBLE);
                tvHowTitle.setText(getString(com.norvirex.norvirex.R.string.title_power_promote_how));
                tvHow1.setText(getString(com.norvirex.norvirex.R.string.power_promote_how1));
                tvHow2.setText(getString(com.norvirex.norvirex.R.string.power_promote_how2));
                tvHow3.setText(getString(com.norvirex.norvirex.R.string.power_promote_how3));
                tvHow4.setText(getString(com.norvirex.norvirex.R.string.power_promote_how4));
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom2.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.power_promote_info_bottom1));
                tvInfoBottom2.setText(getString(com.norvirex.norvirex.R.string.power_promote_info_bottom2));
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/power_promote_banner.webp", ivBanner, false, false, -1, false, null, "", "");
            }else if (isWhiteLabel){

                try {
                    AnalyticsHelper.getInstance(SponsorProActivity.this).logEventWithParams("Your_App_Landing_Page_English", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTitle(getString(com.norvirex.norvirex.R.string.menu_white_label_app));
                tvTitle.setText(getString(com.norvirex.norvirex.R.string.white_label_title));
                tvSubTitle.setText(getString(com.norvirex.norvirex.R.string.white_label_sub_title));
                tvBenefitTitle.setText(getString(com.norvirex.norvirex.R.string.title_benefit_of_white_label));
                tvBenefit1.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit1));
                tvBenefit2.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit2));
                tvBenefit3.setText(getString(com.norvirex.norvirex.R.string.white_label_benefit3));
                // This is the same row layout as the Hindi white label branch: three benefits, no
                // how-to block, and both bottom notes visible.
                layBenefit4.setVisibility(View.GONE);
                layBenefit5.setVisibility(View.GONE);
                layHow.setVisibility(View.GONE);
                tvInfoBottom1.setVisibility(View.VISIBLE);
                tvInfoBottom2.setVisibility(View.VISIBLE);
                tvInfoBottom1.setText(getString(com.norvirex.norvirex.R.string.white_label_info_bottom1));
                tvInfoBottom2.setText(getString(com.norvirex.norvirex.R.string.white_label_info_bottom2));
                AppUtils.loadImageFromUrl(SponsorProActivity.this, "https://media.app-assets.example/android_resources/white_label_app_banner.png", ivBanner, false, false, -1, false, null, "", "");
            }else {
                setTitle(getString(com.norvirex.norvirex.R.string.super_sponsor));
            }
        }
    }

    /**
     * Static entry point that rebuilds the given activity's page with whatever its isHindi and
     * offering flags currently hold.
     */
    public static void refreshContent(SponsorProActivity sponsorProActivity) {
        sponsorProActivity.populateContent();
    }
}
