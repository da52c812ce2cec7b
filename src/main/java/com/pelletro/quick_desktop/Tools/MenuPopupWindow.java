/*
 * Builds a drop-down menu: one centred white text row for each string, stacked inside the inflated
 * chu_poup container. The window wraps its content and closes on outside touches. Tapping a row
 * passes that row's index to the listener set through setClick. The listener is read at tap time,
 * so it can be set before or after the window is shown, and a tap with no listener does nothing.
 */
package com.pelletro.quick_desktop.Tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * A focusable PopupWindow that sizes itself to the rows it holds.
 */
public class MenuPopupWindow extends PopupWindow {
    /**
     * Each window keeps its own listener, set by setClick.
     */
    private OnclickListner onclickListner;

    public MenuPopupWindow(Context context, List<String> datalists) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Being focusable lets the popup take key events, so back dismisses it.
        setFocusable(true);
        // A non-null background lets outside touches dismiss the window on older platform
        // versions, and stays transparent.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent, so the layout only becomes attached once it is set as the
        // window's content at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.chu_poup, null, false);
        final LinearLayout linearLayout = view.findViewById(R.id.chu_poup_lin01);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(com.pelletro.quick_desktop.R.drawable.bianhua02);//设置不同颜色

        // An empty list gives a menu with only the background container and no rows.
        for (int i = 0; i < datalists.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(datalists.get(i));
            textView.setBackgroundResource(com.pelletro.quick_desktop.R.drawable.bianhua02);//设置不同颜色
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(Color.WHITE);
            // Sizes go through dp so rows look the same on any screen; at density 2 this is 60px
            // of side padding and a 70px row height.
            textView.setPadding(dp(30, context), 0, dp(30, context), 0);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dp(35, context)));

            // Index into datalists as passed to the constructor.
            final int finalI = i;

            // finalI is needed because the loop variable changes and cannot be captured by the
            // inner class.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onclickListner != null) {
                        onclickListner.click(finalI);
                    }
                }
            });
            linearLayout.addView(textView);
        }
        setContentView(view);
    }

    //首先写一个得到dp的方法
    private int dp(int dp, Context context) {
        // Truncates toward zero; for example, 35dp at density 1.5 gives 52px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setClick(OnclickListner click) {
        onclickListner = click;
    }

    /**
     * click receives the zero-based position of the tapped string in the constructor's list.
     */
    public interface OnclickListner {
        void click(int i);
    }

}
