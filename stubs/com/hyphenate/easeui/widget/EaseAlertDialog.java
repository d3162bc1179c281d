/* Stand-in for EaseUI's EaseAlertDialog (the app's EaseUI module is missing): a dialog built in code with a title,
 * a message, OK and (optionally) Cancel; the answer goes to AlertDialogUser.onResult with the caller's bundle. */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int titleResId, int msgResId, final Bundle user, final AlertDialogUser alertDialogUser,
                           boolean showCancel) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        setTitle(titleResId);
        TextView message = new TextView(context);
        message.setText(msgResId);
        content.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (showCancel) {
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (alertDialogUser != null) {
                        alertDialogUser.onResult(false, user);
                    }
                }
            });
            buttons.addView(cancel);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (alertDialogUser != null) {
                    alertDialogUser.onResult(true, user);
                }
            }
        });
        buttons.addView(ok);
        content.addView(buttons);
        setContentView(content);
    }
}
