package app.booking.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.scorecard.listeners.SlideshowDialogFragment;

import java.util.ArrayList;

/**
 * Builds the same bundle as ShareSlideshowListener, so a plain tap also opens the slideshow at
 * this page with isShare true. The context must be a androidx.appcompat.app.AppCompatActivity for the cast.
 */
public class MediaImageClickListener implements View.OnClickListener {
    public final int  position;
    public final MediaSlidePagerAdapter adapter;

    public MediaImageClickListener(MediaSlidePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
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
