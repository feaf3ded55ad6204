package app.match.ui;

import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBowlingInfo;

import java.util.Comparator;

import com.norvirex.android.util.AppUtils;

/**
 * Orders players by the modified date of their bowling info.
 */
public class PlayerBowlingComparator implements Comparator<Player> {
    public final TeamPlayerActivity activity;

    public PlayerBowlingComparator(TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Player first, Player second) {
        // Most recently modified bowling info first
        PlayerBowlingInfo bowlingInfo = first.getBowlingInfo();
        // dateA belongs to the first argument. A player without bowling info counts as 0 and
        // sorts after any date later than the epoch.
        long dateA = 0, dateB = 0;

        if (bowlingInfo != null) {
            dateA = AppUtils.parseDate(first.getBowlingInfo().getModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
        }

        if (second.getBowlingInfo() != null) {
            dateB = AppUtils.parseDate(second.getBowlingInfo().getModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
        }

        // Compared rather than subtracted, so a large long difference cannot overflow an int
        // result.
        if (dateA < dateB) return 1;
        else if (dateA > dateB) return -1;
        else return 0;
    }
}
