/*
 * Binds award cards in a BaseQuickAdapter list and sends like (endorse) requests for them. convert
 * fills each row in one of two layouts. A player id of 0 selects a team layout with a from/to date
 * range and tournament summaries, and any other id selects a match layout with team versus
 * opponent and a match date. It then attaches a like click listener that captures the award,
 * holder and like icon. endorsePlayer posts the request, and EndorseCallback later updates the
 * same items list at the row's position, so items must stay the list the base adapter displays.
 */
package app.award.listeners;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.model.AwardModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AwardAdapter extends BaseQuickAdapter<AwardModel, BaseViewHolder> {
	public List<AwardModel> items;
	public Context context;
	public int endorseType;

	/**
	 * The same list is given to the base adapter and kept in items, so positions used by
	 * EndorseCallback index the displayed data.
	 */
	public AwardAdapter(Context context, int layoutResource, List<AwardModel> items, int endorseType) {
		super(layoutResource, items);
		this.items = items;
		this.context = context;
		this.endorseType = endorseType;
	}

	/**
	 * Counts rows straight from the list passed to the constructor.
	 */
	@Override public int getItemCount() {
		return items.size();
	}

	@Override public void convert(BaseViewHolder holder, AwardModel award) {
		holder.setText(R.id.tvTitle, award.getAwardName());

		// The two branches set the same visibility flags in opposite directions, so a recycled
		// view never keeps the other layout's state.
		if (award.getPlayerId() == 0) {
			holder.setText(R.id.txt_teamb_name, award.getTeamName());
			holder.setGone(R.id.txt_vs, false);
			holder.setGone(R.id.txt_teama_name, false);
			holder.setGone(R.id.tvMatchDate, false);

			holder.setGone(R.id.tv_tourn_Date, true);
			// Dates arrive as "yyyy-MM-dd'T'HH:mm:ss" and are shown as "dd MMM, yyyy", giving for
			// example "Date: 01 Mar, 2020 to 05 Mar, 2020".
			holder.setText(R.id.tv_tourn_Date, "Date: " + AppUtils.formatDate(award.getFromDate(),
					"yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy") + " to "
					+ AppUtils.formatDate(award.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));

			String batSummay = award.getBatTournamentSummary();
			String bowlSummary = award.getBowlTournamentSummary();

			StringBuilder summaryBuilder = new StringBuilder();
			// With batting "45(30)" and no bowling, the text is just the BATTING heading and
			// "45(30)". With both, the BOWLING block follows after two line breaks. With neither,
			// the summary is empty.
			summaryBuilder.append(AppUtils.isEmpty(batSummay) ? "" : "<font color='#72797F'>BATTING</font> <br/>" + batSummay);
			if (!AppUtils.isEmpty(bowlSummary)) {
				// The length check leaves out the leading breaks when batting was absent, so a
				// bowling-only summary does not start with blank lines.
				if (summaryBuilder.toString().length() == 0) {
					summaryBuilder.append("<font color='#72797F'>BOWLING</font> <br/>" + bowlSummary);
				} else {
					summaryBuilder.append("<br/><br/><font color='#72797F'>BOWLING</font> <br/>" + bowlSummary);
				}
			}

			holder.setText(R.id.tvSummary, Html.fromHtml(summaryBuilder.toString()));

			// A title colour must be a string Color.parseColor accepts, such as "#RRGGBB". When it
			// is empty, the header keeps whatever background it already had.
			if (!AppUtils.isEmpty(award.getTitleColor()))
				holder.setBackgroundColor(R.id.layHeader, Color.parseColor(award.getTitleColor()));

			ImageView imgLogo = holder.getView(R.id.img_logo);
			// Awards without a mobile icon fall back to the bundled about drawable.
			if (AppUtils.isEmpty(award.getMobileIcon())) {
				imgLogo.setImageResource(R.drawable.about);
			} else {
				AppUtils.loadImage(context, award.getMobileIcon(), imgLogo, false, false, -1, false, null, "", "");
			}
		} else {
			holder.setGone(R.id.txt_vs, true);
			holder.setGone(R.id.txt_teamb_name, true);
			holder.setGone(R.id.txt_teama_name, true);
			holder.setText(R.id.txt_teama_name, award.getTeamName());
			holder.setText(R.id.txt_teamb_name, award.getOppTeamName());

			holder.setGone(R.id.tv_tourn_Date, false);
			holder.setGone(R.id.tvMatchDate, true);
			holder.setText(R.id.tvMatchDate, AppUtils.formatDate(award.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss",
					"dd MMM, yyyy"));
			// Match awards use the per-match summaries rather than the tournament ones, and are
			// built with the same heading rules.
			String batSummay = award.getBatSummary();
			String bowlSummary = award.getBowlSummary();

			StringBuilder summaryBuilder = new StringBuilder();
			summaryBuilder.append(AppUtils.isEmpty(batSummay) ? "" : "<font color='#72797F'>BATTING</font> <br/>" + batSummay);
			if (!AppUtils.isEmpty(bowlSummary)) {
				if (summaryBuilder.toString().length() == 0) {
					summaryBuilder.append("<font color='#72797F'>BOWLING</font> <br/>" + bowlSummary);
				} else {
					summaryBuilder.append("<br/><br/><font color='#72797F'>BOWLING</font> <br/>" + bowlSummary);
				}
			}

			holder.setText(R.id.tvSummary, Html.fromHtml(summaryBuilder.toString()));

			if (!AppUtils.isEmpty(award.getTitleColor()))
				holder.setBackgroundColor(R.id.layHeader, Color.parseColor(award.getTitleColor()));

			ImageView imgLogo = holder.getView(R.id.img_logo);
			if (AppUtils.isEmpty(award.getMobileIcon())) {
				imgLogo.setImageResource(R.drawable.about);
			} else {
				AppUtils.loadImage(context, award.getMobileIcon(), imgLogo, false, false, -1, false, null, "", "");
			}
		}

		LinearLayout layEndorse = holder.getView(R.id.layEndorse);
		// Registers llShare as a child-click view, so taps reach the adapter's item-child click
		// listener rather than this class.
		holder.addOnClickListener(new int[] { R.id.llShare });

		ImageView imgLike = holder.getView(R.id.imgLike);
		// The endorsed flag is captured at bind time, so after EndorseCallback updates the model,
		// notifyItemChanged rebinds the row to refresh it.
		int isEndorsed = award.getIsEndorsed();
		layEndorse.setOnClickListener(new AwardItemClickListener(this, isEndorsed, award, holder, imgLike));

		if (award.getIsEndorsed() == 1) {
			holder.setImageResource(R.id.imgLike, R.drawable.like_filled_news_feed);
		} else {
			holder.setImageResource(R.id.imgLike, R.drawable.like_newsfeed);
		}

		int endorseCount = award.getEndorseCount();
		// A count of 0 shows "Like", and a count of 7 shows "Like (7)".
		holder.setText(R.id.tvEndorse, endorseCount == 0 ? "Like" : "Like (" + endorseCount + ")");

		// An award with an empty tournament name is labelled "Individual match".
		holder.setText(R.id.tvTournament, AppUtils.isEmpty(award.getTournamentName()) ? "Individual match" : award.getTournamentName());
	}

	// 1-3 for match awards, 4-6 for tournament awards
	public final int getAwardType(AwardModel award) {
		// A tournament id of 0 means a match award. "BOWLER" is tested before "BATSMAN" and the
		// match is case-sensitive, so a name such as "BEST BOWLER" gives 3 here, or 6 when
		// tournamentId is non-zero.
		if (award.getTournamentId() == 0) {
			if (award.getAwardName().contains("BOWLER"))
				return 3;
			else if (award.getAwardName().contains("BATSMAN"))
				return 2;
			else
				return 1;
		} else {
			if (award.getAwardName().contains("BOWLER"))
				return 6;
			else if (award.getAwardName().contains("BATSMAN"))
				return 5;
			else
				return 4;
		}
	}

	/**
	 * Ids are sent as strings alongside the adapter-wide endorseType. The callback gets the tapped
	 * view and position so it can animate the view and update that row.
	 */
	public final void endorsePlayer(int awardType, int playerId, int tournamentId, int matchId, int position, View view) {

		String accessToken = AppUtils.getAccessToken(context);
		EndorsePlayerRequest endorsePlayerRequest = new EndorsePlayerRequest(String.valueOf(playerId),
				String.valueOf(tournamentId), String.valueOf(matchId), this.endorseType, awardType);

		ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.endorsePlayer(accessToken,
				NorviRex.getInstance().getAuthToken(), endorsePlayerRequest), new EndorseCallback(this, view, position));
	}
}
