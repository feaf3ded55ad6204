/*
 * Checks that the thumbnail dialog reads frames from a video registered with Robolectric's media
 * retriever shadow and hands a frame to its listener only after one is selected. The test
 * registers a duration and two frames of different sizes for one path, shows the dialog over a
 * themed host activity, and runs the main looper so the frames load. It then presses OK once with
 * nothing selected and once after selecting position 1.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoThumSelectionDialogFragmentTest {

    /**
     * Minimal host whose theme is set before super.onCreate, so the theme is in place when the
     * activity builds its window and the dialog can be shown over it.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void theChosenFrameBecomesTheThumbnail() {
        String path = "/sdcard/match.mp4";
        DataSource source = DataSource.toDataSource(path);
        // The frames below sit at 0 and 1,000,000 microseconds (0 s and 1 s) of this 8000 ms clip,
        // and the list is expected to hold exactly those two.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The frames differ only in size, 4 px and 8 px, so the last assertion can tell by width
        // alone which one was delivered.
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(source, 0, first);
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, second);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A one-element array lets the lambda store the delivered bitmap, since a local captured
        // by a lambda must be effectively final.
        Bitmap[] chosen = new Bitmap[1];

        VideoThumSelectionDialogFragment dialog = VideoThumSelectionDialogFragment.newInstance(path, "");
        dialog.setThumbSelectionListener((title, thumb) -> chosen[0] = thumb);
        dialog.show(host.getSupportFragmentManager(), "thumb");
        // Runs the main-looper work queued by show(), so the frames are in the list before its
        // size is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(2, dialog.thumbs.getData().size());
        ((Button) dialog.getDialog().findViewById(com.norvirex.fcl.R.id.btnOk)).performClick();
        // With no position selected, OK leaves the captured thumb null.
        assertEquals(null, chosen[0]);
        dialog.thumbs.setSelectedPosition(1);
        ((Button) dialog.getDialog().findViewById(com.norvirex.fcl.R.id.btnOk)).performClick();
        // Width 8 means the frame registered at 1 s was handed back for position 1.
        assertEquals(8, chosen[0].getWidth());
    }
}
