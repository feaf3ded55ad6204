/*
 * Fills a tournament or association about page from a JSON details object. The HTML description
 * goes in a WebView when there is one; otherwise the empty-state card shows the caller's text.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import org.json.JSONObject;

/**
 * The about page of a tournament or an association: its description as HTML, or the blank text
 * with the empty card when there is none.
 */
public class TournamentAboutUsFragment extends Fragment {
    public WebView web;
    public View viewEmpty;
    public TextView tvTitle;
    public TextView tvDetail;
    public ImageView ivImage;
    public LinearLayout layOrganizer;
    public LinearLayout layOrganizerDetail;
    public LinearLayout layTournament;
    public LinearLayout layTournamentDetail;
    public LinearLayout layAssociations;
    public CardView cardAssociation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_about_us, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows the "description" of the details; without one, blankText on the empty card.
     */
    public void setAboutData(JSONObject details, String blankText) {
        // Before the view is created there is nothing to fill, so the call is dropped rather than
        // stored.
        if (web == null) {
            return;
        }
        // Null details give an empty description and so the blank card.
        String description = details == null ? "" : details.optString("description");
        boolean empty = AppUtils.isEmptyString(description);
        web.setVisibility(empty ? View.GONE : View.VISIBLE);
        viewEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            ivImage.setImageResource(R.drawable.tournament_match_empty_card);
            tvTitle.setText(blankText);
            tvDetail.setVisibility(View.GONE);
        } else {
            // The description is loaded as UTF-8 HTML with no base URL.
            web.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        }
    }
}
