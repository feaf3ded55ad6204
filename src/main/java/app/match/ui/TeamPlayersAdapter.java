/*
 * Binds TeamPlayers models into card rows of a BaseQuickAdapter list: name, verification state,
 * captain and admin tags, role text and icon, photo, pro badge and association tag. Role text
 * comes from a static skills table read from preferences whenever an adapter is built. In
 * selection mode, taps toggle each model's selected flag and card highlight; otherwise taps go to
 * the PlayerClickListener. BaseViewHolder.setGone takes a visibility flag: true shows the view and
 * false sets it GONE.
 */
package app.match.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeamPlayersAdapter extends BaseQuickAdapter<TeamPlayers, BaseViewHolder> {
    /**
     * The list that selection lookups index into; it starts as the same list the base adapter
     * renders.
     */
    public List<TeamPlayers> players;
    /**
     * Must be set through setListener before any tap outside selection mode, because onPlayerClick
     * calls it directly.
     */
    public PlayerClickListener listener;
    /**
     * When true, unverified players get a tappable underlined verify link in place of the
     * unverified label.
     */
    public boolean verifyMode = false;
    public Boolean disableAdapter = false;
    public Activity activity;
    public boolean selectionMode = false;
    /**
     * Shared by all adapter instances and replaced by each constructor. Entries are objects with
     * key and value strings.
     */
    public static JSONArray skills = new JSONArray();

    public TeamPlayersAdapter(int layoutResId, List<TeamPlayers> players, Activity activity) {
        super(layoutResId, players);
        this.players = players;
        this.activity = activity;
        try {
            // Any failure, such as an unparsable stored string, is printed and ignored, so the
            // previous table stays; it is empty at first.
            skills = new JSONArray(PrefsHelper.getInstance(activity, PrefKeys.suggestedBowlingOrder).getString("skills"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // disable selection effect
    public final void resetCardStyle(View view) {
        CardView cv = view.findViewById(R.id.card_view);
        cv.setCardBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        // Elevation 4 is the resting level; highlightCard raises it to 10.
        cv.setCardElevation(4);
    }

    // enable selection effect
    public final void highlightCard(View view) {
        CardView cv = view.findViewById(R.id.card_view);
        cv.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.red_text));
        cv.setCardElevation(10);
    }

    public void setListener(PlayerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TeamPlayers model) {
        // Each branch sets visibility explicitly because rows are recycled and can keep a previous
        // player's state.
        if (model.getIsVerified() == 0) {
            if (verifyMode) {
                TextView tvVerify = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvVerify);
                tvVerify.setPaintFlags(tvVerify.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.setGone(R.id.tvVerify, true);
                viewHolder.setGone(R.id.tvUnVerified, false);
                // Registers tvVerify with the base adapter's item child click handling.
                viewHolder.addOnClickListener(new int[]{R.id.tvVerify});

            } else {
                viewHolder.setGone(R.id.tvUnVerified, true);
                viewHolder.setGone(R.id.tvVerify, false);
                viewHolder.setTextColor(R.id.tvUnVerified, Color.parseColor("#B22110"));
                viewHolder.setText(R.id.tvUnVerified, activity.getString(R.string.unverified));
                viewHolder.setBackgroundRes(R.id.tvUnVerified, com.norvirex.fcl.R.color.white);
            }
        } else {
            viewHolder.setGone(R.id.tvVerify, false);
            viewHolder.setGone(R.id.tvUnVerified, false);
        }

        viewHolder.setText(R.id.tvPlayerName, model.getName());

        // With no skills the role text is hidden; otherwise it shows the comma-joined names from
        // getSkillsText.
        if (TextUtils.isEmpty(model.getPlayerSkills())) {
            viewHolder.setGone(R.id.tvplayerRoll, false);
        } else {
            viewHolder.setGone(R.id.tvplayerRoll,true);
            viewHolder.setText(R.id.tvplayerRoll, getSkillsText(model.getPlayerSkills()));
        }
        // A captain's role text is overwritten with Captain and the captain icon is shown.
        // setRollIcon below can still swap that icon for the keeper icon.
        if (model.getIsCaptain() == 1) {
            viewHolder.setGone(R.id.tvplayerRoll,true);
            viewHolder.setText(R.id.tvplayerRoll, "Captain");

            viewHolder.setGone(R.id.imgCaptain, true);
            viewHolder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_captain);

        } else {
            viewHolder.setTextColor(R.id.tvPlayerName, Color.parseColor("#2A373F"));
            viewHolder.setGone(R.id.imgCaptain, false);
        }
        //set Admin tag
        if (model.getIsAdmin() == 1) {
            viewHolder.setGone(R.id.tvAdmin, true);
            viewHolder.setTextColor(R.id.tvAdmin, Color.parseColor("#2ECC71")); //set admin text color
            viewHolder.setText(R.id.tvAdmin, activity.getString(R.string.admin));
            viewHolder.setBackgroundRes(R.id.tvAdmin, R.drawable.round_corner_bg); //set admin background
        } else {
            viewHolder.setGone(R.id.tvAdmin, false);
        }
        ImageView ivProfile = (ImageView) viewHolder.getView(R.id.imgPlayer);
        // Only null gets the default image; any other value, an empty string included, goes to
        // loadImage.
        if (model.getProfilePhoto() == null) {
            viewHolder.setImageResource(R.id.imgPlayer, R.drawable.default_player);
        } else {
            AppUtils.loadImage(mContext, model.getProfilePhoto(), ivProfile, true, true, -1, false, null, "s","user_profile/");
        }

        viewHolder.addOnClickListener(new int[]{R.id.imgPlayer});
        // A new listener on every bind captures the current model, so a recycled row opens the
        // right photo.
        ivProfile.setOnClickListener(new PlayerPhotoClickListener(this, model));

        // This runs even when skills are empty; null skills are passed as an empty string.
        setRollIcon(viewHolder, model.getPlayerSkills() == null ? "" : model.getPlayerSkills());

        if (selectionMode) {
            // Selection state is read from players at the holder's layout position, not from
            // model.
            if (players.get(viewHolder.getLayoutPosition()).isSelected()) {
                highlightCard(viewHolder.itemView);
            } else {
                resetCardStyle(viewHolder.itemView);
            }
        } else {
            resetCardStyle(viewHolder.itemView);
        }

        TextView tvName = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvPlayerName);
        // A resource id of 0 clears the end drawable, so a recycled row drops a badge left by a
        // previous pro player.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green : 0, 0);
        // Shown only when the tag is non-empty; otherwise the text is still set but the view is
        // hidden.
        if (!AppUtils.isEmptyString(model.getAssociationTag())) {
            viewHolder.setText(R.id.tvAssociationTag,model.getAssociationTag());
            viewHolder.setGone(R.id.tvAssociationTag, true);

        }else {
            viewHolder.setText(R.id.tvAssociationTag, model.getAssociationTag());
            viewHolder.setGone(R.id.tvAssociationTag, false);
        }
    }

    /**
     * Walks the skills table in order and joins, with commas, the value of each entry whose key
     * occurs anywhere in playerSkills as a plain substring. Example: a table mapping BAT to
     * Batsman and WK to Keeper, with skills BAT,WK, gives Batsman,Keeper. A malformed entry is
     * printed and skipped; no match returns an empty string.
     */
    public final String getSkillsText(String playerSkills) {
        String suggestedOrderText = "";

        for (int i = 0; i < skills.length(); i++) {
            try {
                JSONObject jsonObject = skills.getJSONObject(i);
                if (playerSkills.contains(jsonObject.getString("key"))) {
                    if (suggestedOrderText.equalsIgnoreCase(""))
                        suggestedOrderText = jsonObject.getString("value");
                    else
                        suggestedOrderText = suggestedOrderText + "," + jsonObject.getString("value");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return suggestedOrderText;
    }

    /**
     * Tests role tokens as substrings in branch order, and the first matching branch wins. A role
     * with BAT or BOWL plus WK also shows the keeper icon in the imgCaptain slot, replacing any
     * captain icon set by convert. A role with none of the tokens, including the empty string
     * convert passes for null, hides the icon and clears it with resource 0.
     */
    public final void setRollIcon(BaseViewHolder viewHolder, String playerRole) {
        if (playerRole.contains("ALL")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_allrounder);
        } else if (playerRole.contains("BAT") && playerRole.contains("WK")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_batsman);
            viewHolder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            viewHolder.setGone(R.id.imgCaptain, true);
        } else if (playerRole.contains("BOWL") && playerRole.contains("WK")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_bowler);
            viewHolder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            viewHolder.setGone(R.id.imgCaptain, true);
        } else if (playerRole.contains("ALL") && playerRole.contains("WK")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_allrounder);
            viewHolder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            viewHolder.setGone(R.id.imgCaptain, true);
        } else if (playerRole.contains("WK")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_wkeeper);
        } else if (playerRole.contains("BAT")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_batsman);
        } else if (playerRole.contains("BOWL")) {
            viewHolder.setGone(R.id.imgPlayerRoll, true);
            viewHolder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_bowler);
        } else {
            viewHolder.setGone(R.id.imgPlayerRoll, false);
            viewHolder.setImageResource(R.id.imgPlayerRoll, 0);
        }
    }

    /**
     * In selection mode, toggles the model at position and restyles the tapped view directly,
     * without notifying the adapter. Otherwise it calls the listener, passing whether model is
     * verified as the third argument.
     */
    public void onPlayerClick(View view, TeamPlayers model, int position) {
        if (selectionMode) {
            if (players.get(position).isSelected()) {
                players.get(position).setSelected(false);
                resetCardStyle(view);
            } else {
                highlightCard(view);
                players.get(position).setSelected(true);
            }
        } else {
            listener.onItemClick(view, position, model.getIsVerified() == 1);
        }
    }

    public interface PlayerClickListener {
        void onItemClick(View view, int position, boolean clickedVerifyText);
    }

    /**
     * Swaps the list that selection lookups and onPlayerClick use, then rebinds every row; the new
     * list is not handed to the base adapter.
     */
    public void setPlayers(ArrayList<TeamPlayers> playersForTeamA) {
        this.players = playersForTeamA;
        notifyDataSetChanged();
    }
}
