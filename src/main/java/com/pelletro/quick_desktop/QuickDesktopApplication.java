/*
 * Holds the process-wide instance and the screen size read in onCreate, plus helpers the screens
 * reach through getInstance. These cover preferences in the QuickDesktop file, the function_design
 * table, saving bitmaps, the clipboard and the list of installed apps. Every database method goes
 * through db(), which creates the SQLiteOpenHelper on first use, so startInit or the first query,
 * insert or delete opens the database. Records move between the table and Function_Design by
 * column name, with id as the key.
 */
package com.pelletro.quick_desktop;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.pelletro.quick_desktop.Enity.AppInfo;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: screen size, preferences, the functions' database, and helpers the screens share.
 * The database is opened by startInit, which runs only after the user has agreed to the policy.
 */
public class QuickDesktopApplication extends Application {

    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static QuickDesktopApplication instance;
    public static int mWidth;
    public static int mHeight;

    private static final String TABLE = "function_design";
    private SQLiteOpenHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read once at process start, so the sizes follow the orientation at that moment.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        ToastUtil.init(this);
    }

    public static QuickDesktopApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * What may only be set up after consent: the database.
     */
    public void startInit() {
        db();
    }

    /**
     * Screens started from a pinned shortcut skip FirstActivity, whose startInit then has not run
     * in this process; such shortcuts exist only after consent, so the database is opened here.
     */
    private SQLiteDatabase db() {
        if (dbHelper == null) {
            dbHelper = new SQLiteOpenHelper(this, "quick_desktop.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when the database file does not exist yet; id is filled by SQLite
                    // on insert.
                    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT,"
                            + " title TEXT, type TEXT, message TEXT, data01 TEXT, data02 TEXT, data03 TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // The helper keeps the opened database, so repeated calls hand back the same open
        // connection.
        return dbHelper.getWritableDatabase();
    }

    //偏好存储
    private SharedPreferences sp() {
        return getSharedPreferences("QuickDesktop", Context.MODE_PRIVATE);
    }

    public boolean getBooleanData(String key) {
        // A missing key reads as false, and in getIntData as 0.
        return sp().getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        // apply writes to disk in the background; the new value can be read at once.
        sp().edit().putBoolean(key, value).apply();
    }

    public int getIntData(String key) {
        return sp().getInt(key, 0);
    }

    public void setIntData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public int getIntegerData(String key) {
        return getIntData(key);
    }

    public void setIntegerData(String key, int value) {
        setIntData(key, value);
    }

    //数据库
    public List<Function_Design> queryAll(Class<Function_Design> cls) {
        List<Function_Design> list = new ArrayList<>();
        // Rows come in id order, which is the order they were inserted. The cursor is closed by
        // the try block.
        try (Cursor c = db().query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                Function_Design f = new Function_Design();
                f.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                f.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                f.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                f.setType(c.getString(c.getColumnIndexOrThrow("type")));
                f.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                f.setData01(c.getString(c.getColumnIndexOrThrow("data01")));
                f.setData02(c.getString(c.getColumnIndexOrThrow("data02")));
                f.setData03(c.getString(c.getColumnIndexOrThrow("data03")));
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Stores a new record (id 0), giving it its id, or updates the stored record with its id.
     */
    public void insertData(Function_Design f) {
        ContentValues values = new ContentValues();
        values.put("time", f.getTime());
        values.put("title", f.getTitle());
        values.put("type", f.getType());
        values.put("message", f.getMessage());
        values.put("data01", f.getData01());
        values.put("data02", f.getData02());
        values.put("data03", f.getData03());
        // AUTOINCREMENT ids start at 1, so 0 marks a record not yet stored. insert returns the new
        // row id, which becomes the record's id, so a later call updates that row.
        if (f.getId() == 0) {
            f.setId(db().insert(TABLE, null, values));
        } else {
            db().update(TABLE, values, "id=?", new String[]{String.valueOf(f.getId())});
        }
    }

    public void deleteData(Function_Design f) {
        // A record still at id 0 matches no row.
        db().delete(TABLE, "id=?", new String[]{String.valueOf(f.getId())});
    }

    /**
     * Saves the bitmap as <files folder>/<name>.png and returns its path, or null if writing fails.
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // The same name writes to the same file, so the old image is replaced. PNG is lossless, so
        // the quality argument has no effect.
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void CopyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The installed apps with label, package name and icon; system apps only when withSystem.
     */
    public List<AppInfo> getAllAppInfo(Context context, boolean withSystem) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // With withSystem false, apps carrying FLAG_SYSTEM are skipped.
            if (!withSystem && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.label = info.loadLabel(pm).toString();
            app.package_name = info.packageName;
            app.icon = info.loadIcon(pm);
            list.add(app);
        }
        return list;
    }

    //退出：关闭所有打开的界面
    public void exit() {
        BaseActivity.finishAll();
    }
}
