/*
 * Builds bitmaps from views and combines them for sharing or saving. A single view is captured
 * through its drawing cache, while list, recycler and scroll content is stacked into one tall
 * bitmap, a "long screenshot". Smaller bitmaps can be centered on a background or framed with
 * rounded borders. saveBitmapToSdCard writes a result to external storage and asks the media
 * scanner to index it. layoutView lets a detached view be measured and laid out to a fixed size
 * before it is captured. All methods are static and share no state.
 */
package com.talleza.wallets.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.talleza.wallets.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 创建Bitmap方法，包括长截屏，单纯把View转成Bitmap，合并bitmap，计算制定尺寸把View填充，保存bitmap到本地
 */
public class BitmapFromViewUtils {

    /**
     * 合并bitmap
     *
     * @param background 背景 bitmap
     * @param foreground 需要合并在背景上的 bitmap
     * @return
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // The result always has the background's size, and the foreground is centered. Example: a
        // 600x600 background with a 200x200 foreground draws it at (200, 200). A larger foreground
        // gets negative offsets and is clipped on every side.
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入bg
        //draw fg into
        cv.drawBitmap(foreground, (bgWidth - fgWidth) / 2, (bgHeight - fgHeight) / 2, null);//在中间画入fg
        //save all clip
        cv.save();//保存
        //store
        cv.restore();//存储
        return newbmp;
    }


    /**
     * 把二维码放在中间
     *
     * @param qrcodeBitmap
     * @return
     */
    public static Bitmap drawQrCodeCenter(Bitmap qrcodeBitmap) {
        if (qrcodeBitmap == null) {
            return null;
        }
        // Worked example: a 400x400 code gives a 480x480 bitmap. The black rounded rectangle
        // covers all of it. The white one spans 20 to 465 on each axis, and the code is drawn at
        // (40, 40) through 440. That leaves 20px of white on the left and top, 25px on the right
        // and bottom, and a black rim of 20px and 15px outside the white.
        int padding = 80;
        int newW = (qrcodeBitmap.getWidth() + (padding));
        int newH = qrcodeBitmap.getHeight() + (padding);
        Bitmap resultBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBitmap); //创建画布
        Paint paint = new Paint(); //创建画笔

        float roundPx = 30.0f; //圆角幅度
        RectF rect_bg_fence = new RectF(0, 0, newW, newH); //创建矩形区域
        paint.setColor(Color.BLACK); //为背景设置颜色
        cv.drawRoundRect(rect_bg_fence, roundPx, roundPx, paint); //画圆角背景

        int _padding = 15;
        RectF rect_bg_border = new RectF(padding / 4.0f, padding / 4.0f, newW - _padding, newH - _padding); //创建矩形区域
        paint.setColor(Color.WHITE); //为背景设置颜色
        cv.drawRoundRect(rect_bg_border, roundPx - 10f, roundPx - 10f, paint); //画白背景
        cv.drawBitmap(qrcodeBitmap, padding / 2.0f, padding / 2.0f, null);
        cv.save(); //保存//存储
        cv.restore();
        return resultBitmap;
    }

    /***
     * 获取 View 的图像  （可获取不在当前显示到视图上的控件）
     * @param view
     * @return
     */

    public static Bitmap getCacheBitmapFromView(View view) {
        // The copy made by createBitmap keeps the image after the cache is disabled. The method
        // returns null when the view produces no cache, for example a view with zero size;
        // layoutView can size such a view first.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public static Bitmap getViewShot(View v) {
        v.setDrawingCacheEnabled(true);
        // The view must already have a nonzero size, since its drawing cache is passed straight to
        // createBitmap with no null check.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //控件重绘
    public static void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        // EXACTLY specs make the view and its children measure against a fixed width x height. The
        // layout after measure then applies that measured size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行实际的布局。 */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * px 转 dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Rounds to the nearest whole number. With density 3.0, 100px gives 33.33 + 0.5 = 33.83,
        // which becomes 33; 101.5px gives 34.33, which becomes 34.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 保存方法
     *
     * @param bitmap   bitmap对象
     * @param filePath 目录
     * @param fileName 文件名
     * @param isPng    是否png 默认为jpg
     */
    public static boolean saveBitmapToSdCard(Context context, Bitmap bitmap, String filePath, String fileName, boolean... isPng) {
        // filePath must end with a separator, because the name is added by plain concatenation:
        // "dir/" + "qr" gives "dir/qr.jpg".
        boolean saveSuccess = false;
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdir creates only the last level. If a parent is missing, the write below throws
            // FileNotFoundException, which is caught, and the method returns false.
            file.mkdir();
        }
        String _file_name = "jpg";
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (isPng != null && isPng.length > 0 && isPng[0]) {
            _file_name = "png";
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        File mediaFile = new File(filePath + fileName + "." + _file_name);
        // 如果已经存在，则删除图片
        if (mediaFile.exists()) {
            if (!mediaFile.delete()) {
                Log.d(BitmapFromViewUtils.class.getSimpleName(), "saveBitmapToSdCard: 旧图片删除失败");
            }
        }
        // 旧图片已不存在时才保存
        if (!mediaFile.exists()) {
            try {
                //判断sd卡是否存在
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment
                        .MEDIA_MOUNTED);
                // External storage must be mounted; otherwise a toast says so and nothing is
                // written.
                if (sdCardExist) {
                    //将图片写入到sd卡中
                    FileOutputStream fos = new FileOutputStream(mediaFile);
                    // Quality 100 is the highest JPEG setting; PNG ignores it because it is
                    // lossless.
                    bitmap.compress(compressFormat, 100, fos);
                    fos.flush();
                    fos.close();
                    // 更新相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(mediaFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    Toast.makeText(context, String.format(context.getString(R.string.hint_file_save_to), filePath + fileName + "." + _file_name), Toast.LENGTH_SHORT).show();
                    // Set only after the write, flush, close and broadcast all succeed; any
                    // IOException leaves it false.
                    saveSuccess = true;
                } else {
                    Toast.makeText(context, R.string.bitmap_from_view_text2, Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(BitmapFromViewUtils.class.getSimpleName(), "saveBitmapToSdCard: 保存失败：图片已存在:" + mediaFile.getAbsolutePath());
        }
        return saveSuccess;
    }


    /**
     * 长截屏方法之 ListView 的实现
     *
     * @param listView
     * @return
     */
    public static Bitmap shotListView(ListView listView) {
        // Each row is built fresh from the adapter with a null convertView, measured at the list
        // width with unbounded height, and captured. Rows that are off screen are included this
        // way, and h collects their total height.
        int h = 0;
        Bitmap bitmap;
        // 获取listView实际高度
        ListAdapter adapter = listView.getAdapter();
        int count = adapter.getCount();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View childView = adapter.getView(i, null, listView);
            childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bitmaps.add(childView.getDrawingCache());
            h += childView.getMeasuredHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Rows are stacked at a running offset. Example: rows of 120 and 80px give a 200px-tall
        // bitmap with the second row drawn at y = 120.
        int iHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            // Each row bitmap is recycled right after drawing, because only the combined bitmap is
            // returned.
            bmp.recycle();
        }
        return bitmap;
    }

    /**
     * 长截屏方法之 RecycleView 的实现
     *
     * @param recycleView
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Bitmap shotRecyclerView(RecyclerView recycleView) {
        // Returns null when the RecyclerView has no adapter.
        RecyclerView.Adapter adapter = recycleView.getAdapter();
        Bitmap bitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            // 开始绘制整个bitmap
            int iHeight = 0;
            // 缓存
            int maxMemoryCache = (int) (Runtime.getRuntime().maxMemory() / 1024); //单位 KB
            // The limit is an eighth of the max heap in KB. With LruCache's default sizeOf of 1
            // per entry, it caps how many row bitmaps are kept.
            int cacheSize = maxMemoryCache / 8;
            // 创建一个LruCache用来缓存绘制的bitmap
            LruCache<String, Bitmap> bmpCaches = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // A fresh ViewHolder is created and bound for every position, including those not
                // on screen. So the adapter's bind code runs once more per item, and each item is
                // measured at the RecyclerView width with unbounded height.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycleView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recycleView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    // Keys are the position as a string, so the drawing loop can fetch the rows in
                    // order.
                    bmpCaches.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(recycleView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 判断Recycler背景是否是Color
            Drawable background = recycleView.getBackground();
            // Only a plain color background is painted under the rows. With any other drawable,
            // the areas between row pixels stay transparent.
            if (background instanceof ColorDrawable) {
                // 填充整个Bitmap
                ColorDrawable bgColor = (ColorDrawable) background;
                canvas.drawColor(bgColor.getColor());
            }
            for (int i = 0; i < size; i++) {
                // 循环填充bitmap
                Bitmap bmp = bmpCaches.get(String.valueOf(i));
                // Each row is drawn at the summed height of the rows above it, then recycled.
                canvas.drawBitmap(bmp, 0f, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 长截屏方法之 ScrollView 的实现
     *
     * @param scrollView
     * @return
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;

        // Uses the children's current heights, so the ScrollView must already be laid out. The
        // white background set on each child stays after the capture.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The canvas is as tall as all the children together, so the ScrollView draws into a
        // bitmap taller than its own visible area.
        scrollView.draw(canvas);
        return bitmap;
    }

}
