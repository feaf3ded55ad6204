/*
 * Pages through a list of sponsors, inflating one raw_sponsors_pager view per position that shows
 * the sponsor's category name, description and logo. Pages are built when the ViewPager asks for
 * them and removed in destroyItem. The page view itself is the key that instantiateItem returns
 * and isViewFromObject compares by identity.
 */
package app.tournament.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SponsorPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * The page count follows this list's size, so a change to it needs notifyDataSetChanged before
     * the pager sees it.
     */
    public List<SponsorModel> sponsors;
    public LayoutInflater inflater;
    /**
     * Holds only the most recently instantiated page, which need not be the page on screen,
     * because the pager also builds neighbouring pages.
     */
    public View currentView;

    public SponsorPagerAdapter(Context context, List<SponsorModel> sponsors) {
        this.context = context;
        this.sponsors = sponsors;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sponsors.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return view == ((View) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        SponsorModel sponsor = sponsors.get(position);

        // The view is inflated unattached because it is added to the container explicitly below.
        currentView = inflater.inflate(R.layout.raw_sponsors_pager, container, false);

        ImageView sponsorImage = currentView.findViewById(R.id.sponsorImage);
        TextView tvSponsorName = currentView.findViewById(R.id.tvSponsorName);
        TextView tvSponsorDescription = currentView.findViewById(R.id.tvSponsorDescription);

        tvSponsorName.setText(sponsor.getSponsorCategoryName());
        tvSponsorDescription.setText(sponsor.getDescription());

        // Fallback texts replace both fields only when both are empty; if just one is empty, the
        // other is still shown as it is.
        if (AppUtils.isEmptyString(sponsor.getSponsorCategoryName()) && AppUtils.isEmptyString(sponsor.getDescription())) {
            tvSponsorName.setText(context.getString(R.string.empty_spon_title));
            tvSponsorDescription.setText(context.getString(R.string.empty_spon_desc));
        }

        // A sponsor with no logo shows the placeholder instead of attempting a load.
        if (AppUtils.isEmptyString(sponsor.getLogo())) {
            sponsorImage.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImageFromUrl(context, sponsor.getLogo(),sponsorImage, false, false, -1, false, null
                    ,"m", "tournament_sponsor/");
        }

        container.addView(currentView);
        // The tag names the page by position, for example "myview2" for the third page, so it can
        // be found with findViewWithTag.
        currentView.setTag("myview" + position);

        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page view undoes the addView done in instantiateItem.
        container.removeView((View) object);
    }

}
