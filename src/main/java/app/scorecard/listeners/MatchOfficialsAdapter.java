/*
 * Fills one list row per match official for a BaseQuickAdapter list: name, service type, an
 * optional rating block and a photo or placeholder. Because rows are recycled, convert sets every
 * view's state on each call instead of relying on what a previous item left behind.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

public class MatchOfficialsAdapter extends BaseQuickAdapter<MatchOfficials, BaseViewHolder> {
    /**
     * Holds the same list reference handed to the superclass, not a copy.
     */
    public List<MatchOfficials> officialsList;
    public Activity activity;

    public MatchOfficialsAdapter(int layoutResId, List<MatchOfficials> data, Activity activity) {
        super(layoutResId, data);
        officialsList = data;
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder helper, final MatchOfficials item) {
        // setGone with false hides the view; the unverified label is hidden on every row.
        helper.setGone(R.id.tvUnVerified, false);
        helper.setText(R.id.tvPlayerName, item.getName());
        helper.setText(R.id.tvplayerRoll, item.getMatchServiceType());

        // Only a positive rating shows the text, bar and count; zero or below hides all three
        // views, so a recycled row never keeps another official's rating.
        if (item.getRating() > 0) {
            helper.setGone(R.id.tvRatings, true);
            helper.setGone(R.id.ratingBar, true);
            helper.setGone(R.id.tvRatingsCount, true);

            // For example, a total of 12 ratings shows "(12)" next to the rating value, and the
            // bar is set to the same rating.
            helper.setText(R.id.tvRatings, String.valueOf(item.getRating()));
            helper.setText(R.id.tvRatingsCount, "(" + item.getTotalRating() + ")");
            ((AppCompatRatingBar) helper.getView(R.id.ratingBar)).setRating(item.getRating());
        } else {
            helper.setGone(R.id.tvRatings, false);
            helper.setGone(R.id.ratingBar, false);
            helper.setGone(R.id.tvRatingsCount, false);
        }

        // A non-null photo goes to AppUtils.loadImage with fixed options and the "services_media/"
        // folder; otherwise the placeholder replaces any image left from a recycled row.
        if (item.getProfilePhoto() != null) {
            AppUtils.loadImage(mContext, item.getProfilePhoto(),
                    (ImageView) helper.getView(R.id.imgPlayer),
                    false, false, -1, false, null, "s", "services_media/");
        } else {
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        }
    }
}
