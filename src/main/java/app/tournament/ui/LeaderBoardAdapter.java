/*
 * Binds LeaderBoardModel entries to leaderboard rows: the name with an optional pro badge, a team
 * line, an HTML detail, a rank number, the player photo and an association tag. One row may be
 * marked selected. convert paints that row's card in the highlight colour and every other row's
 * card white, so the list must be redrawn whenever the selection changes.
 */
package app.tournament.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaderBoardAdapter extends BaseQuickAdapter<LeaderBoardModel, BaseViewHolder> {
    public Context context;
    /**
     * Holds the same list instance that is given to the base adapter, so changes to either are
     * seen by both.
     */
    public List<LeaderBoardModel> models;
    /**
     * When true, convert hides the team line on every row.
     */
    public boolean hideTeam;

    /**
     * The value -1 means no row is selected, because layout positions start at 0 and never equal
     * it.
     */
    public int selectedPosition = -1;

    /**
     * @param context The context
     * @param layoutResId The layout resource id of each item.
     * @param data The leaderboard entries shown by this adapter
     * @param hideTeam Whether the team line is hidden
     */
    public LeaderBoardAdapter(Context context, int layoutResId, List<LeaderBoardModel> data, boolean hideTeam) {
        super(layoutResId, data);
        models = data;
        this.context = context;
        this.hideTeam=hideTeam;
    }

    /**
     * Uses the base adapter's mContext for the colour, not the context field.
     */
    public final void applyDefaultCardBackground(View rootView) {
        CardView cardView = rootView.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
    }

    public final void applyHighlightCardBackground(View rootView) {
        CardView cardView = rootView.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old selection loses its highlight and the new
     * one gains it in the same pass.
     */
    public void setSelectedPosition(int position){
        selectedPosition=position;
        notifyDataSetChanged();
    }

    /**
     * Every view is set on each bind, because rows are recycled and would otherwise keep values
     * from an earlier entry.
     */
    @Override
    public void convert(BaseViewHolder helper, final LeaderBoardModel item) {
        helper.setText(R.id.txt_name, item.getName());
        // The second argument is the visibility, so the team line is shown only when hideTeam is
        // false.
        helper.setGone(R.id.txt_team,!hideTeam);
        helper.setText(R.id.txt_team,"Team: " + item.getTeamName());
        helper.setText(R.id.txt_detail, Html.fromHtml(item.getDetail()));
        // The rank is the 1-based layout position: the first row shows "1" and the fifth shows
        // "5".
        helper.setText(R.id.txt_count,(helper.getLayoutPosition() + 1) + "");


        CircleImageView imageView = helper.getView(R.id.img_player);
        // Registering the photo as a child click target sends taps on it to the adapter's
        // child-click listener rather than to the row click.
        helper.addOnClickListener(new int[]{R.id.img_player});

        // An empty photo value shows the placeholder instead of attempting a load.
        if(AppUtils.isEmptyString(item.getProfilePhoto())) {
            imageView.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImageFromUrl(context, item.getProfilePhoto(),imageView, true, true, -1, false, null
                    ,"s", "user_profile/");
        }

        // Both branches set a colour, so a recycled view never keeps an earlier highlight.
        if (selectedPosition == helper.getLayoutPosition()) {
            applyHighlightCardBackground(helper.itemView);
        } else {
            applyDefaultCardBackground(helper.itemView);
        }

        TextView textView = helper.getView(R.id.txt_name);
        // A pro flag of 1 puts the badge at the end of the name; passing 0 as the resource clears
        // any badge left from a recycled row.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green_without_shadow : 0, 0);

        // The tag is shown only when it is non-empty; otherwise the view is hidden.
        if(!AppUtils.isEmptyString(item.getAssociationTag())) {
            helper.setText(R.id.tvAssociationTag, item.getAssociationTag());

            helper.setGone(R.id.tvAssociationTag, true);
        } else {
            helper.setText(R.id.tvAssociationTag, item.getAssociationTag());
            helper.setGone(R.id.tvAssociationTag, false);
        }
    }
}
