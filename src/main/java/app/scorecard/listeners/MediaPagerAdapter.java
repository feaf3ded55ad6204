/*
 * Supplies ViewPager pages for a list of match photos and videos, one page per Media entry.
 * instantiateItem inflates a preview page, fills its caption, shows a play button for videos and
 * loads the image, then wires the button to a MediaVideoClickListener that reads the list and
 * context back through the static getters. Each page view is its own key, which isViewFromObject
 * and destroyItem rely on.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;
import uk.co.senab.photoview.PhotoView;

public class MediaPagerAdapter extends PagerAdapter {

    public ArrayList<Media> media;
    public Context context;

    public MediaPagerAdapter(Context context, ArrayList<Media> media) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so addMedia's appends are seen by
        // whoever holds it.
        this.media = media;
    }

    /**
     * Returns the raw list type, so callers such as MediaVideoClickListener cast each element to
     * Media.
     */
    public static ArrayList getMedia(MediaPagerAdapter adapter) {
        return adapter.media;
    }

    public static Context getContext(MediaPagerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.preview_image, container, false);
        PhotoView imageView = itemView.findViewById(R.id.iv_preview_image);
        ImageView imgPlay = itemView.findViewById(R.id.ivPlay);
        ProgressBar progressBar = itemView.findViewById(R.id.progress);
        TextView tvTitle = (com.norvirex.android.view.TextView) itemView.findViewById(R.id.tvTitle);

        TextView tvDescription = (com.norvirex.android.view.TextView) itemView.findViewById(R.id.tvDescription);

        // A non-empty teamA marks a match upload: the title gets uploader and date reformatted
        // from "yyyy-MM-dd'T'HH:mm:ss" to "dd MMM, yyyy", the description the two teams. Sponsor
        // items get only their description; others leave both views as inflated.
        if (!AppUtils.isEmptyString(media.get(position).getTeamA())) {
            tvTitle.setText("By " + media.get(position).getUploadedBy() + " on " + AppUtils.changeDateFormat(media.get(position).getUploadedDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
            tvDescription.setText(media.get(position).getTeamA() + " vs " + media.get(position).getTeamB());
        } else if (media.get(position).isSponsor()) {
            tvDescription.setText(media.get(position).getDescription());
        }

        // The play button needs both isPhoto 0 and a non-empty video URL.
        if (media.get(position).getIsPhoto() == 0 && !AppUtils.isEmptyString(media.get(position).getVideoUrl())) {
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.GONE);
        }

        // Only a null URL falls back to the bundled drawable; an empty string is still passed to
        // loadImage.
        if (media.get(position).getMediaUrl() == null) {
            imageView.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(context, media.get(position).getMediaUrl(), imageView, true, false, -1, false, null, "", "match_media/");
        }
        imgPlay.setOnClickListener(new MediaVideoClickListener(this, position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    public void addMedia(ArrayList<Media> photoList) {
        try {
            Logger.d("photoList " + media.size());
            notifyDataSetChanged();
            // notifyDataSetChanged after addAll lets the pager see the larger getCount.
            media.addAll(photoList);
            notifyDataSetChanged();
            Logger.d("photoList >> " + media.size());
        } catch (Exception e) {
        }
    }
}
