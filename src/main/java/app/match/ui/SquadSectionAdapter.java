/*
 * Sectioned list adapter for a squad. Header rows show a section title; item rows show one
 * TeamPlayers entry with its name, verified or admin label, captain mark, skill text, role icons,
 * pro badge, photo and association tag. Skill keys become display names through a key/value table
 * read from app preferences when an adapter is built. That table is kept in a static array shared
 * by all instances. bindPlayer sets some views more than once, so later blocks override earlier
 * ones, and block order decides what a row finally shows.
 */
package app.match.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MemberSection;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.common.utils.AppConstants;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefsHelper;

public class SquadSectionAdapter extends BaseSectionQuickAdapter {
    public Activity activity;
    public List<MemberSection> sections;
    public boolean isChecked = false;
    /**
     * Static, so each new adapter replaces the table for every instance. If the stored preference
     * cannot be parsed, the previous contents stay in place; at first that is an empty array, and
     * skill names then come out empty.
     */
    public static JSONArray skillsArray = new JSONArray();

    public SquadSectionAdapter(Activity activity, int sectionResourceId, int headerResId, List datas) {
        super(sectionResourceId, headerResId, datas);
        this.sections = datas;
        this.activity = activity;

        try {
            String skills = PrefsHelper.getInstance(activity, AppConstants.APP_PREF).getString("skills");

            skillsArray = new JSONArray(skills);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        // Item rows arrive untyped and are cast; anything that is not a MemberSection throws
        // ClassCastException.
        bindPlayer(holder, (MemberSection) data);
    }

    public void bindHeader(BaseViewHolder holder, final MemberSection section) {

        holder.setText(R.id.txtSponsors, section.header);
    }

    @Override
    public void convertHead(BaseViewHolder holder, final com.chad.library.adapter.base.entity.SectionEntity data) {
        MemberSection section = (MemberSection) data;
        bindHeader(holder, section);
    }

    public void bindPlayer(BaseViewHolder holder, MemberSection section) {
        TeamPlayers t = (TeamPlayers) section.t;

        // In this holder setGone(id, true) makes the view visible and false hides it. An
        // unverified player gets the red label and the verify view hidden.
        if(t.getIsVerified() == 0) {
            holder.setGone(R.id.tvUnVerified, true);
            holder.setTextColor(R.id.tvUnVerified, Color.parseColor("#B22110"));
            holder.setText(R.id.tvUnVerified, activity.getString(R.string.unverified) );
            holder.setBackgroundRes(R.id.tvUnVerified, com.norvirex.fcl.R.color.white);
            holder.setGone(R.id.tvVerify, false);

        } else {
            holder.setGone(R.id.tvUnVerified, false);
        }

        holder.setText(R.id.tvPlayerName, t.getName());

        // Null or empty skills hide the role text; otherwise the keys are turned into names by
        // matchSkillNames.
        if(TextUtils.isEmpty(t.getPlayerSkills())){
            holder.setGone(R.id.tvplayerRoll, false);

        } else {
            holder.setGone(R.id.tvplayerRoll, true);
            holder.setText(R.id.tvplayerRoll, matchSkillNames(t.getPlayerSkills()));
        }

        // A captain always shows "Captain" in the role text, even with no skills, replacing any
        // skill names set above.
        if(t.getIsCaptain() == 1) {
            holder.setTextColor(R.id.tvPlayerName, androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
            holder.setGone(R.id.tvplayerRoll, true);
            holder.setText(R.id.tvplayerRoll, "Captain");
            holder.setGone(R.id.imgCaptain, true);
            holder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_captain);
        } else {
            holder.setTextColor(R.id.tvPlayerName, Color.parseColor("#2A373F"));
            holder.setGone(R.id.imgCaptain, false);

        }

        // Runs after the verification block, so an admin always ends with the green admin label,
        // even when unverified. A verified non-admin has the label hidden, and an unverified
        // non-admin keeps the red label.
        if(t.getIsAdmin() == 1) {
            holder.setGone(R.id.tvUnVerified, true);
            holder.setTextColor(R.id.tvUnVerified, Color.parseColor("#2ECC71"));
            holder.setText(R.id.tvUnVerified, activity.getString(R.string.admin) );
            holder.setBackgroundRes(R.id.tvUnVerified, R.drawable.round_corner_bg);

        } else if(t.getIsVerified() != 0){
            holder.setGone(R.id.tvUnVerified, false);
        }

        ImageView imgPlayer = (ImageView) holder.getView(R.id.imgPlayer);
        // Only null falls back to the default image; an empty string still goes to loadImage.
        if(t.getProfilePhoto() == null) {
            holder.setImageResource(R.id.imgPlayer, R.drawable.default_player);

        } else {

            AppUtils.loadImage(mContext, t.getProfilePhoto(), imgPlayer, true, true, -1, false, null, "s", "user_profile/");
        }


        holder.addOnClickListener(new int[]{R.id.imgPlayer});

        // A new listener is made on every bind, so a recycled row's photo acts on the player now
        // shown in it.
        imgPlayer.setOnClickListener(new SquadPlayerPhotoClickListener(this, t));

        // Null skills are passed as "" so the contains checks below do not throw.
        bindPlayerRole(holder, t.getPlayerSkills() == null ? "" : t.getPlayerSkills());

        TextView name = (TextView) holder.getView(R.id.tvPlayerName);
        // Pro players get the badge as the end drawable of the name; 0 clears it on rows that are
        // not pro.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, t.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green : 0, 0);

        //Print association tag
        if (!AppUtils.isEmptyString(t.getAssociationTag())) {
            holder.setText(R.id.tvAssociationTag, t.getAssociationTag());
            holder.setGone(R.id.tvAssociationTag, true);

        } else {
            holder.setText(R.id.tvAssociationTag, t.getAssociationTag());
            holder.setGone(R.id.tvAssociationTag, false);

        }


    }

    /**
     * Walks the table in its own order and adds the value of each entry whose key occurs anywhere
     * in the input, joined by commas without spaces. With table [{key K1, value V1}, {key K2,
     * value V2}] and input "K2,K1" the result is "V1,V2", in table order. Entries lacking "key" or
     * "value" are skipped through the caught exception, and an empty table gives "".
     */
    public final String matchSkillNames(String matchSkills) {
        String selectedSkillNames = "";
        for (int i=0; i<skillsArray.length(); i++){
            try {
                JSONObject jsonObject = skillsArray.getJSONObject(i);
                if(matchSkills.contains(jsonObject.getString("key"))) {
                    // The check only tests for emptiness, so the first name has no leading comma.
                    if(selectedSkillNames.equalsIgnoreCase("")) {
                        selectedSkillNames = jsonObject.getString("value");
                    } else {
                        selectedSkillNames = selectedSkillNames + "," + jsonObject.getString("value");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return selectedSkillNames;
    }


    /**
     * Branches are tried in order, and the first match sets the icons. When WK comes with BAT or
     * BOWL, the imgCaptain view is reused for the keeper icon. This runs after the captain block
     * in bindPlayer, so it replaces the captain icon there. For example, "BAT,WK" shows a batsman
     * role icon plus the keeper icon, while "WK" alone puts the keeper icon in the role slot.
     */
    public final void bindPlayerRole(BaseViewHolder holder, String skills) {
        if(skills.contains("ALL")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_allrounder);

        } else if(skills.contains("BAT") && skills.contains("WK")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_batsman);
            holder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            holder.setGone(R.id.imgCaptain, true);
        } else if(skills.contains("BOWL") && skills.contains("WK")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_bowler);
            holder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            holder.setGone(R.id.imgCaptain, true);
        } else if(skills.contains("ALL") && skills.contains("WK")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_allrounder);
            holder.setImageResource(R.id.imgCaptain, R.drawable.ic_squad_wkeeper);
            holder.setGone(R.id.imgCaptain, true);
        }  else if(skills.contains("WK")){
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_wkeeper);
        } else if(skills.contains("BAT")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_batsman);
        } else if(skills.contains("BOWL")) {
            holder.setGone(R.id.imgPlayerRoll, true);
            holder.setImageResource(R.id.imgPlayerRoll, R.drawable.ic_squad_bowler);
        } else {
            // With no known skill the role icon is hidden and its image cleared, so a recycled row
            // does not keep an old icon.
            holder.setGone(R.id.imgPlayerRoll, false);
            holder.setImageResource(R.id.imgPlayerRoll, 0);
        }
    }
}
