/*
 * Keeps a static list of the live screens that extend this class. Each screen adds itself in
 * onCreate and removes itself in onDestroy. finishAll asks each one that is not already finishing
 * to finish.
 */
package com.pelletro.quick_desktop.Utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen that extends it, so that finishAll can close them together.
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    public static void finishAll() {
        // Loops over a copy because finishing can lead to onDestroy removing entries while the
        // loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
