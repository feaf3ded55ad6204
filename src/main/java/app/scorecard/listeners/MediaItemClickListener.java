/*
 * Handles taps in MediaFragment's media list. A tap on a row's ivDelete child asks the fragment to
 * delete that Media. A plain row tap either shares the item's image, when the fragment is in share
 * mode, or opens the item. Videos (isPhoto 0) play full screen in VideoStreamingActivity, and
 * every other value opens a slideshow dialog over the whole media list, starting at the tapped
 * position.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ui.handlers.AnalyticsHelper;

import androidx.fragment.app.FragmentTransaction;

import com.norvirex.norvirex.VideoStreamingActivity;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;

public class MediaItemClickListener extends OnItemClickListener {

    public final MediaFragment fragment;

    public MediaItemClickListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Taps on other child views inside the row are ignored.
        if (view.getId() == R.id.ivDelete) {
            // The position is passed along with the item so the fragment knows which row to
            // remove.
            MediaFragment.deleteMedia(fragment, (Media) adapter.getData().get(position), position);
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("adapter.getData().size() " + adapter.getData().size());
        Logger.d("mediaAdapter.getData().size() " + fragment.mediaAdapter.getData().size());
        // A null or empty adapter means the tap does nothing.
        if (adapter != null && adapter.getData().size() > 0) {
            if (fragment.isFromShare) {

                // On an emulator only a long toast is shown and nothing is shared.
                if (AppUtils.isEmulator()) {
                    AppUtils.showToast(fragment.getActivity(), "You can not check in emulator this functionality", 1, false);
                } else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The returned path is used as a folder that holds shared_moment.jpg, and that
                    // file is what gets shared.
                    String mPath = fragment.downloadImage(((Media) adapter.getData().get(position)).getMediaUrl());
                    File media = new File(mPath, "shared_moment.jpg");
                    // From Android 7 on, file URIs can't be handed to other apps, so a
                    // FileProvider content URI with authority packageName + ".provider" is used;
                    // older versions pass the file URI directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkURI = FileProvider.getUriForFile(
                                fragment.getContext(),
                                fragment.getContext()
                                        .getApplicationContext()
                                        .getPackageName() + ".provider", media);
                        intent.putExtra(Intent.EXTRA_STREAM, apkURI);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                    }

                    intent.putExtra(Intent.EXTRA_TEXT, "" + fragment.getString(R.string.share_app_text));
                    // createChooser makes the user pick a target every time, under the title
                    // "Share via".
                    fragment.startActivity(Intent.createChooser(intent, "Share via"));
                    // Analytics failures are printed and never affect the share, which has already
                    // been started.
                    try {
                        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(fragment.getActivity());
                        analyticsHelper.logEventWithParams("share", "item_name", ((Media) adapter.getData().get(position)).getTitle(), "value", "Match moment share");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // Read from the fragment's own adapter rather than the one passed in.
                Media media = (Media) fragment.mediaAdapter.getData().get(position);

                // For a video the video URL is played, not the media URL used for sharing.
                if (media.getIsPhoto() == 0) {
                    Intent pageIntent = new Intent(fragment.getActivity(), VideoStreamingActivity.class);
                    pageIntent.putExtra("extra_video_url", media.getVideoUrl());
                    fragment.startActivity(pageIntent);
                    AppUtils.setFullScreen(fragment.getActivity(), true);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("images", (ArrayList<Media>) fragment.mediaAdapter.getData());
                    // The position lets the slideshow open on the tapped item instead of the first
                    // one.
                    bundle.putInt("position", position);

                    // Shown through the host activity's fragment manager under the tag
                    // "slideshow".
                    FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            }
        }
    }
}
