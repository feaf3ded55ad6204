package app.ui.handlers;

import android.content.Context;

import com.norvirex.fcl.R;

import java.util.Arrays;

/**
 * The first-launch intro pages: title, text and background image of each page from the app_intro
 * arrays, drawn as the insights intro draws its pages.
 */
public class AppIntroPagerAdapter extends IntroPagerAdapter {

    public AppIntroPagerAdapter(Context context) {
        super(context, Arrays.asList(context.getResources().getStringArray(R.array.app_intro_detail)),
                Arrays.asList(context.getResources().getStringArray(R.array.app_intro_title)),
                context.getResources().getStringArray(R.array.app_intro_images));
    }
}
