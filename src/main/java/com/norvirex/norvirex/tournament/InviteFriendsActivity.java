/*
 * Drives the invite-friends screen: it binds its views, then either shows a guest layout or
 * requests gift data, and it builds a shareable image of the invite card. State the helper
 * listeners and runnables may need sits in public fields, and each of them is handed this
 * activity. Logged-out users only see the guest layout. Logged-in users get a progress dialog and
 * a tagged API call whose callback receives the activity and that dialog, and onDestroy cancels
 * the same tag. Sharing checks storage permission first; once it is granted, shareLayoutDelayed
 * hides the copy button and posts a runnable that can use createShareBitmap. The invite count
 * lives in an action-bar view that exists only after onCreateOptionsMenu.
 */
package com.norvirex.norvirex.tournament;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Media;

import app.tournament.ui.InviteCountUpdateRunnable;
import app.tournament.ui.InviteFacebookListener;
import app.tournament.ui.InviteFriendsCallback;
import app.tournament.ui.InviteFriendsClickListener;
import app.tournament.ui.InviteSignUpListener;
import app.tournament.ui.InviteSmsListener;
import app.tournament.ui.InviteStoragePermissionListener;
import app.tournament.ui.InviteWhatsAppListener;
import app.tournament.ui.PromoCodeCopyListener;
import app.tournament.ui.ShareReferralImageRunnable;
import app.tournament.ui.SlideshowClickListener;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

public class InviteFriendsActivity extends AppCompatActivity {
    public static final String TAG = InviteFriendsActivity.class.getSimpleName();
    @BindView(R.id.tvText)
    public TextView txtText;
    @BindView(com.norvirex.fcl.R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.tvPriceName)
    public TextView txtPriceName;
    @BindView(R.id.imgPricePhoto)
    public ImageView imgPricePhoto;
    @BindView(R.id.tvPromoCode)
    public TextView txtPromoCode;
    @BindView(R.id.txtCopy)
    public TextView txtCopy;
    @BindView(R.id.imgWhatsApp)
    public ImageView imgWhatsApp;
    @BindView(R.id.imgFacebook)
    public ImageView imgFacebook;
    @BindView(R.id.imgSms)
    public ImageView imgSms;
    @BindView(R.id.llGiftLayout)
    public LinearLayout llGiftLayout;
    @BindView(R.id.llFullLayout)
    public LinearLayout llFullLayout;
    @BindView(R.id.rvGift)
    public RecyclerView rvGiftView;
    @BindView(R.id.llRootLayout)
    public LinearLayout llRootLayout;
    @BindView(R.id.layoutGuestUser)
    public View llGuestUser;
    @BindView(R.id.btnLogin)
    public Button btnLogin;

    public String inviteText = "";

    public ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * The last invite message and visibility flags are kept here so that a share interrupted by
     * the permission prompt can be resumed with the same arguments in onRequestPermissionsResult.
     */
    public String inviteMessage = "";
    public boolean isPriceVisible;
    public boolean isPromoVisible;
    /**
     * Stays null until onCreateOptionsMenu inflates the action view, and updateInviteCount does
     * nothing while it is null.
     */
    public TextView countView;
    /**
     * Starts at 0, so the count dialog takes its "oops" branch until a positive count is stored
     * here.
     */
    public int inviteeCount = 0;
    /**
     * Null until assigned; it is passed unchanged to the count dialog's arguments.
     */
    public String campaignDetail;
    public boolean shouldRefresh = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Binding must come before loadInviteeGifts, which touches llGuestUser and llRootLayout
        // right away.
        ButterKnife.bind(this);

        loadInviteeGifts();

        setTitle(getString(R.string.title_game_is_on));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gifts scroll sideways, left to right, because reverseLayout is false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(InviteFriendsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvGiftView.setLayoutManager(layoutManager);

        txtCopy.setOnClickListener(new PromoCodeCopyListener(this));

        imgWhatsApp.setOnClickListener(new InviteWhatsAppListener(this));

        imgFacebook.setOnClickListener(new InviteFacebookListener(this));

        imgSms.setOnClickListener(new InviteSmsListener(this));

        imgPricePhoto.setOnClickListener(new SlideshowClickListener(this));

        btnLogin.setOnClickListener(new InviteSignUpListener(this));
    }

    /**
     * runOnUiThread runs at once on the main thread and posts otherwise, so this can be called
     * from any thread. A count passed before the menu exists is dropped; onCreateOptionsMenu later
     * shows only the value in the inviteeCount field.
     */
    public void updateInviteCount(int inviteeCount) {
        if (countView != null) {
            runOnUiThread(new InviteCountUpdateRunnable(this, inviteeCount));
        }
    }

    public final void loadInviteeGifts() {

        // Logged-out users get the guest layout and no request is made, so the gift callback never
        // runs for them.
        if (NorviRex.getInstance().isLoggedOut()) {
            llGuestUser.setVisibility(View.VISIBLE);
            llRootLayout.setVisibility(View.GONE);
        } else {
            // This call tag must match the one cancelled in onDestroy.
            Dialog dialog = AppUtils.showProgressDialog(this, true);
            // This class never dismisses the progress dialog; only the callback receives it.
            ApiCallManager.enqueue("get_invitee_gift", NorviRex.apiClient.getInviteeData(AppUtils.getPlayerId(this), NorviRex.getInstance().getAuthToken()), new InviteFriendsCallback(this, dialog));
        }
    }

    /**
     * True means the caller may share now. False means a permission dialog was shown, and the
     * share should resume only from onRequestPermissionsResult once request code 1 is granted.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Logger.d(TAG, "Permission is granted");
                return true;
            } else {
                Logger.d(TAG, "Permission is revoked");
                InviteStoragePermissionListener storagePermissionListener = new InviteStoragePermissionListener(this);
                AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), storagePermissionListener);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Logger.d(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * The bundle keys must match the ones InviteeCountFragment reads, or it falls back to a count
     * of 0 and a null campaign detail.
     */
    public final void showInviteeCountDialog() {
        FragmentManager fm = getSupportFragmentManager();
        InviteeCountFragment inviteeCountFragment = InviteeCountFragment.newInstance();
        // A theme of 0 lets DialogFragment pick its default theme for the no-title style.
        inviteeCountFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();

        bundle.putInt("extra_count_invite", inviteeCount);
        bundle.putString("campaign_detail", campaignDetail);
        inviteeCountFragment.setArguments(bundle);
        inviteeCountFragment.show(fm, "fragment_alert");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_invite, menu);

        // Assigning countView here is what enables updateInviteCount, and the stored count is
        // shown immediately afterwards.
        menu.findItem(R.id.action_count).setVisible(true);
        View view = menu.findItem(R.id.action_count).getActionView();
        countView = (TextView) view.findViewById(R.id.txtCount);
        updateInviteCount(inviteeCount);

        view.setOnClickListener(new InviteFriendsClickListener(this));


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity but still lets the superclass handle the item and supply the
        // return value.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission request is interrupted, so index 0 is read
        // only when the array holds at least one result.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareLayoutDelayed(llFullLayout, inviteMessage, isPriceVisible, isPromoVisible);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending gift request when the activity is destroyed.
        ApiCallManager.cancelCall("get_invitee_gift");
        super.onDestroy();
    }

    /**
     * The copy button is hidden so it does not appear in the captured image, and the 200 ms delay
     * gives the layout a chance to redraw without it before the runnable runs. The parameter
     * inviteText shadows the field of the same name.
     */
    public final void shareLayoutDelayed(LinearLayout containerVw, String inviteText, boolean isPriceVisible, boolean isPromoVisible) {
        txtCopy.setVisibility(View.GONE);

        new Handler().postDelayed(new ShareReferralImageRunnable(this, containerVw, isPriceVisible, isPromoVisible, inviteText), 200);
    }

    // Renders the layout with the app logo above it and the website link below it.
    public final Bitmap createShareBitmap(LinearLayout llFullLayout) {
        try {
            // If the layout has not been measured, a width or height of 0 makes createBitmap
            // throw, and the catch below returns null.
            Bitmap bitmap = Bitmap.createBitmap(llFullLayout.getWidth(), llFullLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.norvirex_logo);

            llFullLayout.draw(canvas);

            // The link strip is 80 px tall with a 40 px font and the text baseline at y 30,
            // centred horizontally.
            Bitmap bitmapText = Bitmap.createBitmap(canvas.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvasText = new Canvas(bitmapText);

            Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(this, R.color.black_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(typeface);
            paint.setTextSize(40);
            canvasText.drawText(getString(R.string.website_link), canvasText.getWidth() / 2, 30, paint);

            // The height is layout plus logo plus strip: for example, 1500 + 200 + 80 = 1780 px.
            Bitmap bitmapAll = Bitmap.createBitmap(bitmap.getWidth(), (bitmap.getHeight() + bm1.getHeight() + bitmapText.getHeight()), Bitmap.Config.ARGB_8888);

            Canvas canvasAll = new Canvas(bitmapAll);

            // With a 200 px logo and a 1500 px layout, the logo spans y 10 to 210, the layout 200
            // to 1700, and the strip starts at 1720, which puts the link baseline at 1750.
            canvasAll.drawBitmap(bm1, (bitmap.getWidth()) / 2 - (bm1.getWidth() / 2), 10f, null);
            canvasAll.drawBitmap(bitmap, 0f, bm1.getHeight(), null);
            canvasAll.drawBitmap(bitmapText, 0f, bitmap.getHeight() + bm1.getHeight() + 20, null);

            return bitmapAll;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each span covers only the first occurrence of its string. For example, "3" in "Invite 3
     * friends" spans 7 to 8. A string missing from fullText gives indexOf -1, and setSpan throws
     * on the negative start.
     */
    public final SpannableString applySemiboldSpans(Context context, String fullText, ArrayList<String> spansText) {
        Typeface typefaceText = Typeface.createFromAsset(context.getAssets(), context
                .getString(R.string.font_sourcesans_pro_semibold));
        SpannableString ss = new SpannableString(fullText);
        for (int i = 0; i < spansText.size(); i++) {
            ss.setSpan(new CustomTypefaceSpan("", typefaceText), fullText.indexOf(spansText.get(i)), fullText.indexOf(spansText.get(i)) + spansText.get(i).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    @Override
    public void setTitle(CharSequence title) {
        // A custom font span is applied only when an action bar exists; otherwise the plain
        // framework title is set.
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            // The helper receives only the plain string, so the span set just above does not reach
            // it.
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }
}
