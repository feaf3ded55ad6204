/*
 * Binds news items to list rows in one of two modes fixed at construction. With showMedia, a row
 * shows the title, a formatted date, an HTML description and a share button whose clicks go to the
 * adapter's child click listener. Without it, the tournament app title heads the row, the share
 * button is hidden, and the plain title shows as the description only when it differs. Both modes
 * load the media image or fall back to a built-in drawable.
 */
package app.ui.handlers;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsFeedAdapter extends BaseQuickAdapter<NewsFeed.News, BaseViewHolder> {

    public int selectedPosition = -1;
    public List<NewsFeed.News> newsList;
    public Context context;
    public boolean showMedia;

    public NewsFeedAdapter(Context context, int layoutResId, List<NewsFeed.News> newsList, boolean showMedia) {
        super(layoutResId, newsList);
        this.newsList = newsList;
        this.context = context;
        this.showMedia = showMedia;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsFeed.News item) {

        if (showMedia) {
            helper.setText(R.id.tvTitle, item.getTitle());
            // The input must follow the server timestamp layout, with a literal T between date and
            // time. The output is the day, the full month name and the year.
            helper.setText(R.id.tvDate, AppUtils.changeDateFormat(item.getDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM, yyyy"));
            helper.setText(R.id.tvDescription, Html.fromHtml(item.getDescription()));
            helper.addOnClickListener(new int[]{R.id.imgShare});

            ImageView imgMedia = (ImageView) helper.getView(R.id.imgMedia);
            // An empty media URL shows the about drawable, so a row without media still gets an
            // image set.
            if (AppUtils.isEmptyString(item.getMediaUrl())) {
                imgMedia.setImageResource(R.drawable.about);
            } else {
                AppUtils.loadImage(context, item.getMediaUrl(), imgMedia,false,false,-1,false,null,"l","news_media/");
            }

            helper.addOnClickListener(new int[]{R.id.imgShare});
        } else {
            helper.setText(R.id.tvTitle, item.getTournamentNewAppTitle());
            helper.setText(R.id.tvDate, AppUtils.changeDateFormat(item.getDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM, yyyy"));
            helper.setText(R.id.tvDescription, Html.fromHtml(item.getTitle()));
            // News without an app title of its own shows its title once, in tvTitle.
            helper.setGone(R.id.tvDescription, !item.getTitle().equals(item.getTournamentNewAppTitle()));
            ImageView imageView = (ImageView) helper.getView(R.id.imgShare);
            // In this mode the share icon is hidden and no click listener is registered for it.
            imageView.setVisibility(View.GONE);

            ImageView imgMedia = (ImageView) helper.getView(R.id.imgMedia);
            if (AppUtils.isEmptyString(item.getMediaUrl())) {
                imgMedia.setImageResource(R.drawable.about);
            } else {
                AppUtils.loadImage(context, item.getMediaUrl(), imgMedia,false,false,-1,false,null,"l","news_media/");
            }
        }
    }

}
