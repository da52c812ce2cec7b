/*
 * Binds each Chu_Recyle01 to a row inflated from chu_recyle_item01. Images, texts, height and
 * colours are applied from the adapter's settings on every bind, because holders are reused.
 * Select mode is the shared state: islong decides whether checkboxes show, and checked holds the
 * ticked adapter positions. The checkbox listener, the row click and the long press all read or
 * change that state, and setData(list, islong, is_tick) resets it. Listeners are attached again on
 * each bind and read the holder's current position when they fire.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of image, t1 (search keyword in red), t2 (hidden when empty) and a trailing image (hidden
 * when null). A long press turns on select mode (a checkbox per row, taps toggle it) and calls
 * longclick(); setData(list, false, false) turns it off again.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.MyViewHolder> {
    private Context context;
    private List<Chu_Recyle01> itemlists;
    private boolean is_add;
    private int drawable;
    private onChu_Recyle01Listner listener;
    private String keyword;
    private boolean islong = false;
    /**
     * Holds positions, not items, so it only stays right while the list keeps its order. setData
     * with a keyword leaves it as it is.
     */
    private final Set<Integer> checked = new HashSet<>();
    /**
     * Row height in dp; 0 keeps the layout's wrap_content.
     */
    private int linsize = 0;
    /**
     * Colours of t1 and t2; 0 keeps the layout's colour.
     */
    private int t1color = 0;
    private int t2color = 0;

    /**
     * @param is_add   whether the leading image is shown
     * @param drawable background resource of every row
     */
    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> itemlist, boolean is_add, int drawable) {
        this.context = context;
        this.itemlists = itemlist;
        this.is_add = is_add;
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chu_recyle_item01, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Chu_Recyle01 bean = itemlists.get(position);
        holder.lin.setBackgroundResource(drawable);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Dp become pixels by the screen density, so 48 dp at density 2.0 gives 96 px. The else
        // branch sets wrap_content again on a reused holder.
        lp.height = linsize > 0
                ? Math.round(linsize * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);

        if (is_add && bean.getImg1() != null) {
            holder.img1.setVisibility(View.VISIBLE);
            loadImage(bean.getImg1(), holder.img1);
        } else {
            holder.img1.setVisibility(View.GONE);
        }
        if (bean.getImg2() != null) {
            holder.img2.setVisibility(View.VISIBLE);
            loadImage(bean.getImg2(), holder.img2);
        } else {
            holder.img2.setVisibility(View.GONE);
        }

        // A null title becomes empty, so the keyword search cannot fail and the title is hidden.
        String t1 = bean.getT1() == null ? "" : bean.getT1();
        if (TextUtils.isEmpty(keyword)) {
            holder.t1.setText(t1);
        } else {
            // Every exact, case-sensitive match of the keyword is drawn in red.
            SpannableString span = new SpannableString(t1);
            // Each search starts after the end of the last match, so matches never overlap. "aa"
            // in "aaaa" is coloured at 0 and 2 only.
            for (int i = t1.indexOf(keyword); i >= 0; i = t1.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(Color.RED), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.t1.setText(span);
        }
        holder.t1.setVisibility(t1.isEmpty() ? View.GONE : View.VISIBLE);
        String t2 = bean.getT2();
        holder.t2.setText(t2);
        holder.t2.setVisibility(TextUtils.isEmpty(t2) ? View.GONE : View.VISIBLE);
        if (t1color != 0) {
            holder.t1.setTextColor(t1color);
        }
        if (t2color != 0) {
            holder.t2.setTextColor(t2color);
        }

        // The old listener is removed first, so restoring the saved tick on a reused holder does
        // not change checked or call checkclick for another row.
        holder.check.setOnCheckedChangeListener(null);
        if (islong) {
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setChecked(checked.contains(position));
        } else {
            holder.check.setVisibility(View.GONE);
        }
        holder.check.setOnCheckedChangeListener((button, isChecked) -> {
            // The holder's current position is read because the bound position may be out of date
            // after the list changes.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isChecked) {
                checked.add(pos);
            } else {
                checked.remove(pos);
            }
            if (listener != null) {
                listener.checkclick(isChecked, pos);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (islong) {
                // In select mode a tap flips the checkbox, whose listener updates checked and
                // calls checkclick; click is not called then.
                holder.check.setChecked(!holder.check.isChecked());
            } else if (listener != null) {
                listener.click(pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press starts select mode with no row ticked and rebinds every row to show its
            // checkbox. Returning true consumes the press, so no click follows it.
            islong = true;
            checked.clear();
            notifyDataSetChanged();
            if (listener != null) {
                listener.longclick();
            }
            return true;
        });
    }

    /**
     * Loads a drawable id, a Drawable or a file path; a failed load shows the error image.
     */
    private void loadImage(Object img, ImageView view) {
        // Integer is loaded as a resource id and Drawable as itself. Anything else, such as a path
        // string, goes to Glide's general load.
        RequestManager glide = Glide.with(context);
        RequestBuilder<Drawable> request;
        if (img instanceof Integer) {
            request = glide.load((Integer) img);
        } else if (img instanceof Drawable) {
            request = glide.load((Drawable) img);
        } else {
            request = glide.load(img);
        }
        request.error(R.drawable.error).into(view);
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    /**
     * Row height in dp (0 for wrap_content).
     */
    public void set_linsize(int size) {
        this.linsize = size;
        notifyDataSetChanged();
    }

    /**
     * Colours of t1 and t2; 0 keeps the layout's colour.
     */
    public void textcolor(int t1color, int t2color) {
        this.t1color = t1color;
        this.t2color = t2color;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and sets select mode: islong shows the checkboxes, is_tick checks them all.
     */
    public void setData(List<Chu_Recyle01> databeans, boolean islong, boolean is_tick) {
        this.itemlists = databeans;
        this.islong = islong;
        checked.clear();
        if (is_tick) {
            // For 3 rows this ticks {0, 1, 2}; the ticks are only seen when islong is true.
            for (int i = 0; i < databeans.size(); i++) {
                checked.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows after a search; a non-empty keyword is shown in red in every t1.
     */
    public void setData(List<Chu_Recyle01> databeans, String keyword) {
        this.itemlists = databeans;
        // A null or empty keyword turns the red colouring off.
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lin;
        private final ImageView img1;
        private final ImageView img2;
        private final TextView t1;
        private final TextView t2;
        private final CheckBox check;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.chu_item_lin);
            img1 = itemView.findViewById(R.id.chu_item_img1);
            img2 = itemView.findViewById(R.id.chu_item_img2);
            t1 = itemView.findViewById(R.id.chu_item_t1);
            t2 = itemView.findViewById(R.id.chu_item_t2);
            check = itemView.findViewById(R.id.chu_item_check);
        }
    }

    /**
     * click comes only outside select mode, and longclick after a long press has started it.
     * checkclick comes on every checkbox change, with the new state and the position.
     */
    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isChecked, int position);
    }
}
