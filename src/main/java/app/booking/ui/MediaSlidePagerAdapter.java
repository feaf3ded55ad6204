/*
 * Supplies ViewPager pages, each inflated from raw_news_image. A page shows a fallback drawable
 * when the media URL is empty, or else loads the image through AppUtils.loadImage using a folder
 * chosen from the activity type. Each page registers Zoomy on its image with
 * ShareSlideshowListener as the tap listener and also sets MediaImageClickListener as the click
 * listener. Both listeners get this adapter and the page position, and read mediaList and the
 * context back through it.
 */
package app.booking.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.norvirex.booking.CoachDetailActivity;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over media images. The context must be an Activity for the share helper cast, and a
 * androidx.appcompat.app.AppCompatActivity for the slideshow listeners.
 */
public class MediaSlidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public LayoutInflater inflater;
    /**
     * Replaced by the list passed to the constructor.
     */
    public List<Media> mediaList = new ArrayList();
    /**
     * Stays at its initial value when the context is none of the three activity types checked
     * below.
     */
    public String mediaFolder = "";
    public Context context;

    public MediaSlidePagerAdapter(Context context, List<Media> mediaList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mediaList = mediaList;
        this.context = context;

        // The checks run in order and the first matching type sets the folder.
        if (context instanceof NewsDetailActivity)
            mediaFolder = "news_media/";
        else if (context instanceof CoachDetailActivity)
            mediaFolder = "coaching_center/";
        else if (context instanceof BookGroundDetailActivity)
            mediaFolder = "ground_media/";
    }

    /**
     * Static accessor the two slideshow listeners use to get the context they cast to
     * AppCompatActivity.
     */
    public static Context getContext(MediaSlidePagerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Media media = (Media) mediaList.get(position);

        View convertView = inflater.inflate(R.layout.raw_news_image, container, false);
        ImageView imageView = convertView.findViewById(R.id.img_bg);

        // An empty or missing URL shows the fallback drawable instead of starting a load.
        if (AppUtils.isEmptyString(media.getMediaUrl())) {
            imageView.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(context, media.getMediaUrl(), imageView, true, false, -1, false, null, "",  mediaFolder);
        }

        // Zoomy needs an Activity, so a non-Activity context throws here.
        com.ablanco.zoomy.Zoomy.Builder imageShare = new com.ablanco.zoomy.Zoomy.Builder((Activity) context);
        imageShare.target(imageView);
        imageShare.tapListener(new ShareSlideshowListener(this, position));
        imageShare.register();

        imageView.setOnClickListener(new MediaImageClickListener(this, position));

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(convertView);

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Matches the addView in instantiateItem.
        container.removeView((View) object);
    }
}
