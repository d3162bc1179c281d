/* Stand-in for ImageSelector (not served; the app's fork): builder() collects the picker's
 * options and start(activity, requestCode) opens ImageSelectorActivity for a result. The result
 * Intent holds the chosen files under "select_result": a String list of paths, or, when videos
 * are offered too (setWithVideo(true)), a Parcelable list of MediaImage. Written from the
 * callers. */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public final class ImageSelector {

    /** The result Intent's key for the chosen files. */
    public static final String SELECT_RESULT = "select_result";

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static final class ImageSelectorBuilder {
        private boolean single;
        private boolean viewImage = true;
        private int maxSelectCount;
        private boolean withVideo;

        private ImageSelectorBuilder() {
        }

        /** Whether a camera tile is offered. The camera is a device: this picker has none. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            // The argument is dropped, so no camera tile ever appears here, unlike ImageSelector,
            // where useCamera(true) adds a tile to the grid that takes a new photo.
            return this;
        }

        /** One file only: a tap chooses it and closes the picker. */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Whether the chosen picture is cropped. This picker returns it uncropped. */
        public ImageSelectorBuilder setCrop(boolean crop) {
            // The argument is dropped here, while ImageSelector with setCrop(true) in single mode
            // lets the user crop the chosen picture before it is returned.
            return this;
        }

        /** Whether a long press opens the picture in PreviewActivity. */
        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            this.viewImage = viewImage;
            return this;
        }

        /** The most files that can be chosen (0 or less: no limit). */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Whether videos are offered next to pictures (and MediaImage objects returned). */
        public ImageSelectorBuilder setWithVideo(boolean withVideo) {
            this.withVideo = withVideo;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxSelectCount);
            intent.putExtra(ImageSelectorActivity.EXTRA_VIEW_IMAGE, viewImage);
            intent.putExtra(ImageSelectorActivity.EXTRA_WITH_VIDEO, withVideo);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
