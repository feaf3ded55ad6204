// Replacement for PictureSelector's gallery screen: lists the device's images (or videos) from MediaStore in a grid; taps select up to the maximum; Done returns the picked media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private final List<LocalMedia> media = new ArrayList<>();
    private ArrayList<LocalMedia> selected = new ArrayList<>();
    private int max;
    private int min;
    private boolean single;
    private Button done;
    private BaseAdapter adapter;
    private Bundle options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        options = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (options.getInt(PictureSelectionModel.THEME) != 0) {
            setTheme(options.getInt(PictureSelectionModel.THEME));
        }
        super.onCreate(savedInstanceState);
        max = options.getInt(PictureSelectionModel.MAX, 9);
        min = options.getInt(PictureSelectionModel.MIN, 0);
        single = options.getInt(PictureSelectionModel.MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        ArrayList<LocalMedia> preselected = getIntent().getParcelableArrayListExtra(PictureSelectionModel.SELECTED);
        if (preselected != null) {
            selected = new ArrayList<>(preselected);
        }
        int mimeType = options.getInt(PictureSelectionModel.MIME_TYPE, PictureMimeType.ofImage());
        if (mimeType != PictureMimeType.ofVideo()) {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage());
        }
        if (mimeType == PictureMimeType.ofVideo() || mimeType == PictureMimeType.ofAll()) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofVideo());
        }
        setContentView(buildView(options.getInt(PictureSelectionModel.SPAN_COUNT, 4)));
        updateDone();
    }

    private void load(Uri uri, int kind) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                media.add(new LocalMedia(path, cursor.getLong(4), kind, cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3)));
            }
        } catch (SecurityException e) {
            // no storage permission: the grid stays empty
        }
    }

    /**
     * The screen is a bare grid with a Done button: there are no album folders, preview pages,
     * camera cell or crop step as in the real picker, so the options for those are never read.
     */
    private View buildView(int spanCount) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(spanCount);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(media.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (media.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No media found");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, 0);
        }
        done = new Button(this);
        done.setOnClickListener(v -> finishWithSelection());
        root.addView(done);
        return root;
    }

    private void toggle(LocalMedia item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (single) {
            selected.clear();
            selected.add(item);
        } else if (selected.size() < max) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
        if (single && !selected.isEmpty()) {
            finishWithSelection();
        }
    }

    private void updateDone() {
        done.setText("Done (" + selected.size() + "/" + max + ")");
        done.setEnabled(selected.size() >= Math.max(1, min));
    }

    private void finishWithSelection() {
        if (options.getBoolean("compress")) {
            for (LocalMedia item : selected) {
                compress(item);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Images over the minimum compress size (KB) are re-encoded as JPEG, at most 1600 px on the long
     * side, into the cache; smaller ones and videos keep their own file as the compressed path.
     */
    private void compress(LocalMedia item) {
        File source = new File(item.getPath());
        item.setCompressed(true);
        item.setCompressPath(item.getPath());
        if (item.getMimeType() != PictureMimeType.ofImage()
                || source.length() <= options.getInt("minimum_compress_size", 100) * 1024L) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1600) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), decode);
        if (bitmap == null) {
            return;
        }
        File dir = new File(getCacheDir(), "picture_compress");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            item.setCompressPath(target.getAbsolutePath());
        } catch (IOException e) {
            item.setCompressPath(item.getPath());
        } finally {
            bitmap.recycle();
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / ((GridView) parent).getNumColumns() : 200;
                cell.setLayoutParams(new GridView.LayoutParams(size, size));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            LocalMedia item = media.get(position);
            Glide.with(PictureSelectorActivity.this).load(new File(item.getPath())).into((ImageView) cell.getChildAt(0));
            int index = selected.indexOf(item);
            ((TextView) cell.getChildAt(1)).setText(index >= 0 ? String.valueOf(index + 1) : "");
            cell.setAlpha(index >= 0 ? 0.6f : 1f);
            return cell;
        }
    }
}
