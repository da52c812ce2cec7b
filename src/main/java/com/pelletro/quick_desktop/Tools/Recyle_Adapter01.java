/*
 * Binds a list of Recyle01 entries to rows that can show an avatar image, a name and a checkbox.
 * The adapter runs in a normal mode, where a tap reports click, and a selection mode, entered by
 * long press or by setData with islong, where taps toggle checkboxes. In selection mode the
 * selected positions are kept in datalists. symbol decides whether a bind reads a row's state from
 * that set or applies the select-all value is_tick. Setters swap the list or a display option,
 * such as search keyword, text color or size, and then ask the RecyclerView to rebind.
 */
package com.pelletro.quick_desktop.Tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelletro.quick_desktop.Enity.Recyle01;
import com.pelletro.quick_desktop.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.MyViewHolder> {
    private Context context;
    private List<Recyle01> itemlists;
    private onRecyle01Listner onRecyle01Listner;
    /**
     * Copied onto each holder at bind time; false stops the RecyclerView from reusing that
     * holder's view.
     */
    private boolean isRecylable = true;
    /**
     * True while in selection mode; the checkboxes are shown only then.
     */
    private boolean islong = false;
    /**
     * When true, rows show the avatar loaded from the entry's image; when false, the avatar is
     * hidden.
     */
    private boolean is_add = true;
    /**
     * Select-all value applied to every row while symbol is false.
     */
    private boolean is_tick;
    /**
     * Search text highlighted in red in each name; null or empty means no highlighting.
     */
    private String keyword;
    private int textcolor = Color.BLACK;
    /**
     * While false, the next bind pass applies is_tick to every row. It turns true again once the
     * last row is bound or the user toggles a row, and from then on rows read their state from
     * datalists.
     */
    private boolean symbol = true;
    /**
     * Positions of checked rows. Entries are positions, not items, so they refer to the list as it
     * stood when they were added.
     */
    private Set<Integer> datalists = new HashSet<>();
    /**
     * Zero means keep the text size from the layout.
     */
    private float size = 0;
    /**
     * Background resource applied to every row's container.
     */
    private int drawable;

    public Recyle_Adapter01(Context context, List<Recyle01> itemlist, boolean is_add, int drawable) {
        this.is_add = is_add;
        this.itemlists = itemlist;
        this.context = context;
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyle_dialog01, viewGroup, false);
        return new MyViewHolder(view);
    }


    //回收释放
    public void setIsRecyclable(boolean recyclable) {
        // Every holder picks this up on its next bind, because onBindViewHolder copies a change.
        isRecylable = recyclable;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The holder also receives islong and is_tick, but the checkbox state is set further down
        // in this method.
        holder.setTextViewContent(itemlists.get(position), drawable, islong, is_tick, keyword, is_add, textcolor);
        if (holder.isRecyclable() != this.isRecylable) {
            holder.setIsRecyclable(this.isRecylable);
        }
        if (is_add) {
            holder.mRecyleDialog01Avatar.setVisibility(View.VISIBLE);
            // On a failed load the error drawable is put into the target. Returning true there
            // stops Glide's own failure handling, and returning false on success lets Glide set
            // the image as usual.
            Glide.with(context).load(itemlists.get(position).getImg1()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    target.onLoadFailed(ContextCompat.getDrawable(context, R.drawable.error));
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.mRecyleDialog01Avatar);
        } else {
            holder.mRecyleDialog01Avatar.setVisibility(View.GONE);
        }
        //判断是是否设置了字体
        if (size != 0) {
            holder.mRecyleDialog01Name.setTextSize(size);
        }

        // The previous row's listener must not hear the state set for this row.
        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(null);
        //长按显示默认全选状态
        if (islong) {
            holder.mRecyleDialog01Check01.setVisibility(View.VISIBLE);
            if (symbol) {
                if (datalists != null) {
                    // With datalists {0, 2}, rows 0 and 2 show checked and row 1 unchecked.
                    if (datalists.contains(position)) {
                        holder.mRecyleDialog01Check01.setChecked(true);
                    } else {
                        holder.mRecyleDialog01Check01.setChecked(false);
                    }
                }
            } else {
                holder.mRecyleDialog01Check01.setChecked(is_tick);
                if (position == (itemlists.size() - 1)) {
                    symbol = true;
                }
            }
        } else {
            // Outside selection mode every bind empties the selection, so leaving the mode drops
            // all checked positions.
            datalists.clear();
            symbol = true;
            holder.mRecyleDialog01Check01.setVisibility(View.GONE);
        }
        // position is the value captured at this bind; the listeners report it even if the list
        // has since changed without a rebind.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                islong = true;//长按显示的样式;
                // Redraws every row so the checkboxes appear. The selection is cleared only when a
                // listener is set, and returning false leaves the long press unconsumed.
                notifyDataSetChanged();
                if (onRecyle01Listner != null) {
                    datalists.clear();
                    symbol = true;
                    onRecyle01Listner.longclick(view, position);
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!islong) {
                    if (onRecyle01Listner != null) {
                        onRecyle01Listner.click(position);
                    }
                } else {
                    // Toggling the checkbox fires the change listener set below, so a tap in
                    // selection mode updates datalists the same way a direct tap on the box does.
                    if (holder.mRecyleDialog01Check01.isChecked()) {
                        holder.mRecyleDialog01Check01.setChecked(false);
                    } else {
                        holder.mRecyleDialog01Check01.setChecked(true);
                    }
                }
            }
        });

        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onRecyle01Listner != null) {
                    // datalists changes only when a listener is set; without one, checkbox changes
                    // are not recorded.
                    onRecyle01Listner.checkclick(b, position);
                    // From the user's first toggle on, rows read their state from datalists.
                    symbol = true;
                    if (b) {
                        datalists.add(position);
                    } else {
                        // The int is boxed, so this removes the value position from the set, not
                        // an index.
                        datalists.remove(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    /**
     * Passing null turns off clicks, the long-press clearing and the selection tracking.
     */
    public void setClick(onRecyle01Listner onRecyle01Listner01) {
        this.onRecyle01Listner = onRecyle01Listner01;
    }

    //全首功能实现的
    public void setData(List<Recyle01> databeans, boolean is_tick) {
        this.is_tick = is_tick;//全选默认状态
        this.itemlists = databeans;
        symbol = false;
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list but redraws only row position. Other rows show the new data only when
     * they are rebound.
     */
    public void setData(List<Recyle01> databeans, int position) {
        //进行数据的更新
        this.itemlists = databeans;
        //更新适配器-局部刷新
        notifyItemChanged(position);
    }

    //改变颜色
    public void setColor(int color) {
        // Applied to every name on the next full rebind.
        this.textcolor = color;
        //更新适配器
        notifyDataSetChanged();
    }

    //搜索之后改值
    public void setData(List<Recyle01> databeans, String text) {
        // The keyword is kept until replaced, so later setData calls without one still highlight
        // with the last keyword.
        this.keyword = text;
        this.itemlists = databeans;
        notifyDataSetChanged();
    }

    //改变字体的
    public void setSize(float size) {
        this.size = size;
        notifyDataSetChanged();
    }

    /**
     * Like the select-all setData, but also sets the mode. islong is unboxed here, so passing null
     * throws a NullPointerException.
     */
    public void setData(List<Recyle01> databeans, Boolean islong, boolean is_tick) {
        this.islong = islong;//长按显示的样式;
        this.is_tick = is_tick;//全选默认状态
        this.itemlists = databeans;
        symbol = false;
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }


    //创建ViewHolder
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mRecyleDialog01Avatar;
        private TextView mRecyleDialog01Name;
        private LinearLayout mRecyleDialog01Lin1;
        private CheckBox mRecyleDialog01Check01;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyleDialog01Avatar = itemView.findViewById(R.id.recyle_dialog01_avatar);
            mRecyleDialog01Name = itemView.findViewById(R.id.recyle_dialog01_name);
            mRecyleDialog01Lin1 = itemView.findViewById(R.id.recyle_dialog01_lin1);
            mRecyleDialog01Check01 = itemView.findViewById(R.id.recyle_dialog01_check01);
        }

        /**
         * islong and is_tick are accepted but not read here; the adapter sets the checkbox state
         * itself.
         */
        public void setTextViewContent(Recyle01 bean, int drawable, boolean islong, boolean is_tick, String keyword, boolean is_add, int color) {
            String t1 = bean.getT1();
            //改变颜色
            mRecyleDialog01Name.setTextColor(color);

            if (TextUtils.isEmpty(keyword)) {
                this.mRecyleDialog01Name.setText(t1);
            } else {
                // Every literal occurrence of keyword is wrapped in a red font tag and the result
                // is parsed as HTML, so any markup already in the name is also interpreted. For
                // example, "apple pie" with "pie" becomes "apple <font
                // color='#FF0000'>pie</font>".
                t1 = t1.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                this.mRecyleDialog01Name.setText(Html.fromHtml(t1));
            }
            // Checked after the replacement, so an empty name stays hidden with or without a
            // keyword.
            if (t1.equals("")) {
                mRecyleDialog01Name.setVisibility(View.GONE);
            } else {
                mRecyleDialog01Name.setVisibility(View.VISIBLE);
            }
            mRecyleDialog01Lin1.setBackgroundResource(drawable);
        }

    }

    public interface onRecyle01Listner {
        /**
         * Called only outside selection mode.
         */
        void click(int position);

        /**
         * Called after the adapter has entered selection mode and cleared the selection.
         */
        void longclick(View view, int position);

        /**
         * Called for each checkbox change before datalists is updated.
         */
        void checkclick(boolean isChecked, int position);

    }
}
