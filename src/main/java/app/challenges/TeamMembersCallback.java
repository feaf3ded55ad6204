/*
 * Handles the reply to a team-members request for MeamberFragment, and reads it differently
 * depending on whether a filter was given. With no filter, the reply is one object whose members
 * array goes to the fragment's setMembersData. With a filter, it is an array of groups; each group
 * becomes an optional header section followed by one section per member. A new SquadSectionAdapter
 * then replaces the list's adapter. The empty view is shown when both the fragment's members and
 * the built sections are empty.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MemberSection;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.team.MeamberFragment;
import com.norvirex.fcl.R;

import app.match.ui.SquadSectionAdapter;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMembersCallback extends CallbackAdapter {
	public final MeamberFragment fragment;
	public final String filter;

	public TeamMembersCallback(MeamberFragment fragment, String filter) {
		this.fragment = fragment;
		this.filter = filter;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {

		fragment.recyclerView.setVisibility(View.VISIBLE);
		if (err != null) {
			Logger.d("getAssociationPlayers err " + err);
			if (MeamberFragment.getPlayersAdapter(fragment) != null) {
				MeamberFragment.getPlayersAdapter(fragment).loadMoreFail();
			}
			// When rows are already shown, a failure only marks load-more as failed; the empty
			// view appears only when nothing has been loaded.
			if (MeamberFragment.getMembers(fragment).size() > 0) {
				return;
			}

			MeamberFragment.showEmptyView(fragment, true);
			fragment.recyclerView.setVisibility(View.GONE);

		} else {

			ArrayList<TeamPlayers> tempItems = new ArrayList<>();
			ArrayList<MemberSection> sections = new ArrayList<>();
			JSONArray teamsArray;
			JSONObject jsonObject1;
			try {
				// The response is either one object with members or a list of tournament groups
				if (AppUtils.isEmptyString(filter)) {
					List<MemberSection> teams = new ArrayList<>();

					jsonObject1 = baseResponse.getJsonObject();
					Logger.d("get Team member >> 1 " + jsonObject1);
					boolean isTeamMember = jsonObject1.optInt("is_team_member") == 1;
					JSONArray membersJsonArray = jsonObject1.getJSONArray("members");
					// A reply without a members array throws from getJSONArray and lands in the
					// outer catch, and setMembersData is not called.
					if (membersJsonArray != null) {
						fragment.setMembersData(membersJsonArray, false);
					}

				} else {
					teamsArray = baseResponse.getJsonArray();
					Logger.d("get Team member >> 2" + teamsArray);
					try {
						for (int i = 0; i < teamsArray.length(); i++) {
							JSONObject jsonObject = teamsArray.getJSONObject(i);
							// optString gives an empty string for a missing key, so only a group
							// with a non-empty tournament name gets a header section.
							if (jsonObject.optString("tournament_name") != null && jsonObject.optString("tournament_name").length() > 0) {
								sections.add(new MemberSection(true, jsonObject.optString("tournament_name")));
							}
							// A group without a members array throws into the inner catch. That
							// skips this group, every later group and the adapter swap, but the
							// sections already built still count for the empty check.
							JSONArray membersJsonArray = jsonObject.getJSONArray("members");
							for (int j = 0; j < membersJsonArray.length(); j++) {
								TeamPlayers bo = new TeamPlayers();
								JSONObject jsonObjectSquad = membersJsonArray.getJSONObject(j);
								// optInt and optString give 0 or an empty string for missing
								// fields. association_tag is given an empty default explicitly.
								bo.setPlayerId(jsonObjectSquad.optInt("player_id"));
								bo.setCountryCod(jsonObjectSquad.optString("country_code"));
								bo.setMobile(jsonObjectSquad.optString("mobile"));
								bo.setName(jsonObjectSquad.optString("name"));
								bo.setProfilePhoto(jsonObjectSquad.optString("profile_photo"));
								bo.setPlayerSkills(jsonObjectSquad.optString("player_skill"));
								bo.setIsVerified(jsonObjectSquad.optInt("is_verified"));
								bo.setIsCaptain(jsonObjectSquad.optInt("is_captain"));
								bo.setIsAdmin(jsonObjectSquad.optInt("is_admin"));
								bo.setIsPlayerPro(jsonObjectSquad.optInt("is_player_pro"));
								bo.setAssociationTag(jsonObjectSquad.optString("association_tag", ""));
								sections.add(new MemberSection(bo));
								tempItems.add(bo);
							}
						}

						// This is checked before the new adapter is assigned, so the click
						// listener is added only while sectionAdapter is still null. Later replies
						// replace the adapter but keep that one listener, which reads whichever
						// adapter each click reports.
						boolean firstAdapter = fragment.sectionAdapter == null;
						fragment.sectionAdapter = new SquadSectionAdapter(fragment.getActivity(), R.layout.raw_team_player, R.layout.raw_sponsor_pro_header, sections);
						fragment.recyclerView.setAdapter(fragment.sectionAdapter);
						if (firstAdapter)
							fragment.recyclerView.addOnItemTouchListener(new TeamPlayerClickListener(this));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This also runs after a parse failure, so a reply that yields no members and no
			// sections shows the empty view.
			if (MeamberFragment.getMembers(fragment).size() == 0 && sections.size() == 0) {
				MeamberFragment.showEmptyView(fragment, true);
			}
		}
	}
}
