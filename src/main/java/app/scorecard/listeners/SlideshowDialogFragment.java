/*
 * A full-screen dialog that pages through match media and lets the user share the current photo.
 * The media list, start position and share flag are read from the arguments in onCreateView, and
 * the pager, adapter, transformer and page listener are set up there. Sharing needs the storage
 * permission: after a grant with request code 1, the current item's image is downloaded off the
 * main thread and handed to a share bottom sheet whose text is built from the host activity's
 * match and ground names. The share button's click listener is attached in onActivityCreated,
 * after the view exists.
 */
package app.scorecard.listeners;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.view.HackyViewPager;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SlideshowDialogFragment extends DialogFragment {

    public HackyViewPager viewPager;
    public MediaPagerAdapter adapter;
    public ArrayList<Media> media;
    /**
     * Index of the page to open on, taken from the "position" argument.
     */
    public int position = 0;
    /**
     * Built at construction with this fragment, before any view exists, and added to the pager in
     * onCreateView.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new MediaPagerListener(this);
    /**
     * When the "isShare" argument is true the share button stays hidden on every item.
     */
    public boolean isShare = false;
    public ImageView shareButton;

    // Static accessors for this fragment's state
    public static HackyViewPager getViewPager(SlideshowDialogFragment fragment) {
        return fragment.viewPager;
    }

    public static ArrayList<Media> getMedia(SlideshowDialogFragment fragment) {
        return fragment.media;
    }

    public static boolean isShare(SlideshowDialogFragment fragment) {
        return fragment.isShare;
    }

    public static ImageView getShareButton(SlideshowDialogFragment fragment) {
        return fragment.shareButton;
    }

    /**
     * No arguments are set here; the caller must supply "images", "position" and "isShare" before
     * the dialog creates its view.
     */
    public static SlideshowDialogFragment newInstance() {
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        return f;
    }

    /**
     * Before Android M, storage permission is granted at install, so true is returned at once.
     * From M on, a missing grant starts a request with code 1 and returns false, and the share
     * then continues in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Logger.v("SlideshowDialogFragment", "Permission is granted");
                return true;
            } else {
                Logger.v("SlideshowDialogFragment", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Logger.v("SlideshowDialogFragment", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // shareButton is assigned in onCreateView, which runs before this callback.
        shareButton.setOnClickListener(new DownloadMediaClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen, no-title theme makes the slideshow cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_slider, container, false);
        // Rotation is left to the device for as long as the slideshow is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        if (getArguments() != null)
            isShare = getArguments().getBoolean("isShare");
        shareButton = rootView.findViewById(R.id.img_share);

        media = getArguments().getParcelableArrayList("images");
        position = getArguments().getInt("position");

        adapter = new MediaPagerAdapter(getActivity(), media);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new PageDepthTransformer(this));
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The start page is set after the adapter is attached, without animation.
        setCurrentPage(position);
        adapter.notifyDataSetChanged();

        // With an empty list the button's visibility is left as inflated; otherwise it hides for a
        // non-photo item (getIsPhoto() == 0) or in share mode.
        if(media.size() > 0) {
            if (media.get(position).getIsPhoto() == 0 || isShare) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only a grant for request code 1 continues: the image of the item showing at that
                // moment is loaded and then shared.
                new LoadBitmapTask().execute(media.get(viewPager.getCurrentItem()).getMediaUrl());
            }
        }
    }

    /**
     * The bitmap is fetched in doInBackground and shared from onPostExecute on the main thread; a
     * null bitmap means nothing is shared.
     */
    class LoadBitmapTask extends AsyncTask<String, String, String> {
        public Bitmap bitmap;

        public LoadBitmapTask() {}

        @Override
        public String doInBackground(String... strings) {
            bitmap = AppUtils.getBitmapFromUrl(strings[0]);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            if (bitmap != null) {
                shareImage(SlideshowDialogFragment.this, bitmap);
            }
        }
    }

    /**
     * Saves the photo at the given url to the device; a toast says where it went, or nothing
     * happens when the download failed.
     */
    public class DownloadTask extends AsyncTask<String, String, java.io.File> {
        @Override
        public java.io.File doInBackground(String... strings) {
            Bitmap bitmap = AppUtils.getBitmapFromUrl(strings[0]);
            // The file is named from the current time in milliseconds, for example
            // "norvirex-<millis>.jpg"; no bitmap or a detached fragment gives null.
            return bitmap == null || getContext() == null ? null
                    : AppUtils.saveBitmap(getContext(), bitmap, "norvirex-" + System.currentTimeMillis() + ".jpg");
        }

        @Override
        public void onPostExecute(java.io.File file) {
            // The context is checked again because the fragment can detach while the download
            // runs.
            if (file != null && getContext() != null) {
                AppUtils.showToast(getContext(), file.getAbsolutePath(), 2, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // getDialog() is only called here, in onResume, where the dialog already exists; any
            // failure is logged and the key listener is skipped.
            getDialog().setOnKeyListener(new DismissOnBackKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment to the manager with a transaction of its own instead of calling the
        // base show.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    /**
     * Always returns null, since shareImageOf does.
     */
    public static String shareImage(SlideshowDialogFragment fragment, Bitmap bitmap) {
        return fragment.shareImageOf(bitmap);
    }

    /**
     * Does nothing before onCreateView has built the adapter; otherwise the new items go to the
     * adapter and any exception is ignored.
     */
    public void updateMedia(ArrayList<Media> media) {

        if (adapter != null) {
            try {
                Logger.d("images " + this.media.size());
                adapter.addMedia(media);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {

            }

        }
    }

    public final void setCurrentPage(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * The share text depends on which names are non-empty. With a match name and an empty ground
     * name it uses share_match_media_match; with both empty it uses the no-parameter text. Names
     * are only read when the host is a ScoreBoardActivity.
     */
    public final String shareImageOf(Bitmap bitmap) {
        String matchName = "";
        String groundName = "";
        String shareVia = "";
        try {
            if (getActivity() != null && getActivity() instanceof ScoreBoardActivity) {
                matchName = ((ScoreBoardActivity) getActivity()).matchTitle;
                groundName = ((ScoreBoardActivity) getActivity()).groundName;
            }


            if (!matchName.equalsIgnoreCase("") && !groundName.equalsIgnoreCase("")) {
                shareVia = getString(R.string.share_match_media, matchName, groundName);
            } else if (matchName.equalsIgnoreCase("") && groundName.equalsIgnoreCase("")) {
                shareVia = getString(R.string.share_match_media_no_para);
            } else if (matchName.equalsIgnoreCase("")) {
                shareVia = getString(R.string.share_match_media_ground, groundName);
            } else if (groundName.equalsIgnoreCase("")) {
                shareVia = getString(R.string.share_match_media_match, matchName);
            }

            ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(bitmap);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareVia);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Media share");
            bundle.putString("extra_share_content_name", "");
            fragment.setArguments(bundle);
            // The sheet is shown on the host activity's fragment manager; any failure in building
            // or showing it is logged and the method still returns null.
            fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
