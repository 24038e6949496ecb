/*
 * Binds one row of a custom dialog list: inflate finds the TextView in the row layout named by
 * getResId, and refresh sets its text and color from a Pair.
 */
package com.brisavel.edu.app.im.dialog;

import android.util.Pair;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.base.TViewHolder;

public class CustomDialogViewHolder extends TViewHolder {
    private TextView itemView;

    @Override
    protected void inflate() {
        itemView = (TextView) view.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    protected void refresh(Object item) {
        // Items that are not a Pair are ignored, leaving the view's previous text and color.
        if (item instanceof Pair) {
            Pair<CharSequence, Integer> content = (Pair<CharSequence, Integer>) item;
            itemView.setText(content.first);
            // second must be a color resource id; getColor throws Resources.NotFoundException for
            // an unknown id.
            itemView.setTextColor(context.getResources().getColor(content.second));
        }
    }

    @Override
    protected int getResId() {
        return R.layout.nim_custom_dialog_list_item;
    }
}
