/*
 * Defines three enums whose constants each pair a display label with a drawable resource id: one
 * for settings entries, one for function entries and one for design choices. Each enum keeps the
 * label in t1 and the resource in imgs, which are read through getT1 and getImgs.
 */
package com.pelletro.quick_desktop.Enity;

import com.pelletro.quick_desktop.R;

public class Custom_Enums {
    /**
     * Settings menu entries; their resource ids come from the mylibrary R class, not the app's own
     * R.
     */
    public enum Set_Enity {
        Set_Enity1("问题反馈", com.pelletro.mylibrary.R.drawable.set_feedback),
        Set_Enity2("检测更新", com.pelletro.mylibrary.R.drawable.set_update),
        Set_Enity3("隐私政策", com.pelletro.mylibrary.R.drawable.set_proli),
        Set_Enity4("服务协议", com.pelletro.mylibrary.R.drawable.set_server),
        Set_Enity5("设置", com.pelletro.mylibrary.R.drawable.common);
        private  String t1;
        private  int imgs;

        Set_Enity(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        /**
         * An enum constant is a single shared instance, so this setter relabels the constant
         * everywhere in the process until it is set again.
         */
        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Two function entries, which also take their icons from the mylibrary R class.
     */
    public enum Function_en {
        Function_en1("链接网络", com.pelletro.mylibrary.R.drawable.common),
        Function_en2("回家", com.pelletro.mylibrary.R.drawable.photo);
        private  String t1;
        private  int imgs;

        Function_en(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }


    /**
     * Design choices with icons from the app's own R; HandleData builds its records with the
     * separately imported Enity.Function_Design class, not with this nested enum.
     */
    public enum Function_Design {
        Function_Design1("导航", R.drawable.navigation),
        Function_Design2("打电话", R.drawable.phone),
        Function_Design3("发短信", R.drawable.send_msg),
        Function_Design4("自测网络", R.drawable.testnetwork),
        Function_Design5("连接网络", R.drawable.network),
		Function_Design6("跳转浏览器", R.drawable.openuri),
		Function_Design7("手电筒开关", R.drawable.light),
        Function_Design9("固定图片", R.drawable.pic_fixed),
        Function_Design10("本机软件搜索", R.drawable.quick_all);
        private  String t1;
        private  int imgs;

        Function_Design(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }

}
