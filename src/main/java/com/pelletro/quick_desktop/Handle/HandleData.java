/*
 * Helpers behind shortcut creation: counters and status flags kept through
 * QuickDesktopApplication, phone number checks, and building and inserting Function_Design
 * records. The three-argument save_op may first show an ad once a saved count passes a random
 * threshold, then hands off to save_op02. Both save_op02 and the four-argument save_op stamp the
 * record with the current time and a generated id, choose an icon path by type code, insert the
 * record and bump the quickcount counter.
 */
package com.pelletro.quick_desktop.Handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.Utils.IdGenerate;
import com.pelletro.quick_desktop.Utils.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class HandleData {
    public static String handle_listtostring(List<String> listdata, String s01) {
        // Relies on the "[a, b]" form of List.toString: the brackets are stripped and each comma
        // is replaced, so ["x", "y"] with ";" gives "x; y" with the space kept. Brackets or commas
        // inside the elements are changed as well.
        String data02 = listdata.toString();
        data02 = data02.replace("[", "");
        data02 = data02.replace("]", "");
        data02 = data02.replace(",", s01);
        return data02;

    }

    public static Bitmap Bitmapto(Context context, int data01) {
        return BitmapFactory.decodeResource(context.getResources(), data01);

    }

    /**
     * Works as a post-increment counter: it returns the stored value and saves value + 1, so a
     * stored 2 returns 2 and leaves 3. On an exception the stored value is reset to 0, and the
     * return value is whatever was read, which is 0 if the read itself failed.
     */
    public static Integer count(String str) {
        Integer value = 0;
        try {
            value = QuickDesktopApplication.getInstance().getIntData(str);
            QuickDesktopApplication.getInstance().setIntData(str, value + 1);
        } catch (Exception e) {
            e.printStackTrace();
            QuickDesktopApplication.getInstance().setIntData(str, 0);
        }
        return value;
    }

    public static Integer getstatus(String str) {
        return QuickDesktopApplication.getInstance().getIntData(str);
    }

    public static void setstatus(String str, int s) {
        try {
            QuickDesktopApplication.getInstance().setIntData(str, s);
        } catch (Exception e) {
            e.printStackTrace();
            // If writing the status fails, the key falls back to a stored 0.
            QuickDesktopApplication.getInstance().setIntData(str, 0);
        }
    }

    /**
     * Accepts the number if any check matches, tried in order: 555-123-4567; an optional plus with
     * one or two digits, then a space before each group, e.g. "+86 555 1234"; eleven digits
     * starting with 1 and then 3 to 9, e.g. 13812345678; groups of 3, 3-4 and 4 digits with an
     * optional space or hyphen between them, e.g. 5551234567; or one of three exact literals.
     */
    public static boolean verify_phone(String data01) {
        //电话号码的格式
        String regex = "^\\d{3}-\\d{3}-\\d{4}$";
        if (Pattern.matches(regex, data01)) {
            return true;
        }
        String regex2 = "^(\\+\\d{1,2})? -?(\\d{3,4}) -?(\\d{4})$";
        if (Pattern.matches(regex2, data01)) {
            return true;
        }
        String regex3 = "^1[3456789]\\d{9}$";
        if (Pattern.matches(regex3, data01)) {
            return true;
        }
        String regex4 = "^(\\d{3}) ?-?(\\d{3,4}) ?-?(\\d{4})$";
        if (Pattern.matches(regex4, data01)) {
            return true;
        }
        String regex5 = "10086";
        if (data01.equals(regex5)) {
            return true;
        }
        String regex6 = "1008611";
        if (data01.equals(regex6)) {
            return true;
        }
        String regex7 = "97878";
        if (data01.equals(regex7)) {
            return true;
        }
        return false;
    }

    public static void save_op(String title, String type, String message) {
        int tmp = RandomUtil.getRandomNum(10, 30);
        // The threshold is redrawn on every call, so the ad shows once quickcount reaches it and
        // ADSDK.mIsGDT is false. The callback ignores res, resets quickcount and then saves, so
        // the record is stored after the ad in every case.
        if (QuickDesktopApplication.getInstance().getIntegerData("quickcount") >= tmp && !ADSDK.mIsGDT) {
            ADSDK.getInstance().showAD(QuickDesktopApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean res) {
                    ToastUtil.info("感谢支持！");
                    QuickDesktopApplication.getInstance().setIntegerData("quickcount", 0);
                    save_op02(title, type, message);
                }
            });
        } else {
            save_op02(title, type, message);
        }
    }

    public static void save_op02(String title, String type, String message) {
        Function_Design design01 = new Function_Design();
        Date currentTime = new Date();
        String Now = TimeUtils.getCurrentTimeByDate(currentTime);
        design01.setTime(Now);
        design01.setTitle(title);
        design01.setType(type);
        design01.setData02(IdGenerate.generateUniqueID());
        design01.setMessage(message);
        // Only types that have a case get data01 set to an icon path in the files directory; type
        // "2" has no case here because it is saved through the four-argument overload.
        switch (type) {
            case "0":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/navigation.png");
                break;
            case "1":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/phone.png");
                break;
            case "3":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/testnetwork.png");
                break;
            case "4":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/network.png");
                break;
            case "5":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/openuri.png");
                break;
            case "6":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/light.png");
                break;
            case "7":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/pic_fixed.png");
                break;
            case "8":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/quick_all.png");
                break;

        }
        QuickDesktopApplication.getInstance().insertData(design01);
        // Advances quickcount so that save_op's ad threshold is eventually reached.
        count("quickcount");
        ToastUtil.success("创建成功");
    }

    /**
     * Unlike the three-argument overload, this one has no ad gate and also stores data in data03;
     * only type "2" gets an icon path.
     */
    public static void save_op(String title, String type, String message, String data) {
        Function_Design design01 = new Function_Design();
        Date currentTime = new Date();
        String Now = TimeUtils.getCurrentTimeByDate(currentTime);
        design01.setTime(Now);
        design01.setTitle(title);
        design01.setType(type);
        design01.setData02(IdGenerate.generateUniqueID());
        design01.setMessage(message);
        design01.setData03(data);
        switch (type) {
            case "2":
                design01.setData01(QuickDesktopApplication.getContext().getFilesDir() + "/send_msg.png");
                break;

        }
        QuickDesktopApplication.getInstance().insertData(design01);
        count("quickcount");
        ToastUtil.success("创建成功");
    }
}
