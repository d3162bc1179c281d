/*
 * Gives registration and login inputs their focus styling and builds a two-coloured agreement
 * label. setInputViewListener stores each input's background container, icon and icon resource in
 * maps keyed by the EditText's id. The focus listener reads these maps when focus changes,
 * swapping the background shape and recolouring the vector icon between a blue and a normal
 * colour. Text changes and focus changes are also passed on to an optional InputViewListener. The
 * maps are per instance, so inputs that should share styling state must be registered on the same
 * object.
 */
package com.talleza.wallets.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;

import java.util.HashMap;
import java.util.Map;

public class RegisterInputViewUtil {

    /**
     * Keys are view ids, so two inputs with the same id, including unset ids, share entries and
     * the later registration overwrites the earlier one.
     */
    private Map<Integer, ImageView> inputIconMap = new HashMap<>();
    private Map<Integer, View> inputContainerMap = new HashMap<>();
    private Map<Integer, Integer> inputIconResMap = new HashMap<>();

    /**
     * @param tvColor     前缀颜色
     * @param sufColor    后缀颜色
     * @param clickSpan   作用于后缀的点击span
     */
    public static void setupAgreeContactLab(TextView textView, String prefix, String suffix, int tvColor, int sufColor, ClickableSpan clickSpan) {
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sps = new SpannableString(prefix + suffix);
        if(clickSpan != null){
            sps.setSpan(clickSpan, prefix.length(), prefix.length() + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        sps.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(tvColor)), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(sufColor)), prefix.length(), prefix.length() + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sps);
    }

    /**
     * -1 means no icon. On API 23 and lower the icon keeps whatever drawable it already shows.
     * svgRes must be a vector drawable resource, and color is a colour resource id.
     */
    private static void updateSvgIconColor(ImageView ivIcon, int svgRes, int color) {
        if (ivIcon == null || svgRes == -1 || Build.VERSION.SDK_INT <= 23) {
            return;
        }
        VectorDrawableCompat vector = VectorDrawableCompat.create(ivIcon.getContext().getResources(), svgRes, ivIcon.getContext().getTheme());
        vector.setTint(ivIcon.getContext().getResources().getColor(color));
        ivIcon.setImageDrawable(vector);
    }

    /**
     * A null etInput registers nothing. A container or icon given as null, or iconSvgRes of -1,
     * just leaves that part unstyled, and a null listener keeps only the styling.
     */
    public void setInputViewListener(final InputViewListener listener, EditText etInput, View bgContainer, ImageView ivIcon, int iconSvgRes) {
        if (null == etInput) {
            return;
        }
        if (null != bgContainer) {
            inputContainerMap.put(etInput.getId(), bgContainer);
        }
        if (null != ivIcon && iconSvgRes != -1) {
            inputIconMap.put(etInput.getId(), ivIcon);
            inputIconResMap.put(etInput.getId(), iconSvgRes);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // setOnFocusChangeListener replaces any focus listener already on the view, while the text
        // watcher is added. Calling this twice on one input therefore forwards each text change
        // twice.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
                int id = v.getId();
                if (inputContainerMap.containsKey(id)) {
                    View bgContainer = inputContainerMap.get(v.getId());
                    if (bgContainer != null) {
                        // Focused inputs get shape_login_input_fouce and the text_blue_one tint;
                        // unfocused inputs get shape_login_input and color_icon_normal.
                        Drawable drawable = bgContainer.getContext().getResources().getDrawable(hasFocus ?
                                R.drawable.shape_login_input_fouce : R.drawable.shape_login_input);
                        bgContainer.setBackground(drawable);
                    }
                }
                if (inputIconMap.containsKey(id) && inputIconResMap.containsKey(id)) {
                    updateSvgIconColor(inputIconMap.get(id), inputIconResMap.get(id), hasFocus ? R.color.text_blue_one : R.color.color_icon_normal);
                }
            }
        });
        etInput.addTextChangedListener(textWatcher);
    }

    public interface InputViewListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onFocusChange(View v, boolean hasFocus);
    }
}
