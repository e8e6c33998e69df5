/*
 * Builds a simple prompt in code: a vertical column of text views followed by a row of buttons.
 * Builder creates the dialog and both layouts at once, and each setter appends a view in the order
 * it is called. builder() then attaches the button row under the text and installs the column as
 * content, so it must be the last call and made only once.
 */
package com.doraemon.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doraemon.util.SizeUtils;

/**
 * A prompt with a title, a message and two buttons; a button click dismisses it and runs its
 * listener.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final CommonDialog dialog;
        private final LinearLayout content;
        private final LinearLayout buttons;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = SizeUtils.dp2px(16f);
            content.setPadding(padding, padding, padding, padding);
            buttons = new LinearLayout(context);
        }

        /**
         * Sets the id and text, then appends the view to parent. Buttons get width 0 and weight 1,
         * so they split the row equally; title and message fill the width.
         */
        private TextView add(LinearLayout parent, TextView view, int id, String text) {
            view.setId(id);
            view.setText(text);
            parent.addView(view, new LinearLayout.LayoutParams(parent == buttons ? 0 : MATCH_PARENT, WRAP_CONTENT, 1f));
            return view;
        }

        public Builder setTitle(String title) {
            add(content, new TextView(dialog.getContext()), android.R.id.title, title);
            return this;
        }

        public Builder setMessage(String message) {
            add(content, new TextView(dialog.getContext()), android.R.id.message, message);
            return this;
        }

        /**
         * The listener is called without a null check, so it must not be null. Dismissal runs
         * first, so the listener sees the dialog already closing.
         */
        private Builder addButton(int id, String text, final View.OnClickListener listener) {
            add(buttons, new Button(dialog.getContext()), id, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            return addButton(android.R.id.button1, text, listener);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            return addButton(android.R.id.button2, text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Adding the row here keeps it below every title and message added earlier.
         */
        public CommonDialog builder() {
            content.addView(buttons);
            dialog.setContentView(content);
            return dialog;
        }
    }
}
