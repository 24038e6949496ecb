/*
 * Text view that widens the gaps between characters. setText keeps the raw text, and applySpacing
 * rebuilds the shown text with a no-break space between characters, each space scaled horizontally
 * by a span derived from spacing. getText returns the raw text, not the padded one.
 */
package com.brisavel.edu.app.accuracy.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *数字变乐器间隔显示
 */
public class ChangeTextViewSpace extends TextView {
    private float spacing = Spacing.NORMAL;
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getSpacing() {
        return this.spacing;
    }

    /**
     * Sets the spacing. The normal spacing is 0. The larger the spacing is, the
     * bigger the gap between the letters.
     *
     * @param spacing space size.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        if (originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            // A space goes between two characters unless both are ASCII letters, so "ab1" becomes
            // "ab", a space, then "1".
            if (i + 1 < originalText.length()&&(!isEnglish("" + originalText.charAt(i))|| !isEnglish("" + originalText.charAt(i + 1)))) {//拼音不添加占位字符
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Spans go on every odd index, which is where the spaces sit when each pair got one.
            // The scale is (spacing + 1) / 10: the default 0 gives 0.1, and spacing 9 gives a
            // full-width space.
            for (int i = 1; i < builder.toString().length(); i+=2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) /10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * Needs a full match on ASCII letters, so for the one-character strings passed in it is true
     * only for a-z or A-Z.
     */
    public static boolean isEnglish(String charaString){
        return charaString.matches("^[a-zA-Z]*")?true:false;
    }

    public class Spacing {
        public static final float NORMAL = 0f;
    }

}
