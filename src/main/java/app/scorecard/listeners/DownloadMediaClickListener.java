/*
 * When tapped, downloads the media item on the slideshow pager's current page through the
 * fragment's DownloadTask.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;

public class DownloadMediaClickListener implements View.OnClickListener {
    public final SlideshowDialogFragment fragment;

    public DownloadMediaClickListener(SlideshowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The download starts only if the permission check passes and the item's URL is non-empty.
        // The check runs first, so the URL is not read when it fails.
        if (fragment.checkStoragePermission() && !AppUtils.isEmpty(SlideshowDialogFragment.getMedia(fragment).get(SlideshowDialogFragment.getViewPager(fragment).getCurrentItem()).getMediaUrl())) {
            fragment.new DownloadTask().execute(SlideshowDialogFragment.getMedia(fragment).get(SlideshowDialogFragment.getViewPager(fragment).getCurrentItem()).getMediaUrl());
        }

    }
}
