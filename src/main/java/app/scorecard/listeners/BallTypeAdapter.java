/*
 * Binds each BallTypeText to a circular 45dp card whose colours and labels depend on the item's
 * type, compared without regard to case. Run, four and six show the text in black on a fixed card
 * colour. Wicket adds an extra-run label and can split its text. Extra shows a tinted background
 * image and splits its text into a main part and a label part. Types outside these five only get
 * the card size and corner radius set.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BallTypeAdapter extends BaseQuickAdapter<BallTypeText, BaseViewHolder> {
    /**
     * Holds the list last given to the constructor or to updateItems, which is the same list
     * handed to the adapter as its data.
     */
    public List<BallTypeText> items;
    public Context context;

    public BallTypeAdapter(Context context, int layoutResId, List<BallTypeText> data) {
        super(layoutResId, data);
        this.context = context;
        this.items = data;
    }

    public void updateItems(List<BallTypeText> newList) {
        items = newList;
        setNewData(newList);
    }

    @Override
    public void convert(BaseViewHolder helper, BallTypeText item) {
        CardView layout = helper.getView(R.id.card);
        layout.getLayoutParams().width = AppUtils.dpToPx(context, 45);
        layout.getLayoutParams().height = AppUtils.dpToPx(context, 45);
        // A radius of half the width turns the square card into a circle: at a density of 2, 45dp
        // is 90px and the radius is 45px.
        layout.setRadius(layout.getLayoutParams().width / 2);

        if (item.getType().equalsIgnoreCase("run")) {
            layout.setCardBackgroundColor(mContext.getResources().getColor(com.norvirex.fcl.R.color.white));
            helper.setTextColor(R.id.scoredcard_item_text_view, mContext.getResources().getColor(com.norvirex.fcl.R.color.black));
            // setGone with false hides the background image, and only the extra branch shows it,
            // so every branch sets it to undo whatever a recycled row last showed.
            helper.setGone(R.id.ivBackground, false);
            helper.setText(R.id.scoredcard_item_text_view, item.getText());
            // Clearing the extra label keeps a recycled row from showing text left over from an
            // earlier wicket or extra ball.
            helper.setText(R.id.tvExtra, "");
        } else {
            if (item.getType().equalsIgnoreCase("four")) {
                layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.ball_four));
                helper.setTextColor(R.id.scoredcard_item_text_view, mContext.getResources().getColor(com.norvirex.fcl.R.color.black));
                helper.setGone(R.id.ivBackground, false);
                helper.setText(R.id.scoredcard_item_text_view, item.getText());
                helper.setText(R.id.tvExtra, "");
            } else if (item.getType().equalsIgnoreCase("six")) {
                layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.ball_six));
                helper.setTextColor(R.id.scoredcard_item_text_view, mContext.getResources().getColor(com.norvirex.fcl.R.color.black));
                helper.setGone(R.id.ivBackground, false);
                helper.setText(R.id.scoredcard_item_text_view, item.getText());
                helper.setText(R.id.tvExtra, "");
            } else if (item.getType().equalsIgnoreCase("wicket")) {

                // Text REH gets the indicator colour with black text; any other text, including
                // null, gets red with white text.
                if (item.getText() != null && item.getText().equalsIgnoreCase("REH")) {
                    layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.indicator));
                    helper.setTextColor(R.id.scoredcard_item_text_view, mContext.getResources().getColor(com.norvirex.fcl.R.color.black));
                } else {
                    layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_text));
                    helper.setTextColor(R.id.scoredcard_item_text_view, mContext.getResources().getColor(com.norvirex.fcl.R.color.white));
                }
                helper.setText(R.id.scoredcard_item_text_view, item.getText());
                helper.setTextColor(R.id.tvExtra, mContext.getResources().getColor(com.norvirex.fcl.R.color.white));
                helper.setGone(R.id.ivBackground, false);

                String extraRuns = "";
                // The label is the run count when it is non-zero, followed by a suffix for the
                // extra type. Run 1 with wide_ball gives 1wd, run 0 with no_ball gives nb, and run
                // 2 with an unlisted type gives 2.
                if (item.getExtraRun() == 0 && item.getExtraType() == null) {
                    helper.setText(R.id.tvExtra, "");
                } else {

                    if (item.getExtraRun() != 0)
                        extraRuns = String.valueOf(item.getExtraRun());

                    if (item.getExtraType() != null) {

                        if (item.getExtraType().equalsIgnoreCase("wide_ball") || item.getExtraType().equalsIgnoreCase("wide_ball_bye")) {
                            extraRuns += "wd";
                        } else if (item.getExtraType().equalsIgnoreCase("no_ball"))
                            extraRuns += "nb";
                        else if (item.getExtraType().equalsIgnoreCase("no_ball_bye"))
                            extraRuns += "nb";
                        else if (item.getExtraType().equalsIgnoreCase("no_ball_leg_bye"))
                            extraRuns += "nb";
                        else if (item.getExtraType().equalsIgnoreCase("bye"))
                            extraRuns += "bye";
                        else if (item.getExtraType().equalsIgnoreCase("leg_bye"))
                            extraRuns += "lb";
                    }
                    helper.setText(R.id.tvExtra, extraRuns);
                }

                // Text that holds RN and a comma is split on commas. The part before the first
                // comma becomes the label only when no label was built above, and the second part
                // replaces the main text, so 1,RN with no extras shows RN with 1 beside it.
                if (item.getText() != null && item.getText().contains("RN") && item.getText().contains(",")) {
                    if (AppUtils.isEmptyString(extraRuns))
                        extraRuns = item.getText().split(",")[0];

                    helper.setText(R.id.scoredcard_item_text_view, item.getText().split(",")[1]);
                }
                // Sets the label again so that a value taken from the split replaces the one set
                // above.
                helper.setText(R.id.tvExtra, extraRuns);
            } else if (item.getType().equalsIgnoreCase("extra")) {
                helper.setGone(R.id.ivBackground, true);
                ImageView ivBg = (CircleImageView) helper.getView(R.id.ivBackground);
                // Extra text is read as value,label and must contain a comma. A label of WD, in
                // any case, gets light cream for both the card and the image tint; any other label
                // gets the extra colour.
                if (item.getText().split(",")[1].equalsIgnoreCase("WD")) {
                    layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.light_cream));
                    ivBg.setColorFilter(mContext.getResources().getColor(R.color.light_cream));
                } else {
                    ivBg.setColorFilter(mContext.getResources().getColor(R.color.ball_extra));
                    layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.ball_extra));
                }

                helper.setTextColor(R.id.tvExtra, mContext.getResources().getColor(R.color.ball_extra));
                // For 1,WD the main text shows 1 and the label shows WD, drawn in the extra
                // colour.
                helper.setText(R.id.scoredcard_item_text_view, item.getText().split(",")[0]);
                helper.setText(R.id.tvExtra, item.getText().split(",")[1]);
            }

        }
    }


}
