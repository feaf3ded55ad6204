/*
 * Bottom sheet for sharing a bitmap and text, either to a fixed app package (WhatsApp, Facebook,
 * Instagram, Twitter) or through the generic share path of AppUtils.shareContent. The share
 * settings come from the arguments bundle in onCreateView. The bitmap is held only in the field
 * set by newInstance, not in the arguments. Each card handler dismisses the sheet, logs an
 * analytics event where one is defined, and then calls shareContent with a package name.
 * onCreateView calls onMoreClick itself, so the generic share runs as soon as the view is built.
 */
package com.norvirex.norvirex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;

public class ShareBottomSheetFragment extends BottomSheetDialogFragment {

    public Bitmap bitmap;
    /**
     * Each stays null if no arguments bundle was supplied. isShare then stays false.
     */
    public String shareType, shareText, shareContentType, dialogTitle, shareContentName;
    public boolean isShare;

    @BindView(R.id.layMain)
    public LinearLayout layMain;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    public ShareBottomSheetFragment() {
    }

    public static ShareBottomSheetFragment newInstance(Bitmap bitmap) {
        ShareBottomSheetFragment fragment = new ShareBottomSheetFragment();
        fragment.bitmap = bitmap;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_bottom_sheet_dialog,
                container, false);
        ButterKnife.bind(this, view);

        // The keys read here must match the ones the caller put in the bundle. A missing key
        // yields null, or false for "extra_is_share".
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogTitle = bundle.getString("dialog_title");
            shareText = bundle.getString("extra_share_text");
            shareContentType = bundle.getString("extra_share_content_type");
            shareType = bundle.getString("extra_share_type");
            shareContentName = bundle.getString("extra_share_content_name");
            isShare = bundle.getBoolean("extra_is_share");
        }

        // Opens the generic share chooser right away
        onMoreClick();

        return view;
    }

    @OnClick(R.id.cardWhatsApp)
    public void onWhatsAppClick() {
        dismiss();
        // Logging sits in its own try/catch so that a failure in analytics cannot stop the share
        // below.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Share_WhatsApp", "item_name", shareContentType, "value", shareContentType);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Falls back to WhatsApp Business when WhatsApp is not installed
        String packageWhatsApp = "com.whatsapp";
        if (!AppUtils.isAppInstalled(packageWhatsApp, getActivity())) {
            packageWhatsApp = "com.whatsapp.w4b";
        }
        AppUtils.shareContent(getActivity(), bitmap, shareType, dialogTitle, shareText, isShare, shareContentType, shareContentType, packageWhatsApp);
    }

    @OnClick(R.id.cardFacebook)
    public void onFacebookClick() {
        dismiss();
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Share_Facebook", "item_name", shareContentType, "value", shareContentType);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Here and in the Instagram and Twitter handlers, shareContentName is passed where the
        // WhatsApp handler passes shareContentType a second time.
        AppUtils.shareContent(getActivity(), bitmap, shareType, dialogTitle, shareText, isShare, shareContentType, shareContentName, "com.facebook.katana");
    }

    @OnClick(R.id.cardInstagram)
    public void onInstagramClick() {
        dismiss();

        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Share_Instagram", "item_name", shareContentType, "value", shareContentType);
        }catch (Exception e){
            e.printStackTrace();
        }
        AppUtils.shareContent(getActivity(), bitmap, shareType, dialogTitle, shareText, isShare, shareContentType, shareContentName, "com.instagram.android");
    }


    @OnClick(R.id.cardTwitter)
    public void onTwitterClick() {
        dismiss();

        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Share_Twitter", "item_name", shareContentType, "value", shareContentType);
        }catch (Exception e){
            e.printStackTrace();
        }
        AppUtils.shareContent(getActivity(), bitmap, shareType, dialogTitle, shareText, isShare, shareContentType, shareContentName, "com.twitter.android");
    }

    @OnClick(R.id.cardMore)
    public void onMoreClick() {
        dismiss();
        // Uses the shareContent overload with no package name, unlike the platform handlers.
        AppUtils.shareContent(getActivity(), bitmap, shareType, dialogTitle, shareText, isShare, shareContentType, shareContentName);
        progressBar.setVisibility(View.GONE);
    }
}
