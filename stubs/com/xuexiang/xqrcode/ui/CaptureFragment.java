/* Stand-in for XQRCode's CaptureFragment (not served): the camera scanning screen. The camera is
 * a device, so this is a plain fragment with an empty dark view that keeps the analyze callback
 * and lets XQRCode.enableFlashLight reach the torch. Written from the callers. */
package com.xuexiang.xqrcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class CaptureFragment extends Fragment {

    private static Context attachedContext;
    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** The context of the capture screen now on show, or null. */
    public static Context getAttachedContext() {
        return attachedContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context.getApplicationContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedContext = null;
    }

    /**
     * No camera preview or scanning runs in this stub, so the analyze callback is never called,
     * unlike XQRCode's CaptureFragment, which decodes camera frames and reports each code it reads
     * through that callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }
}
