/*
 * Binds Player rows in a list: name, city, a formatted stats line, an optional skill label with a
 * matching icon, a pro tag, a follow button whose look tracks follow state, and a photo or
 * placeholder. Taps on the follow button and the photo are not handled here; they are registered
 * so the adapter's child-click listener receives them. buildStatsText builds the HTML that convert
 * renders into the stats view.
 */
package app.award.listeners;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerListAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public Activity activity;
    public List<Player> players;
    public ArrayList<Player> selectedPlayers;

    public PlayerListAdapter(int layoutResId, List<Player> list, Activity activity) {
        super(layoutResId, list);
        this.players = list;
        this.activity = activity;
        selectedPlayers = new ArrayList<>();

    }

    /**
     * Called by the base adapter for each visible row; every view is set on every call because row
     * views are reused for different players.
     */
    @Override
    public void convert(final BaseViewHolder helper, final Player item) {

        helper.setText(R.id.tvPlayerName, item.getName());
        helper.setText(R.id.tvCity, item.getCityName());

        String stats = buildStatsText(item);
        // The stats string is HTML with font tags, so it is parsed with Html.fromHtml rather than
        // set as plain text.
        helper.setText(R.id.tvStats, Html.fromHtml(stats));
        // Registering these child views routes their taps to the adapter's item-child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.btnFollow);
        helper.addOnClickListener(R.id.imgPlayerLogo);


        // setGone takes a "visible" flag: false hides the skill label, true shows it. An empty or
        // null skill therefore hides the row's role text.
        if (AppUtils.isEmptyString(item.getPlayerSkill())) {
            helper.setGone(R.id.tvPlayingRole, false);
        } else {
            helper.setGone(R.id.tvPlayingRole, true);
            helper.setText(R.id.tvPlayingRole, item.getPlayerSkill());
            TextView tvPlayerRole = helper.getView(R.id.tvPlayingRole);
            // The checks run in order and the first match wins: a skill of "All Rounder" gets the
            // all-rounder icon, and "Wicket keeper Batsman" gets the wicket-keeper icon because
            // that test comes before "Batsman". A skill that matches none of the four gets no icon
            // set here.
            if (item.getPlayerSkill().contains("All Rounder")) {
                tvPlayerRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_allrounder, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Wicket keeper")) {
                tvPlayerRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wicket_keeper, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Bowler")) {
                tvPlayerRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bowler, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Batsman")) {
                tvPlayerRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_batsman, 0, 0, 0);
            }
        }

        // The pro tag is shown only when the player's pro flag equals 1; any other value hides it.
        helper.setGone(R.id.ivProTag, item.getIsPlayerPro() == 1);

        // A follow flag of 1 shows the grey "following" style; any other value shows the "follow"
        // style with white text.
        if (item.getIsFollow() == 1) {
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_from_gallary_corner);
            helper.setText(R.id.btnFollow, activity.getString(R.string.following));
            helper.setTextColor(R.id.btnFollow, activity.getResources().getColor(R.color.gray_text));

        } else {
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_save_corner);
            helper.setTextColor(R.id.btnFollow, activity.getResources().getColor(com.norvirex.fcl.R.color.white));
            helper.setText(R.id.btnFollow, activity.getString(R.string.follow));
        }

        // A non-null photo is loaded from the "user_profile/" folder at the "m" size; a null photo
        // falls back to the placeholder drawable.
        if (item.getPhoto() != null)
            AppUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.imgPlayerLogo), false, false, -1, false, null, "m", "user_profile/");
        else
            helper.setImageResource(R.id.imgPlayerLogo, R.drawable.ic_placeholder_player);

    }

    /**
     * Joins matches, runs and wickets into one HTML line, each label and value in its own font
     * color and separated by a spaced bar; for 12 matches, 340 runs and 5 wickets it renders as
     * "M: 12 | R: 340 | W: 5".
     */
    public final String buildStatsText(Player player) {

        String stats = "<font color='#72797F'> M: </font><font color='#2A373F'>" + player.getMatches() + "</font>";
        stats = stats + "<font color='#cfcfcf'>&#160&#160 | &#160&#160</font>";
        stats = stats + "<font color='#72797F'> R: </font><font color='#2A373F'>" + player.getRuns() + "</font>";
        stats = stats + "<font color='#cfcfcf'>&#160&#160 | &#160&#160</font>";

        stats = stats + "<font color='#72797F'> W: </font><font color='#2A373F'>" + player.getWickets() + "</font>";

        return stats;

    }

}
