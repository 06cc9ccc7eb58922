/*
 * onCreate reads the limit, loads every image path from MediaStore into images on the main thread,
 * and shows them in a grid through ImageAdapter. The grid's click handler and the adapter share
 * two lists: images, indexed by grid position, and selected, the chosen paths in tap order. Each
 * tap toggles a path and redraws the grid and the done button. Done returns selected as an
 * ArrayList extra with RESULT_OK, while back finishes without a result.
 */
package com.eldero.android.widget.choose_image;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: lists the device's images, newest first, lets the user tick up to
 * "max_select_count" of them and returns their paths in "select_result".
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Filled once in onCreate; grid positions index straight into this list.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Declared as an ArrayList because putStringArrayListExtra needs one; it keeps paths in the
     * order they were ticked.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_selector_activity);
        // When the caller gives no limit, 9 is used.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        doneView = findViewById(R.id.image_selector_done);
        findViewById(R.id.image_selector_back).setOnClickListener(v -> finish());
        doneView.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
            finish();
        });
        // The images are loaded before the adapter is set, so the grid's first count already
        // includes them all.
        loadImages();
        GridView grid = findViewById(R.id.image_selector_grid);
        ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            // Removing a selection is always allowed, even at the limit.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= maxCount) {
                Toast.makeText(this, getString(R.string.image_selector_limit, maxCount), Toast.LENGTH_SHORT).show();
                return;
            } else {
                selected.add(path);
            }
            // The whole grid is redrawn so that each cell's checkbox matches the selected list
            // again.
            adapter.notifyDataSetChanged();
            updateDone();
        });
        // Run once at start, so the button begins disabled and shows 0 of the limit.
        updateDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the file path column is read; SIZE > 0 skips empty entries and DATE_ADDED DESC puts
        // the newest first. The try-with-resources block closes the cursor, and the loop below
        // allows query to return null.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped, so they never appear in
                // the grid.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        }
    }

    private void updateDone() {
        // Done stays disabled while nothing is chosen, so it can never return an empty list.
        doneView.setEnabled(!selected.isEmpty());
        doneView.setText(getString(R.string.image_selector_done, selected.size(), maxCount));
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_image_selector_item, parent, false);
            // Square cells: three columns across the grid.
            int size = parent.getWidth() / 3;
            // Before the grid is laid out its width is 0, so the item keeps its layout height; a
            // 1080-pixel grid gives 360-pixel cells.
            if (size > 0) {
                view.getLayoutParams().height = size;
            }
            String path = images.get(position);
            ImageView imageView = view.findViewById(R.id.image_selector_image);
            // The photo is loaded with a centre-crop so that it fills the square cell; a reused
            // view has its earlier request replaced by this one.
            Glide.with(MultiImageSelectorActivity.this).load(new File(path))
                    .apply(RequestOptions.centerCropTransform()).into(imageView);
            CheckBox check = view.findViewById(R.id.image_selector_check);
            // Checked state comes from the selected list each time, not from the recycled view.
            check.setChecked(selected.contains(path));
            return view;
        }
    }
}
