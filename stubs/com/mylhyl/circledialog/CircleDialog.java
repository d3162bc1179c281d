/* Stand-in for CircleDialog (not served): CircleDialog.Builder collects a title, a message, a body
 * layout, a progress text and negative/positive buttons, and shows them in a support
 * DialogFragment with a rounded white background, honouring the Config* callbacks and the window
 * settings (gravity, width and maximum height as fractions of the screen, cancelling).
 * Written from the callers. */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private String title;
        private String text;
        private int bodyLayoutId;
        private OnCreateBodyViewListener bodyListener;
        private String progressText;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean inputManualClose;
        private int gravity = Gravity.CENTER;
        private float width = 0.9f;
        private float maxHeight;
        private DialogInterface.OnDismissListener onDismissListener;
        private final DialogParams dialogParams = new DialogParams();
        private final TitleParams titleParams = new TitleParams();
        private final TextParams textParams = new TextParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private CircleDialogFragment fragment;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** Inflates the layout as the dialog's body and hands it to the listener (which may be null). */
        public Builder setBodyView(int bodyLayoutId, OnCreateBodyViewListener listener) {
            this.bodyLayoutId = bodyLayoutId;
            this.bodyListener = listener;
            return this;
        }

        /** A spinning progress indicator with this text under the body. */
        public Builder setProgressText(String progressText) {
            this.progressText = progressText;
            return this;
        }

        /** A button that runs the listener (if any) and closes the dialog. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** A button that runs the listener (if any) and closes the dialog. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** With true, the positive button leaves the dialog open; the caller dismisses it. */
        public Builder setInputManualClose(boolean manualClose) {
            this.inputManualClose = manualClose;
            return this;
        }

        /** Where the window sits on the screen (a Gravity value). */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** The window's width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** The window's largest height as a fraction of the screen height. */
        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** The dialog's fragment, made once; it reads this builder when it is shown. */
        public DialogFragment create() {
            if (fragment == null) {
                fragment = new CircleDialogFragment();
                fragment.builder = this;
            }
            return fragment;
        }

        /** Shows the dialog (also when the activity's state is already saved) and returns its fragment. */
        public DialogFragment show(FragmentManager manager) {
            DialogFragment dialog = create();
            manager.beginTransaction().add(dialog, "circleDialog").commitAllowingStateLoss();
            return dialog;
        }
    }

    /** The fragment that shows a Builder's dialog. */
    public static class CircleDialogFragment extends DialogFragment {
        Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Re-created by the system without its builder: nothing to show.
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return;
            }
            setCancelable(builder.cancelable);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildContent(context));
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = builder.gravity;
            attributes.width = (int) (metrics.widthPixels * builder.width);
            // Of DialogParams this stub reads only animStyle; the library also applies its other
            // settings, such as corner radius and dimming.
            if (builder.dialogParams.animStyle != 0) {
                attributes.windowAnimations = builder.dialogParams.animStyle;
            }
            window.setAttributes(attributes);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (builder != null && builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss(dialog);
            }
        }

        private View buildContent(Context context) {
            final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * builder.maxHeight);
            LinearLayout root = new LinearLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    if (maxHeight > 0) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(context, 12));
            root.setBackground(background);

            int padding = dp(context, 16);
            if (builder.title != null) {
                TextView title = new TextView(context);
                title.setText(builder.title);
                // The title's color and size are fixed here; the library takes them from
                // TitleParams, of which this stub reads only gravity.
                title.setTextColor(0xFF000000);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                title.setGravity(builder.titleParams.gravity);
                title.setPadding(padding, padding, padding, 0);
                root.addView(title, matchWrap());
            }
            if (builder.text != null) {
                TextView text = new TextView(context);
                text.setText(builder.text);
                text.setTextColor(builder.textParams.textColor);
                // The size is fixed at 15sp here; the library takes it from TextParams.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setGravity(builder.textParams.gravity);
                int[] p = builder.textParams.padding;
                if (p != null && p.length == 4) {
                    text.setPadding(p[0], p[1], p[2], p[3]);
                } else {
                    text.setPadding(padding, padding, padding, padding);
                }
                root.addView(text, matchWrap());
            }
            if (builder.bodyLayoutId != 0) {
                View body = LayoutInflater.from(context).inflate(builder.bodyLayoutId, root, false);
                root.addView(body);
                if (builder.bodyListener != null) {
                    builder.bodyListener.onCreateBodyView(body);
                }
            }
            if (builder.progressText != null) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
                TextView progress = new TextView(context);
                progress.setText(builder.progressText);
                progress.setPadding(padding / 2, 0, 0, 0);
                row.addView(progress);
                root.addView(row, matchWrap());
            }
            if (builder.negativeText != null || builder.positiveText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFE5E5E5);
                root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (builder.negativeText != null) {
                    buttons.addView(button(context, builder.negativeText, builder.negativeParams, builder.negativeListener, true),
                            new LinearLayout.LayoutParams(0, dp(context, 48), 1));
                }
                if (builder.negativeText != null && builder.positiveText != null) {
                    View split = new View(context);
                    split.setBackgroundColor(0xFFE5E5E5);
                    buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (builder.positiveText != null) {
                    buttons.addView(button(context, builder.positiveText, builder.positiveParams, builder.positiveListener,
                            !builder.inputManualClose), new LinearLayout.LayoutParams(0, dp(context, 48), 1));
                }
                root.addView(buttons, matchWrap());
            }
            return root;
        }

        private TextView button(Context context, String label, ButtonParams params, final View.OnClickListener listener,
                                final boolean closes) {
            TextView button = new TextView(context);
            button.setText(label);
            button.setTextColor(params.textColor);
            // The size is fixed at 16sp here; the library takes it from ButtonParams, of which
            // this stub reads only textColor.
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (closes) {
                        dismissAllowingStateLoss();
                    }
                }
            });
            return button;
        }

        private static LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private static int dp(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
