/* Stand-in for ImageSelector (not served; the app's fork): holds the app-wide long-press
 * operation that PreviewActivity runs on a picture. Written from the callers. */
package com.donkingliang.imageselector;

public final class ImageOperationManager {

    private static final ImageOperationManager INSTANCE = new ImageOperationManager();

    private OnImageLongClickOperation operation;

    private ImageOperationManager() {
    }

    public static ImageOperationManager getmInstance() {
        return INSTANCE;
    }

    public void setOperation(OnImageLongClickOperation operation) {
        this.operation = operation;
    }

    OnImageLongClickOperation getOperation() {
        return operation;
    }
}
