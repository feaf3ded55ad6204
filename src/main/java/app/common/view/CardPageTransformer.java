package app.common.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Card pager look: the page in the middle is full size and the pages beside it shrink (to 85% one
 * page away); with fadeSides they also fade (to half opacity).
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;
    public final Context context;
    public final boolean fadeSides;

    public CardPageTransformer(Context context, boolean fadeSides) {
        this.context = context;
        this.fadeSides = fadeSides;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(fadeSides ? 1f - (1f - MIN_ALPHA) * distance : 1f);
    }
}
