/*
 * Handles a long press on a chat image by offering two actions in a list dialog. One scans the
 * image for a QR code and passes the result to MyScanCallBack. The other copies the file to a
 * folder on external storage. Saving first asks for the write-storage permission through
 * AndPermission. It then copies the file under a timestamp name and tells the media scanner about
 * it.
 */
package com.talleza.wallets.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.donkingliang.imageselector.OnImageLongClickOperation;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.util.scan.MyScanCallBack;
import com.xuexiang.xqrcode.XQRCode;
import com.yanzhenjie.permission.Action;

import java.io.File;
import java.util.List;

public class ChatImageLongClickOperation implements OnImageLongClickOperation {

    private void showBottomDialog(Context context, int position, String path) {

        // Item 0 is the QR scan and item 1 is save; the else branch handles every index other than
        // 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(new String[]{"识别图中二维码", "保存图片"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            // QR analysis needs an Activity for its callback. From any other
                            // Context, the first option only closes the dialog.
                            if (context instanceof Activity) {
                                XQRCode.analyzeQRCode(path, new MyScanCallBack((Activity) context,false));
                            }
                        } else {
                            com.yanzhenjie.permission.AndPermission.with((Context) context).onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    ToastUtil.showCenterToast(context, "保存图片需要文件读取权限");
                                }
                            }).onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // mkdir creates just this one folder under the external
                                    // storage root, not missing parents.
                                    String saveDir = Environment.getExternalStorageDirectory() + "/mygroups/";
                                    File file = new File(saveDir);
                                    if (!file.exists()) {
                                        file.mkdir();
                                    }
                                    // A millisecond timestamp names each copy, so saving the same
                                    // image twice makes two files rather than overwriting.
                                    String savePath = saveDir + System.currentTimeMillis() + ".jpg";
                                    try {
                                        FileUtil.copyFile(path, savePath);
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(new File(savePath));
                                        intent.setData(uri);
                                        context.sendBroadcast(intent);
                                        ToastUtil.showCenterToast(context, "保存图片到：" + savePath);
                                    } catch (Exception e) {
                                        // Any failure in the copy or the broadcast is caught here
                                        // and reported by a toast.
                                        e.printStackTrace();
                                        ToastUtil.showCenterToast(context, "保存图片失败");
                                    }
                                }
                            }).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).start();
                        }
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onImageLongClick(Context context, final int position, final String path) {
        showBottomDialog(context, position, path);
        // Always returns false after the dialog is shown. position is passed along but the dialog
        // does not use it.
        return false;
    }
}
