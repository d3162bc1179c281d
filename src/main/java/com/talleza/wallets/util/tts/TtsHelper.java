/*
 * Wraps Android's TextToSpeech in a process-wide singleton that speaks text in Simplified Chinese.
 * Callers get the instance, call init to create the engine, then call play. Engine readiness and
 * the language check arrive later through initListener, and progressListener only logs playback
 * events. cancel shuts the engine down so that a later init builds a new one, while destroy also
 * clears the singleton so the next getInstance makes a fresh helper.
 */
package com.talleza.wallets.util.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.talleza.utilslibrary.util.DebugUtils;

import java.util.HashMap;
import java.util.Locale;

public class TtsHelper {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    private static volatile TtsHelper ttsHelper;
    private TextToSpeech mTextToSpeech;
    private String TAG = "TtsHelper";
    private Context context;
    private Toast mToast;

    @SuppressLint("ShowToast")
    private TtsHelper(Context context) {
        this.context=context;
        // One toast is reused, so showTip replaces its text rather than stacking new toasts.
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * Only the context from the first call is kept, and later contexts are ignored until destroy
     * clears the singleton.
     */
    public static TtsHelper getInstance(Context context) {
        if (ttsHelper == null) {
            synchronized (TtsHelper.class) {
                if (ttsHelper == null) {
                    ttsHelper = new TtsHelper(context);
                }
            }
        }
        return ttsHelper;
    }

    private void showTip(final String str,boolean showtoast) {
        // After destroy, mToast is null and nothing is shown.
        if ((showtoast||DebugUtils.isDebug(context))&&mToast!=null) {
            mToast.setText(str);
            mToast.show();
        }
    }

    private TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = mTextToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                // Only LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE count as success, so a result such
                // as LANG_MISSING_DATA logs an error instead.
                if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                    Log.e(TAG, "onInit:系统不支持简体中文语言！");
                    return;
                }
            } else if (status == TextToSpeech.ERROR) {
                Log.e(TAG, "onInit:语音合成引擎初始化失败！");
            }
        }
    };
    private UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            Log.d(TAG, "onStart: 语音开始播放");
        }

        @Override
        public void onDone(String utteranceId) {
            Log.d(TAG, "onStart: 语音开始结束");
        }

        @Override
        public void onError(String utteranceId) {
            Log.d(TAG, "onStart: 语音播放出错：" + utteranceId);
        }
    };


    public void cancel() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            // Clearing the field lets init create a new engine and lets play detect that no engine
            // exists.
            mTextToSpeech = null;
        }
    }

    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        mToast = null;
        ttsHelper = null;
    }

    /**
     * Creates the engine when there is none (first call, or after cancel). The engine reports
     * readiness later through initListener, not before this returns.
     */
    public void init() {
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(context, initListener);
            mTextToSpeech.setOnUtteranceProgressListener(progressListener);
        }
    }

    public void play(String text, long id) {
        if (mTextToSpeech == null) {
            Log.e(TAG, "play: ttsutil not init");
            return;
        }
        // QUEUE_FLUSH drops any speech that is queued or playing. From API 21 on, id is not
        // passed. Below that, it becomes the utterance id that progressListener receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(id));
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

}
