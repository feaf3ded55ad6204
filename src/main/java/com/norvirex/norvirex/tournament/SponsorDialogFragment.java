/*
 * Shows a tournament's sponsors in a swipeable dialog with one page per sponsor, opening at a page
 * chosen by its arguments. onCreateView reads the arguments, binds the views through ButterKnife
 * and sets up the pager. After that, onPageSelected and the arrow buttons keep the left and right
 * arrows and the visit button in step with the current page. The visit button's listener is built
 * with this fragment, and sendVisitEvent reports a visit to the server.
 */
package com.norvirex.norvirex.tournament;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.SponsorModel;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.tournament.ui.SponsorClickListener;
import app.tournament.ui.SponsorPagerAdapter;
import app.tournament.ui.SponsorsListCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SponsorDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPagerBadge)
    public ViewPager viewPagerBadge;
    @BindView(R.id.ivLeft)
    public ImageButton ivLeft;
    @BindView(R.id.ivRight)
    public ImageButton ivRight;
    @BindView(R.id.btnVisitSite)
    public Button btnVisitSite;

    /**
     * Replaced in onCreateView by the "sponsor_list" argument; the pager's page indexes are
     * indexes into this list.
     */
    public ArrayList<SponsorModel> sponsors = new ArrayList<>();
    /**
     * Page to open first, taken from the "position" argument and 0 when that argument is absent.
     */
    public int position;
    public SponsorPagerAdapter adapter;
    /**
     * These three values come from the arguments and decide, in sendVisitEvent, which ids the
     * visit event carries.
     */
    public boolean isExtraPremium;
    public int tournamentId;
    public int extraMatchCityId;

    public static SponsorDialogFragment newInstance() {
        return new SponsorDialogFragment();
    }

    // Accessors used by the click listener and callback classes
    public static ArrayList<SponsorModel> getSponsors(SponsorDialogFragment fragment) {
        return fragment.sponsors;
    }

    public static void visitSite(SponsorDialogFragment fragment, SponsorModel sponsorModel) {
        fragment.sendVisitEvent(sponsorModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs here and not in onCreateView; it drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.raw_dialog_sponsors, container);
        // Clears the window background so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to happen before any view field is used below, because those fields stay
        // null until then.
        ButterKnife.bind(this, view);
        sponsors = getArguments().getParcelableArrayList("sponsor_list");
        position = getArguments().getInt("position", 0);

        tournamentId = getArguments().getInt("tournament_id");
        extraMatchCityId = getArguments().getInt("extra_match_city_id");
        isExtraPremium = getArguments().getBoolean("is_extra_premium");
        adapter = new SponsorPagerAdapter(getActivity(), sponsors);
        viewPagerBadge.setAdapter(adapter);
        viewPagerBadge.addOnPageChangeListener(this);
        viewPagerBadge.setCurrentItem(position);
        // The arrows hide at either end. With 3 sponsors and position 2, the left arrow shows and
        // the right one hides; with one sponsor both hide, because 0 equals size - 1.
        ivLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ivRight.setVisibility(position == sponsors.size() - 1 ? View.GONE : View.VISIBLE);

        // Reads the sponsor on the current page, so the list must hold at least one entry. The
        // button is only turned on here; an empty URL leaves its visibility as the layout set it.
        if (!TextUtils.isEmpty(sponsors.get(viewPagerBadge.getCurrentItem()).getSiteUrl())) {
            btnVisitSite.setVisibility(View.VISIBLE);
        }

        btnVisitSite.setOnClickListener(new SponsorClickListener(this));
        return view;
    }

    /**
     * Builds the visit event and enqueues it under the "get-tournament-sponsor-detail" tag, which
     * SponsorsFragment also uses and cancels in onDestroyView. Premium sends tournament_id with
     * type "premium-visit". Otherwise it sends tournament_id when that is above 0, else city_id,
     * with type "visit"; for example, tournamentId 0 and extraMatchCityId 12 give city_id 12.
     */
    public final void sendVisitEvent(SponsorModel sponsorModel) {
        JsonObject params = new JsonObject();
        if (isExtraPremium) {
            params.addProperty("tournament_id", tournamentId);
            params.addProperty("ad_sponsor_id", sponsorModel.getSponsorId());
            params.addProperty("type", "premium-visit");
        } else {
            if (tournamentId > 0) {
                params.addProperty("tournament_id", tournamentId);
            } else {
                params.addProperty("city_id", extraMatchCityId);
            }
            params.addProperty("ad_sponsor_id", sponsorModel.getSponsorId());
            params.addProperty("type", "visit");
        }
        Logger.d(params);
        ApiCallManager.enqueue("get-tournament-sponsor-detail", NorviRex.apiClient.setAdSponsorImpression(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(),
                params), new SponsorsListCallback(this));
    }

    @OnClick(com.norvirex.fcl.R.id.btnClose)
    public void btnBack(View v) {
        getDialog().dismiss();
    }

    @OnClick(R.id.ivLeft)
    public void ivLeft(View v) {
        // arrowScroll moves one page, and the resulting page change runs onPageSelected, which
        // updates the arrows.
        viewPagerBadge.arrowScroll(View.FOCUS_LEFT);
    }

    @OnClick(R.id.ivRight)
    public void ivRight(View v) {
        viewPagerBadge.arrowScroll(View.FOCUS_RIGHT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Applies the same edge rule as onCreateView, this time for the newly selected page.
        ivLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ivRight.setVisibility(position == sponsors.size() - 1 ? View.GONE : View.VISIBLE);

         // Unlike onCreateView, this also hides the button when the new page's sponsor has no URL.
         if (!TextUtils.isEmpty(sponsors.get(viewPagerBadge.getCurrentItem()).getSiteUrl())) {
            btnVisitSite.setVisibility(View.VISIBLE);
        } else {
            btnVisitSite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit throws. Any other failure is printed and the dialog is
        // simply not shown.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
