/*
 * Shows one image full screen, loaded with Glide from the string in the "datas" intent extra. If
 * the load fails, an error drawable is shown in the view instead.
 */
package com.pelletro.quick_desktop.Page;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.BaseActivity;

/**
 * @Description : 固定一张图片
 */
public class PicFix extends BaseActivity {

    private ImageView mPicfixImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.pic_fix );

        // Fullscreen flag hides the status bar for this window so the image can use the whole
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    public void init() {
        mPicfixImg = findViewById( R.id.picfix_img );
        String imgsrc = getIntent().getStringExtra("datas");

        Glide.with(this)
                .load( imgsrc )
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Puts the app's own error drawable into the target by hand.
                        target.onLoadFailed(ContextCompat.getDrawable(
                                PicFix.this,
                                R.drawable.error));
                        // Returning true tells Glide the failure is handled, so it does not call
                        // the target's own failure handling as well.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded drawable into the ImageView
                        // as usual.
                        return false;
                    }
                })
                .into( mPicfixImg );
    }
}
