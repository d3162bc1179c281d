/* Stand-in for the app's EaseUI EaseChatInputMenu (the module is missing): the chat input built in code. A row with a
 * voice/text toggle, the text box (or, in voice mode, a hold-to-talk button), Send and "+"; under it the big
 * expressions given to init and the extend menu, which "+" shows and hides. Send hands the typed text to
 * ChatInputMenuListener.onSendMessage and clears the box. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    private final EditText editText;
    private final Button voiceToggle;
    private final Button speakButton;
    private final Button sendButton;
    private final LinearLayout expressionRow;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    private ChatInputModelChangeListener inputModelChangeListener;
    private boolean voiceMode;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);
    }

    public interface ChatInputModelChangeListener {
        void onToggleInputModle(boolean isVoice);
    }

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout primaryRow = new LinearLayout(context);
        primaryRow.setOrientation(HORIZONTAL);
        voiceToggle = new Button(context);
        voiceToggle.setText("Voice");
        editText = new EditText(context);
        speakButton = new Button(context);
        speakButton.setText("Hold to talk");
        speakButton.setVisibility(GONE);
        sendButton = new Button(context);
        sendButton.setText("Send");
        Button moreButton = new Button(context);
        moreButton.setText("+");
        primaryRow.addView(voiceToggle);
        primaryRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        primaryRow.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        primaryRow.addView(sendButton);
        primaryRow.addView(moreButton);
        addView(primaryRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expressionRow = new LinearLayout(context);
        expressionRow.setOrientation(HORIZONTAL);
        addView(expressionRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                taggleInportType(!voiceMode);
                if (inputModelChangeListener != null) {
                    inputModelChangeListener.onToggleInputModle(voiceMode);
                }
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Offers the given big expressions (none when null) as buttons that send them. */
    public void init(List<EaseEmojicon> emojicons) {
        expressionRow.removeAllViews();
        if (emojicons == null) {
            return;
        }
        for (final EaseEmojicon emojicon : emojicons) {
            Button button = new Button(getContext());
            button.setText(emojicon.getName());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                }
            });
            expressionRow.addView(button);
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setInputModelChangeListener(ChatInputModelChangeListener listener) {
        this.inputModelChangeListener = listener;
    }

    /** Switches between voice input (hold-to-talk) and text input. */
    public void taggleInportType(boolean isVoice) {
        voiceMode = isVoice;
        voiceToggle.setText(isVoice ? "Text" : "Voice");
        editText.setVisibility(isVoice ? GONE : VISIBLE);
        sendButton.setVisibility(isVoice ? GONE : VISIBLE);
        speakButton.setVisibility(isVoice ? VISIBLE : GONE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    public void insertText(String text) {
        int start = Math.max(0, editText.getSelectionStart());
        editText.getText().insert(start, text);
    }
}
