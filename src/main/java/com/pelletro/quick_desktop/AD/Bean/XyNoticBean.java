/*
 * Holds one notice record made of an id, a time and a version string, plus an integer ad type and
 * two groups of ad identifier strings. The identifiers are split into a T_ group with app, splash,
 * two full-video and five reward slots, and a G_ group with app, splash and five reward slots.
 * Each field has a getter and setter that store and return the value as given, with no checks or
 * conversions.
 */
package com.pelletro.quick_desktop.AD.Bean;

public class XyNoticBean {

    /**
     * The id, time and version are all plain strings, so this class does no parsing, ordering or
     * numeric comparison of them.
     */
    private String noticID;
    private String noticTime;
    private String uploadVersion;

    public String getNoticID() {
        return noticID;
    }

    /**
     * Any value is accepted, including null or empty. A getter returns null until its setter has
     * been called.
     */
    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }



    /**
     * AdType is 0 until setAdType is called, since it is a primitive int with no initializer.
     */
    private int AdType;


    public int getAdType() {
        return AdType;
    }

    /**
     * The parameter name differs from the field in case (adType vs AdType), so the plain
     * assignment reaches the field without needing this.
     */
    public void setAdType(int adType) {
        AdType = adType;
    }

    /**
     * 天投APPID
     */
    private String T_APPID;

    /**
     * 天投开始页广告ID
     */
    private String T_SPLASH_ID;

    /**
     * 天投全屏视频1
     */
    private String T_FULL_VIDEO01;

    /**
     * 天投全屏视频2
     */
    private String T_FULL_VIDEO02;

    /**
     * 天投开播激励广告类型ID1
     */
    private String T_REWARD_VIDEO_ID1;

    /**
     * 天投开播激励广告类型ID2
     */
    private String T_REWARD_VIDEO_ID2;

    /**
     * 天投开播激励广告类型ID3
     */
    private String T_REWARD_VIDEO_ID3;

    /**
     * 天投开播激励广告类型ID4
     */
    private String T_REWARD_VIDEO_ID4;

    /**
     * 天投开播激励广告类型ID5
     */
    private String T_REWARD_VIDEO_ID5;

    /**
     * 广点通APPID
     */
    private String G_APPID;

    /**
     * 广点通开始页广告ID
     */
    private String G_SPLASH_ID;

    /**
     * 广点通开播激励广告类型ID1
     */
    private String G_REWARD_VIDEO_ID1;

    /**
     * 广点通开播激励广告类型ID2
     */
    private String G_REWARD_VIDEO_ID2;

    /**
     * 广点通开播激励广告类型ID3
     */
    private String G_REWARD_VIDEO_ID3;

    /**
     * 广点通开播激励广告类型ID4
     */
    private String G_REWARD_VIDEO_ID4;

    /**
     * 广点通开播激励广告类型ID5
     */
    private String G_REWARD_VIDEO_ID5;


    /**
     * Every T_ accessor below follows the same pattern: the setter overwrites the single field,
     * and the getter returns it unchanged.
     */
    public String getT_APPID() {
        return T_APPID;
    }

    public void setT_APPID(String value) {
        this.T_APPID = value;
    }

    public String getT_SPLASH_ID() {
        return T_SPLASH_ID;
    }

    public void setT_SPLASH_ID(String value) {
        this.T_SPLASH_ID = value;
    }

    public String getT_FULL_VIDEO01() {
        return T_FULL_VIDEO01;
    }

    public void setT_FULL_VIDEO01(String value) {
        this.T_FULL_VIDEO01 = value;
    }

    public String getT_FULL_VIDEO02() {
        return T_FULL_VIDEO02;
    }

    public void setT_FULL_VIDEO02(String value) {
        this.T_FULL_VIDEO02 = value;
    }

    public String getT_REWARD_VIDEO_ID1() {
        return T_REWARD_VIDEO_ID1;
    }

    public void setT_REWARD_VIDEO_ID1(String value) {
        this.T_REWARD_VIDEO_ID1 = value;
    }

    public String getT_REWARD_VIDEO_ID2() {
        return T_REWARD_VIDEO_ID2;
    }

    public void setT_REWARD_VIDEO_ID2(String value) {
        this.T_REWARD_VIDEO_ID2 = value;
    }

    public String getT_REWARD_VIDEO_ID3() {
        return T_REWARD_VIDEO_ID3;
    }

    public void setT_REWARD_VIDEO_ID3(String value) {
        this.T_REWARD_VIDEO_ID3 = value;
    }

    public String getT_REWARD_VIDEO_ID4() {
        return T_REWARD_VIDEO_ID4;
    }

    public void setT_REWARD_VIDEO_ID4(String value) {
        this.T_REWARD_VIDEO_ID4 = value;
    }

    public String getT_REWARD_VIDEO_ID5() {
        return T_REWARD_VIDEO_ID5;
    }

    public void setT_REWARD_VIDEO_ID5(String value) {
        this.T_REWARD_VIDEO_ID5 = value;
    }

    /**
     * The G_ accessors mirror the T_ ones, but this group has no full-video fields, so callers
     * reading full-video slots only get them from the T_ group.
     */
    public String getG_APPID() {
        return G_APPID;
    }

    public void setG_APPID(String value) {
        this.G_APPID = value;
    }

    public String getG_SPLASH_ID() {
        return G_SPLASH_ID;
    }

    public void setG_SPLASH_ID(String value) {
        this.G_SPLASH_ID = value;
    }

    public String getG_REWARD_VIDEO_ID1() {
        return G_REWARD_VIDEO_ID1;
    }

    public void setG_REWARD_VIDEO_ID1(String value) {
        this.G_REWARD_VIDEO_ID1 = value;
    }

    public String getG_REWARD_VIDEO_ID2() {
        return G_REWARD_VIDEO_ID2;
    }

    public void setG_REWARD_VIDEO_ID2(String value) {
        this.G_REWARD_VIDEO_ID2 = value;
    }

    public String getG_REWARD_VIDEO_ID3() {
        return G_REWARD_VIDEO_ID3;
    }

    public void setG_REWARD_VIDEO_ID3(String value) {
        this.G_REWARD_VIDEO_ID3 = value;
    }

    public String getG_REWARD_VIDEO_ID4() {
        return G_REWARD_VIDEO_ID4;
    }

    public void setG_REWARD_VIDEO_ID4(String value) {
        this.G_REWARD_VIDEO_ID4 = value;
    }

    public String getG_REWARD_VIDEO_ID5() {
        return G_REWARD_VIDEO_ID5;
    }

    public void setG_REWARD_VIDEO_ID5(String value) {
        this.G_REWARD_VIDEO_ID5 = value;
    }
}
