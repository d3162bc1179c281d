/*
 * Adapts a BaseImageCompressor to BaseTask: execute() delegates to the strategy on the task
 * thread, so setStrategy must be called before start(). There is no bitmap form here, and
 * getBitmap() always throws.
 */
package image.compress.task;

import android.graphics.Bitmap;

import java.io.File;

import image.compress.BaseImageCompressor;
import image.compress.BaseTask;

/**
 * Runs a configured strategy as a task whose result is the written file.
 */
public class CompressTask extends BaseTask<File> {

    private BaseImageCompressor strategy;

    public void setStrategy(BaseImageCompressor strategy) {
        this.strategy = strategy;
    }

    @Override
    public File execute() throws Exception {
        return strategy.execute();
    }

    @Override
    protected Bitmap getBitmap() {
        throw new IllegalStateException("A CompressTask delivers a file; use the strategy's asBitmap for a bitmap.");
    }
}
