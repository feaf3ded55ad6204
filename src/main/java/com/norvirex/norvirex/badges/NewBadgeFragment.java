/*
 * Shows a dialog pager with one page per newly won Gamification badge, drawn with the current
 * user's name and photo when logged in. Left and right arrows move the pager and hide at the ends,
 * and onPageSelected keeps them in step through updateArrows. Share finds the page on screen and,
 * after a short delay, goes through showBadge to checkAndShare. Once write-storage permission is
 * present or granted, shareBadgeImage draws that page into a bitmap and hands it with text and a
 * link to ShareBottomSheetFragment. ButterKnife.bind must run first, because it fills the view
 * fields and attaches the click handlers.
 */
package com.norvirex.norvirex.badges;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.Player;

import java.util.ArrayList;

import app.badge.ui.KonfettiSetupRunnable;
import app.badge.ui.NewBadgePagerAdapter;
import app.badge.ui.ShowBadgeRunnable;
import app.badge.ui.WritePermissionClickListener;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Dialog that celebrates badges the user has just won (the "badges_list" argument), one page each,
 * with share and view-all buttons.
 */
public class NewBadgeFragment extends DialogFragment implements ViewPager.OnPageChangeListener {

    public ViewPager viewPagerBadge;
    public ImageButton btnBack;
    public ImageButton ivLeft;
    public ImageButton ivRight;
    public Button btnShare;
    public Button btnViewAll;
    public KonfettiView konfettiView;

    /**
     * Starts empty, so the pager and arrows still work without arguments; it is replaced when
     * "badges_list" is supplied.
     */
    public ArrayList<Gamification> badges = new ArrayList<>();
    public Player player;
    public NewBadgePagerAdapter pagerAdapter;

    public static NewBadgeFragment newInstance() {
        return new NewBadgeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_badge, container, false);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null && getArguments().getParcelableArrayList("badges_list") != null) {
            badges = getArguments().getParcelableArrayList("badges_list");
        }
        // A logged-out user gets a blank Player, so the pages are drawn without a name or photo.
        player = new Player();
        if (!NorviRex.getInstance().isLoggedOut()) {
            player.setName(NorviRex.getInstance().getCurrentUser().getName());
            player.setPhoto(NorviRex.getInstance().getCurrentUser().getProfilePhoto());
        }
        pagerAdapter = new NewBadgePagerAdapter(getActivity(), badges, player);
        viewPagerBadge.setAdapter(pagerAdapter);
        viewPagerBadge.addOnPageChangeListener(this);
        // Page 0 is shown first, so the left arrow starts hidden.
        updateArrows(0);
        // Queued on the pager, so the confetti setup runs after the view has been attached and
        // laid out.
        viewPagerBadge.post(new KonfettiSetupRunnable(this));
        return rootView;
    }

    public final void updateArrows(int position) {
        // With 3 badges, position 0 hides the left arrow and position 2 (>= 3 - 1) hides the right
        // one. With 0 or 1 badge the limit is -1 or 0, so both arrows are hidden at position 0.
        ivLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ivRight.setVisibility(position >= badges.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public void btnBack(View view) {
        dismiss();
    }

    public void ivLeft(View view) {
        // arrowScroll moves one page, as a key press would, and onPageSelected then updates the
        // arrows.
        viewPagerBadge.arrowScroll(View.FOCUS_LEFT);
    }

    public void ivRight(View view) {
        viewPagerBadge.arrowScroll(View.FOCUS_RIGHT);
    }

    public void btnViewAll(View view) {
        dismiss();
        startActivity(new Intent(getActivity(), BadgesActivity.class));
        AppUtils.applyTransition(getActivity(), true);
    }

    /**
     * Shares the page on screen as an image, once the page is laid out.
     */
    public void btnShare(View view) {
        // The current page is found by its tag, "myview" followed by the pager index; if no view
        // carries that tag, the click does nothing.
        View childView = viewPagerBadge.findViewWithTag("myview" + viewPagerBadge.getCurrentItem());
        if (childView != null) {
            new Handler().postDelayed(new ShowBadgeRunnable(this, childView), 200);
        }
    }

    public final void checkAndShare(View childView) {
        // Before API 23 storage permission is granted at install time, so there is no check. From
        // 23 on it is checked at run time, and the permission dialog is shown when it is missing.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareBadgeImage(childView);
        } else {
            AppUtils.showPermissionDialog(getActivity(), R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new WritePermissionClickListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 102 is handled here; the page view is looked up again by tag because
        // the one found on click was not kept.
        if (requestCode == 102) {
            // An empty grantResults, as when the request is cancelled, counts as refused and only
            // shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareBadgeImage(viewPagerBadge.findViewWithTag("myview" + viewPagerBadge.getCurrentItem()));
            } else {
                AppUtils.showToast(getActivity(), getString(R.string.permission_not_granted), 1, false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void shareBadgeImage(View childView) {
        try {
            // The bitmap takes the page's current size. A page with a width or height of 0 makes
            // createBitmap throw, and then the exception is printed and no sheet opens.
            Bitmap bmp = Bitmap.createBitmap(childView.getWidth(), childView.getHeight(), Bitmap.Config.ARGB_8888);
            childView.draw(new Canvas(bmp));
            // The pager index is also used as the index into badges.
            Gamification gamification = badges.get(viewPagerBadge.getCurrentItem());
            // The share link ends in the badge's player gamification id.
            String shareUrl = "https://app.example/gamification/" + gamification.getPlayerGamificationId();
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bmp);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            // The share text is the badges_share string filled with "name. description" and the
            // link.
            bundle.putString("extra_share_text", getString(R.string.badges_share,
                    gamification.getName() + ". " + gamification.getDescription(), shareUrl));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Badges share");
            bundle.putString("extra_share_content_name", player.getName());
            shareBottomSheetFragment.setArguments(bundle);
            // Shown through the child fragment manager, so the sheet belongs to this dialog.
            shareBottomSheetFragment.show(getChildFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateArrows(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static NewBadgePagerAdapter getPagerAdapter(NewBadgeFragment fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * Static route to checkAndShare for callers that hold the fragment as a reference.
     */
    public static void showBadge(NewBadgeFragment fragment, View view) {
        fragment.checkAndShare(view);
    }
}
