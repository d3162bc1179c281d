/* Stand-in for ImageSelector (not served; the app's fork): shows pictures full screen, one page
 * each, starting at the given one; a long press runs the app-wide OnImageLongClickOperation of
 * ImageOperationManager on the picture. Needs its <activity> entry in the app's manifest.
 * Written from the callers. */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.donkingliang.imageselector.entry.MediaImage;

import java.util.ArrayList;

public class PreviewActivity extends Activity {

    private static final String EXTRA_IMAGES = "imageselector.preview_images";
    private static final String EXTRA_POSITION = "imageselector.preview_position";

    /**
     * Opens the preview of images at position. selectImages, isSingle, maxSelectCount and
     * isConfirm describe a selection in progress; this preview only shows the pictures.
     */
    public static void openActivityWithType(Activity activity, ArrayList<MediaImage> images,
                                            ArrayList<MediaImage> selectImages, boolean isSingle,
                                            int maxSelectCount, int position, boolean isConfirm) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<MediaImage> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        final ArrayList<MediaImage> pages = images != null ? images : new ArrayList<MediaImage>();
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final String path = pages.get(position).getPath();
                ImageView image = new ImageView(PreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(BitmapFactory.decodeFile(path));
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        OnImageLongClickOperation operation = ImageOperationManager.getmInstance().getOperation();
                        return operation != null && operation.onImageLongClick(PreviewActivity.this, position, path);
                    }
                });
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
