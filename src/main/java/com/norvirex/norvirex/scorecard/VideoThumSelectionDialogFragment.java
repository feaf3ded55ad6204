/*
 * Builds an alert dialog around a custom layout and fills a four-column grid with frames that
 * extractFrames reads from the video. The first frame is kept in thumbItem as a default before any
 * tap, and ThumbAdapter records the tapped frame in selectedThumb. Done first copies the trimmed
 * title into videoModel through TitleReadingListener, then runs the done listener; Cancel has its
 * own listener. The two setters only store their callbacks.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import java.util.ArrayList;
import java.util.List;

import app.scorecard.listeners.ThumbSelectionItemClickListener;
import app.scorecard.listeners.VideoThumbClickListener;
import app.scorecard.listeners.VideoThumbDoneListener;

/**
 * Picks the thumbnail of a video about to be uploaded: frames taken at even steps through the
 * video are offered in a grid; Done hands the title and the chosen frame to the
 * ThumbSelectionListener. Opened with the video's path and a type ("videoAnalysis" asks for a
 * title and answers with the first frame when skipped).
 */
public class VideoThumSelectionDialogFragment extends DialogFragment {
    /**
     * With eight frames and four columns, the grid holds two rows when every frame is read.
     */
    public static final int FRAME_COUNT = 8;

    public interface ThumbSelectionListener {
        void onThumbSelected(String title, Bitmap selectedThumb);
    }

    /** Video analysis: the thumbnail to use when no frame is chosen. */
    public interface OnThumbListener {
        void onSelected(Bitmap thumb, String title);
    }

    public String thumbType = "";
    public String videoModel = "";
    public Bitmap thumbItem;
    public ThumbAdapter thumbs;
    public ThumbSelectionListener thumbListener;
    public OnThumbListener listener;
    public EditText etVideoTitle;

    /**
     * Both arguments are read back in onCreateDialog under the same keys.
     */
    public static VideoThumSelectionDialogFragment newInstance(String videoPath, String type) {
        VideoThumSelectionDialogFragment fragment = new VideoThumSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putString("video_path", videoPath);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setThumbSelectionListener(ThumbSelectionListener thumbListener) {
        this.thumbListener = thumbListener;
    }

    public void setOnThumbListener(OnThumbListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.raw_dialog_fragment_video_thum, null);
        // Without arguments an empty bundle is used, so the type is empty and the title box is
        // hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        thumbType = args.getString("type", "");
        etVideoTitle = view.findViewById(R.id.etVideoTitle);
        // The check ignores case, so VideoAnalysis also shows the title box; any other type hides
        // it.
        etVideoTitle.setVisibility("videoAnalysis".equalsIgnoreCase(thumbType) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tvMatchOver)).setText(R.string.select_video_thumbnail);
        view.findViewById(R.id.tvSelectReason).setVisibility(View.GONE);

        // Frames are read synchronously on the thread that builds the dialog, so the dialog is
        // returned only after every lookup finishes.
        List<Bitmap> frames = extractFrames(args.getString("video_path"), FRAME_COUNT);
        // null when no frame could be read.
        thumbItem = frames.isEmpty() ? null : frames.get(0);
        thumbs = new ThumbAdapter(frames);
        RecyclerView recycleThum = view.findViewById(R.id.recycleThum);
        recycleThum.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycleThum.setAdapter(thumbs);
        recycleThum.addOnItemTouchListener(new ThumbSelectionItemClickListener(this));

        Button btnOk = view.findViewById(com.norvirex.fcl.R.id.btnOk);
        btnOk.setText(R.string.btn_done);
        // The wrapper writes videoModel before the done listener runs, so that listener sees the
        // current title.
        btnOk.setOnClickListener(new TitleReadingListener(new VideoThumbDoneListener(this)));
        view.findViewById(com.norvirex.fcl.R.id.btnCancel).setOnClickListener(new VideoThumbClickListener(this));
        // The builder gets no buttons of its own; Done and Cancel are the layout's buttons.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /** Reads the typed title into videoModel before the done listener hands it on. */
    public class TitleReadingListener implements View.OnClickListener {
        private final View.OnClickListener next;

        TitleReadingListener(View.OnClickListener next) {
            this.next = next;
        }

        @Override
        public void onClick(View v) {
            // The text is read even when the title box is hidden.
            videoModel = etVideoTitle.getText().toString().trim();
            next.onClick(v);
        }
    }

    /** count frames at even steps through the video; none when the file cannot be read. */
    public static List<Bitmap> extractFrames(String path, int count) {
        List<Bitmap> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds and getFrameAtTime takes microseconds,
            // hence the factor of 1000. A missing duration makes every step ask for time 0.
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
            for (int i = 0; i < count; i++) {
                // Multiplying before dividing keeps precision. A 10 s video gives 10,000,000 µs,
                // so i = 3 asks for 3,750,000 and i = 7 for 8,750,000; the very end is never asked
                // for. OPTION_CLOSEST_SYNC snaps to the nearest sync frame, so neighbouring steps
                // can return the same picture.
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A null frame is skipped. The list can then be shorter than count, and positions
                // no longer line up with the steps.
                if (frame != null) {
                    frames.add(frame);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in every case, and an error from it is ignored so the frames are
                // still returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return frames;
    }

    /** The frames, one of them marked as chosen. */
    public static class ThumbAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
        public Bitmap selectedThumb;
        /**
         * -1 while no frame has been tapped.
         */
        public int selectedPosition = -1;

        public ThumbAdapter(List<Bitmap> frames) {
            super(R.layout.raw_video_thumb, frames);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            selectedThumb = getItem(position);
            // Every row is rebound, so both the previously chosen row and the new one update their
            // marker.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder holder, Bitmap frame) {
            holder.setImageBitmap(R.id.ivThumb, frame);
            // The marker depends only on whether this row's adapter position equals
            // selectedPosition.
            holder.setGone(R.id.ivSelected, holder.getAdapterPosition() == selectedPosition);
        }
    }
}
