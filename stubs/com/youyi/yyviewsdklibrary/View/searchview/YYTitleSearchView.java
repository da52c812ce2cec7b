// Stand-in for the yyviewsdk library, which no registry serves: a search field with a clear button,
// built in code, hidden until showSearch(); its hint is the layout tag's android:hint.
package com.youyi.yyviewsdklibrary.View.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YYTitleSearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    private final EditText mEdit;
    private OnQueryTextListener mListener;

    public YYTitleSearchView(Context context) {
        this(context, null);
    }

    public YYTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mEdit = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEdit.setHint(a.getText(0));
        a.recycle();
        mEdit.setSingleLine(true);
        mEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView clear = new TextView(context);
        clear.setText("清除");
        clear.setPadding(pad, pad, pad, pad);
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) mListener.onQueryTextChange(s.toString());
            }
        });
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter comes as a down and an up event; only the down one submits.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            return mListener != null && mListener.onQueryTextSubmit(v.getText().toString());
        });
        clear.setOnClickListener(v -> {
            mEdit.setText("");
            if (mListener != null) mListener.onQueryTextCleared();
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }

    /** Makes the search field visible and focuses it. */
    public void showSearch() {
        setVisibility(VISIBLE);
        mEdit.requestFocus();
    }
}
