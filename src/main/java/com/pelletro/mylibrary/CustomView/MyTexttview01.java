package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose marked segments are coloured and clickable. The segments of its text are:
 * <ul>
 * <li>every run enclosed in 《 and 》, the brackets included (《服务协议》, 《隐私政策》);</li>
 * <li>the range [start, end) set by setT_start(start, end), when it lies inside the text and
 * overlaps none of the 《》 runs;</li>
 * <li>when neither gives a segment, the whole text (so a plain tip such as one holding
 * 点击查看使用说明 is one link).</li>
 * </ul>
 * Segments are drawn in the setT_color colour (the theme's link colour until then), without
 * underline. Tapping one calls OnclickColorTextListner.newTextClick with that segment's text.
 * The marks are taken from the text the view holds (the layout's android:text) when it is built
 * and again on each setT_start, setT_color and setNewclick call.
 */
public class MyTexttview01 extends AppCompatTextView {
    private OnclickColorTextListner listener;
    private int tColor;
    private int tStart = -1;
    private int tEnd = -1;

    public MyTexttview01(Context context) {
        this(context, null);
    }

    public MyTexttview01(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTexttview01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tColor = getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : Color.BLUE;
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        applySegments();
    }

    /**
     * Marks the characters from start (inclusive) to end (exclusive) as one more segment.
     */
    public void setT_start(int start, int end) {
        this.tStart = start;
        this.tEnd = end;
        applySegments();
    }

    public void setT_color(int color) {
        this.tColor = color;
        applySegments();
    }

    public void setNewclick(OnclickColorTextListner listener) {
        this.listener = listener;
        applySegments();
    }

    private void applySegments() {
        String text = getText().toString();
        List<int[]> segments = new ArrayList<>();
        int open = text.indexOf('《');
        while (open >= 0) {
            int close = text.indexOf('》', open + 1);
            if (close < 0) {
                break;
            }
            segments.add(new int[]{open, close + 1});
            open = text.indexOf('《', close + 1);
        }
        if (tStart >= 0 && tStart < tEnd && tEnd <= text.length()) {
            boolean overlaps = false;
            for (int[] s : segments) {
                if (tStart < s[1] && s[0] < tEnd) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                segments.add(new int[]{tStart, tEnd});
            }
        }
        if (segments.isEmpty() && !text.isEmpty()) {
            segments.add(new int[]{0, text.length()});
        }
        SpannableString span = new SpannableString(text);
        for (int[] s : segments) {
            final String segment = text.substring(s[0], s[1]);
            span.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.newTextClick(segment);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(tColor);
                    ds.setUnderlineText(false);
                }
            }, s[0], s[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }

    public interface OnclickColorTextListner {
        /**
         * Receives the text of the tapped segment.
         */
        void newTextClick(String showString);

        /**
         * Part of the callers' listener; this view does not call it.
         */
        void newTextClick02(String showString);
    }
}
