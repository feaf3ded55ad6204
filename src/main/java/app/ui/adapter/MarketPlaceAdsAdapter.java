/*
 * Binds marketplace ads into cards through BaseQuickAdapter, which calls convert once per visible
 * item. Each card is 65% of the screen width and shows the ad title, a short city summary and the
 * ad image or a default. The seller block is filled from the ad's seller info when present. Both
 * branches set all four seller views, so a recycled card never keeps a previous ad's seller text
 * or icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;
import com.norvirex.norvirex.marketplace.model.SellerInfo;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketPlaceAdsAdapter extends BaseQuickAdapter<MarketPlaceAds, BaseViewHolder> {

    public int selectedPosition = -1;
    public Context context;
    public int cardWidth;

    public MarketPlaceAdsAdapter(int layoutId, Context context, List<MarketPlaceAds> marketPlaceAdsList) {
        super(layoutId, marketPlaceAdsList);
        this.context = context;
        // The width is computed once with integer math; for example, a 1080-pixel-wide screen
        // gives 1080 * 65 / 100 = 702 pixels.
        this.cardWidth = (context.getResources().getDisplayMetrics().widthPixels * 65) / 100;
    }

    @Override
    public void convert(BaseViewHolder helper, MarketPlaceAds item) {
        // Setting the width on each bind gives recycled views the same fixed width.
        helper.getView(R.id.lnrRecentMarketCard).getLayoutParams().width = cardWidth;
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvCity, formatCities(item.getCities()));
        ImageView imgMarketIcon = helper.getView(R.id.ivMarketImage);
        // Only a null media value shows the default image; any other value, including an empty
        // one, goes to AppUtils.loadImage with the "sq" tag and the marketplace/ folder.
        if (item.getMedia() == null) {
            imgMarketIcon.setImageResource(R.drawable.default_player);
        } else {
            AppUtils.loadImage(context, item.getMedia(), imgMarketIcon, false, false, -1, false, null, "sq", "marketplace/");
        }

        // With no seller info, the seller name, location and location icon are cleared and the
        // photo shows the placeholder.
        if (item.getSellerInfo() != null) {
            SellerInfo sellerInfo = item.getSellerInfo();

            helper.setText(R.id.tvPostByName, sellerInfo.getName());
            helper.setText(R.id.tvLocation, sellerInfo.getCityName());
            ImageView imgSeller = helper.getView(R.id.imgPostByIcon);
            if (AppUtils.isEmptyString(sellerInfo.getProfilePhoto())) {
                imgSeller.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                // The folder depends on isUserProfilePhoto: 1 uses user_profile/, otherwise
                // marketplace_seller/.
                AppUtils.loadImage(mContext, sellerInfo.getProfilePhoto(), imgSeller, false, false,
                        -1, false, null, "s", sellerInfo.isUserProfilePhoto() == 1 ? "user_profile/" : "marketplace_seller/");
            }
            TextView tvLocation = helper.getView(R.id.tvLocation);
            // The relative API draws the icon at the start edge of the text, which is the left in
            // left-to-right layouts.
            tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.ic_location_10, mContext), null, null, null);

        } else {
            helper.setText(R.id.tvPostByName, "");
            helper.setText(R.id.tvLocation, "");
            ImageView imgSeller = helper.getView(R.id.imgPostByIcon);
            imgSeller.setImageResource(R.drawable.ic_placeholder_player);
            TextView tvLocation = helper.getView(R.id.tvLocation);
            tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Summarises a city list as its first entry plus a count of the rest. For example, [Pune, Goa,
     * Delhi] gives "Pune +2 more", a single city gives just that city, and null or empty gives an
     * empty string.
     */
    public final String formatCities(ArrayList<String> cityList) {

        String appendWithExtraCity = "";
        if (cityList != null && cityList.size() > 0) {

            if (cityList.size() > 1) {
                int extra = cityList.size() - 1;
                appendWithExtraCity = " +" + extra + " more";
            }

            return cityList.get(0) + appendWithExtraCity;
        } else {
            return "";
        }
    }


}
