/*
 * Renders a string array as spinner items with one chosen text color and size for both the closed
 * spinner and its drop-down rows. The closed view also gets horizontal padding and a down-arrow
 * drawable on its right. Each drop-down row gets a colorPrimary background. Both views recycle
 * convertView when the list hands one back and only inflate a stock layout when it does not.
 */
package com.pelletro.quick_desktop.Tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelletro.quick_desktop.R;

public class ColoredSpinnerAdapter extends ArrayAdapter<String> {
    private String[] mStringArray;
    private Context mContext;
    private int color;
    /**
     * Passed to TextView.setTextSize(float), so it is read in scaled pixels (sp).
     */
    private float size;

    public ColoredSpinnerAdapter(Context context, String[] stringArray,
                              int color, float size) {
        super(context, android.R.layout.simple_spinner_item, stringArray);
        mContext = context;
        mStringArray = stringArray;
        this.color = color;
        this.size = size;
    }


    @Override public View getDropDownView(int position, View convertView,
                                          ViewGroup parent) {
        // The drop-down uses the stock drop-down item layout, which differs from the layout used
        // for the closed view below.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
            convertView = mLayoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        // Text, size and color are reapplied on every call, because a recycled view may still show
        // the previous row's values.
        TextView mTextView = convertView.findViewById(android.R.id.text1);
        mTextView.setText(mStringArray[position]);
        mTextView.setTextSize(size);
        mTextView.setTextColor(color);

        //设置背景
        convertView.setBackgroundResource(R.color.colorPrimary);

        return convertView;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
            convertView = mLayoutInflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView mTextView = convertView.findViewById(android.R.id.text1);
        mTextView.setText(mStringArray[position]);
        mTextView.setTextSize(size);
        mTextView.setTextColor(color);

        // setCompoundDrawables draws with the bounds already on the drawable, so the bounds are
        // set to its intrinsic size first; without them the arrow would have zero size.
        Drawable img = ContextCompat.getDrawable(mContext, R.drawable.down);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        // Padding is in raw pixels: 15 on the left and right, none on top or bottom.
        mTextView.setPadding(15,0,15,0);
        mTextView.setCompoundDrawables(null,null,img,null);

        return convertView;
    }
}
