/*
 * ViewPager adapter for a post's media gallery. It shows at most the first five items, each an
 * image whose height is set to the screen width and which is loaded from its URL into a cache
 * folder chosen by isMatchMedia. When a post has more than five items, the fifth page is dimmed
 * and shows a "+N" count of the rest. Each image is registered with Zoomy, whose tap goes to
 * MediaSlideshowClickListener, and that listener reads the full list back through getMediaList.
 */
package app.newsfeed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.List;

public class MediaPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
  public int visibleLimit = 5;
  public boolean isMatchMedia = true;

  public List<Media> mediaList;
  public final int screenWidth;
  public View currentView;
  public Context context;
  public LayoutInflater inflater;
  public int mediaCount;

  public MediaPagerAdapter(Context context,
      List<Media> mediaList, boolean isMatchMedia) {
    this.context = context;
    this.isMatchMedia = isMatchMedia;
    this.mediaList = mediaList;
    // mediaCount is taken once here, so later changes to the list do not change the overflow
    // count.
    this.mediaCount = this.mediaList.size();
    // The context must provide a layout inflater. instantiateItem also casts it to Activity for
    // Zoomy.
    this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
  }

  public static List getMediaList(MediaPagerAdapter adapter) {
    return adapter.mediaList;
  }

  @Override
  public int getCount() {
    // Caps the page count at five: seven items give 5 pages, three give 3, and an empty list gives
    // none.
    return this.mediaList.size()>5 ? 5 : this.mediaList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup viewGroup, int position) {
    Media media = this.mediaList.get(position);
    this.currentView = this.inflater.inflate(R.layout.raw_media_news_feed, viewGroup, false);
    ImageView imageView = (ImageView)this.currentView.findViewById(R.id.mImageView);
    ImageView playIcon = (ImageView)this.currentView.findViewById(R.id.ivPlay);
    TextView countView = (TextView)this.currentView.findViewById(R.id.tvCount);
    // A missing URL falls back to a bundled drawable and skips both the orientation check and the
    // image load.
    if (AppUtils.isNullOrEmpty(media.getMediaUrl())) {
      imageView.setImageResource(R.drawable.about);
    } else {
      // Portrait media are fitted inside the frame, and any other orientation is cropped to fill
      // it.
      if (media.getOrientation().equalsIgnoreCase("portrait")) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      } else {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }

      if (isMatchMedia) {
        AppUtils.loadImage(this.context, media.getMediaUrl(), imageView, true, false, -1, false, null, "", "match_media/");
      } else {
        AppUtils.loadImage(this.context, media.getMediaUrl(), imageView, true, false, -1, false, null, "", "newsfeed_content/");
      }
    }

    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.height = this.screenWidth;
    com.ablanco.zoomy.Zoomy.Builder tapBuilder = new com.ablanco.zoomy.Zoomy.Builder((Activity)this.context);
    tapBuilder.target(imageView);
    tapBuilder.tapListener(new MediaSlideshowClickListener(this, position));
    tapBuilder.register();

    // Count of media beyond the visible limit, shown over the last visible item
    countView.setText("+" + (this.mediaCount - this.visibleLimit));

    // Example: with 8 items the text reads "+3", and only position 4, the last visible page, shows
    // it, with the image at alpha 72 of 255. With five or fewer items the count view stays
    // invisible.
    if (mediaCount > visibleLimit) {
      if (position == visibleLimit - 1) {
        countView.setVisibility(View.VISIBLE);
        imageView.setAlpha(72);
      } else {
        countView.setVisibility(View.INVISIBLE);
        imageView.setAlpha(255);
      }
    } else {
      imageView.setAlpha(255);
      countView.setVisibility(View.INVISIBLE);
    }

    // Any value of getIsPhoto other than 1 is treated as video, and the play icon is shown.
    if (media.getIsPhoto() == 1) {
      playIcon.setVisibility(View.GONE);
    } else {
      playIcon.setVisibility(View.VISIBLE);
    }

    // The inflated page is added to the container and is also returned as its key. That is why
    // isViewFromObject compares by identity and destroyItem removes the object directly.
    viewGroup.addView(this.currentView);
    return this.currentView;
  }

  @Override
  public void destroyItem(ViewGroup viewGroup, int position, Object object) {
    viewGroup.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
