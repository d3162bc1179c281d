/* Stand-in for EaseUI's EaseVoiceRecorderView (the app's EaseUI module is missing): records a voice message with
 * MediaRecorder while the talk button is held (into the chat voice folder) and, when released after at least a
 * second, hands the file and its length in seconds to the callback; a shorter or cancelled recording is dropped. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

public class EaseVoiceRecorderView extends TextView {
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Recording\u2026");
        setVisibility(GONE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        // Finger movement is ignored, so sliding up never cancels a recording here. In EaseUI's
        // recorder view, releasing above the button drops the recording; here only ACTION_CANCEL
        // does.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                int seconds = stopRecording();
                // A recording shorter than a second is deleted without any notice, where EaseUI
                // tells the user the recording was too short.
                if (seconds >= 1) {
                    callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                } else if (voiceFile != null) {
                    voiceFile.delete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                if (voiceFile != null) {
                    voiceFile.delete();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        stopRecording();
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            throw new IllegalStateException("Cannot record to " + voiceFile, e);
        }
        recorder.start();
        startTime = System.currentTimeMillis();
        setVisibility(VISIBLE);
    }

    /** Stops a running recording and returns its length in whole seconds (0 when none ran). */
    private int stopRecording() {
        setVisibility(GONE);
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            return 0;
        }
        recorder.release();
        recorder = null;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }
}
