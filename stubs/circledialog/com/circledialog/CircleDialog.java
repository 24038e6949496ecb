// Stand-in for CircleDialog's CircleDialog.Builder (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigDialog;
import com.circledialog.callback.ConfigInput;
import com.circledialog.callback.ConfigText;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.DialogParams;
import com.circledialog.params.InputParams;
import com.circledialog.params.TextParams;
import com.circledialog.view.listener.OnInputClickListener;

public final class CircleDialog {

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final TextParams textParams = new TextParams();
        private final InputParams inputParams = new InputParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private boolean cancelable = true, canceledOnTouchOutside = true, input;
        private String title, text, negative, positive;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private View.OnClickListener negativeListener, positiveListener;
        private OnInputClickListener inputListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            input = true;
            inputParams.hintText = hint;
            return this;
        }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            input = true;
            positive = text;
            inputListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder configInput(ConfigInput config) {
            input = true;
            config.onConfig(inputParams);
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        /**
         * This builds a plain Dialog from views made here, where the library shows a
         * DialogFragment. Robolectric's ShadowDialog therefore lists it like any dialog.
         */
        public Dialog show() {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float dp = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(12 * dp);
            root.setBackground(bg);
            if (title != null) {
                TextView t = label(title, 18);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setPadding(pad, pad, pad, pad / 2);
                root.addView(t);
            }
            if (text != null) {
                TextView t = label(text, 15);
                int[] p = textParams.padding;
                if (p != null) t.setPadding(p[0], p[1], p[2], p[3]);
                else t.setPadding(pad, pad / 2, pad, pad);
                // Of the text config, only padding and a positive height are read.
                root.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textParams.height > 0 ? textParams.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            EditText edit = null;
            if (input) {
                edit = new EditText(activity);
                edit.setHint(inputParams.hintText);
                if (inputParams.text != null) {
                    edit.setText(inputParams.text);
                    edit.setSelection(inputParams.text.length());
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(pad, pad / 2, pad, pad / 2);
                root.addView(edit, lp);
            }
            if (items != null) {
                ListView list = new ListView(activity);
                list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();
                    if (itemListener != null) itemListener.onItemClick(parent, view, position, id);
                });
                root.addView(list);
            }
            LinearLayout buttons = new LinearLayout(activity);
            if (negative != null) {
                Button b = button(negative, buttons);
                // Of the negative button config, only a non-zero text colour is used.
                if (negativeParams.textColor != 0) b.setTextColor(negativeParams.textColor);
                b.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (negativeListener != null) negativeListener.onClick(v);
                });
            }
            if (positive != null) {
                EditText field = edit;
                button(positive, buttons).setOnClickListener(v -> {
                    dialog.dismiss();
                    if (inputListener != null) inputListener.onClick(field == null ? "" : field.getText().toString(), v);
                    else if (positiveListener != null) positiveListener.onClick(v);
                });
            }
            if (buttons.getChildCount() > 0) root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Size and placement depend only on whether items were given. A list gets full width
            // at the bottom; anything else gets 80% of the screen width, centred. From
            // DialogParams, only animStyle is read.
            window.setLayout(items != null ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(items != null ? Gravity.BOTTOM : Gravity.CENTER);
            if (dialogParams.animStyle != 0) window.setWindowAnimations(dialogParams.animStyle);
            dialog.show();
            return dialog;
        }

        private TextView label(String s, int sp) {
            TextView t = new TextView(activity);
            t.setText(s);
            t.setTextSize(sp);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private Button button(String s, LinearLayout row) {
            Button b = new Button(activity);
            b.setText(s);
            b.setBackgroundColor(Color.TRANSPARENT);
            row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return b;
        }
    }
}
