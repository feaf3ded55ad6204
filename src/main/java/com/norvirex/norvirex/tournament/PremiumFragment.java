/*
 * Shows three premium cards and keeps exactly one highlighted. Each click handler loads its own
 * card's active background and loads disabled backgrounds into the other two images. The image
 * fields are filled by the generated binding before any click can arrive.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvirex.fcl.R;

public class PremiumFragment extends Fragment {

    /**
     * The binding assigns these three images and sets them back to null on unbind.
     */
    @BindView(R.id.imgPower)
    public ImageView imgPower;
    @BindView(R.id.imgSuper)
    public ImageView imgSuper;
    @BindView(com.norvirex.norvirex.R.id.imgWhite)
    public ImageView imgWhite;


    @OnClick(R.id.cardPower)
    public void cardPower(View view){

        // Glide.with(this) ties each load to this fragment's lifecycle. All three images are
        // reloaded, so the selection does not depend on which card was active before.
        Glide.with(this).load(R.drawable.premium_bg_power).into(imgPower);
        Glide.with(this).load(R.drawable.premium_bg_white_disable).into(imgWhite);
        Glide.with(this).load(R.drawable.premium_bg_super_disable).into(imgSuper);
    }
    @OnClick(com.norvirex.norvirex.R.id.cardWhite)
    public void cardWhite(View view){

        Glide.with(this).load(R.drawable.premium_bg_white).into(imgWhite);
        Glide.with(this).load(R.drawable.super_bg_disable).into(imgSuper);
        Glide.with(this).load(R.drawable.premium_bg_power_disable).into(imgPower);
    }
    @OnClick(R.id.cardSuper)
    public void cardSuper(View view){

        Glide.with(this).load(R.drawable.premium_bg_super).into(imgSuper);
        Glide.with(this).load(R.drawable.premium_bg_power_disable).into(imgPower);
        Glide.with(this).load(R.drawable.premium_bg_white_disable).into(imgWhite);
    }
}
