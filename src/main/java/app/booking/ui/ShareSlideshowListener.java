package app.booking.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.scorecard.listeners.SlideshowDialogFragment;

import java.util.ArrayList;

/**
 * A long-press share hook that opens the slideshow at this page with isShare true. The adapter's
 * context is cast to androidx.appcompat.app.AppCompatActivity, so any other type throws.
 */
public class ShareSlideshowListener implements com.ablanco.zoomy.TapListener {
    public final int position;
    public final MediaSlidePagerAdapter adapter;

    public ShareSlideshowListener(MediaSlidePagerAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
    @Override
    public void onTap(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) adapter.mediaList);
        bundle.putInt("position", position);
        bundle.putBoolean("isShare", true);
        androidx.fragment.app.FragmentTransaction ft = ((androidx.appcompat.app.AppCompatActivity) MediaSlidePagerAdapter.getContext(adapter)).getSupportFragmentManager().beginTransaction();
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(ft, "slideshow");
    }
}
