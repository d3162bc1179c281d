/*
 * Turns an EditText into a fixed-length digit entry drawn as boxes and dots. Digits arrive through
 * inputKey and deleteKey from outside keys and pass the length filter. onTextChanged then redraws
 * the view and checks for a full entry, and onDraw paints the cells from length() alone. Every
 * constructor runs init after super to set the filter, input type and paints.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-digit pay password field fed by an on-screen keypad (inputKey, deleteKey). It draws six
 * boxes with a dot per entered digit instead of the text, and calls the PasswordFullListener with
 * the password as soon as the sixth digit is entered.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private PasswordFullListener passwordFullListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface PasswordFullListener {
        void passwordFull(String pwd);
    }

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The filter also applies to append, so a key longer than one character is cut to what
        // still fits, e.g. "12" at length 5 adds only "1".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // The keypad in the dialog is the only input.
        setShowSoftInputOnFocus(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.passwordFullListener = listener;
    }

    /**
     * Appends one key of the keypad; ignored once six digits are entered.
     */
    public void inputKey(String key) {
        if (key == null || length() >= PASSWORD_LENGTH) {
            return;
        }
        append(key);
    }

    /**
     * Removes the last digit.
     */
    public void deleteKey() {
        int length = length();
        if (length > 0) {
            // Deleting through the Editable fires onTextChanged, which redraws; on an empty field
            // nothing happens.
            getText().delete(length - 1, length);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // The listener is still null while the super constructor sets the initial text.
        if (passwordFullListener != null && text.length() == PASSWORD_LENGTH && lengthAfter > 0) {
            passwordFullListener.passwordFull(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so neither the digits nor a hint is drawn; only the boxes
        // and dots appear, inside the padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / PASSWORD_LENGTH;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The border is inset by half the stroke so its outer edge is not clipped at the view
        // bounds, e.g. density 2 gives a 2 px stroke inset by 1 px.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(new RectF(left + half, top + half, left + width - half, top + height - half), borderPaint);
        // Five dividers split the width into six cells; with 600 px of content each cell is 100 px
        // and lines fall at 100, 200, 300, 400 and 500.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(left + cell * i, top, left + cell * i, top + height, borderPaint);
        }
        // The dot radius is an eighth of the smaller of cell width and height, e.g. 100 by 80
        // gives 10 px; each entered digit gets one dot centred in its cell.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(left + cell * i + cell / 2, top + height / 2, radius, dotPaint);
        }
    }
}
