package com.pelletro.mylibrary.Enity;

/**
 * One row of Chu_Recyle_Adapter01: a leading image, a title t1, a subtitle t2 and an optional
 * trailing image. An image may be a drawable resource id (Integer), a Drawable or a file path.
 */
public class Chu_Recyle01 {
    private Object img1;
    private Object img2;
    private String t1;
    private String t2;

    public Chu_Recyle01(Object img, String t1, String t2) {
        this(img, null, t1, t2);
    }

    public Chu_Recyle01(Object img1, Object img2, String t1, String t2) {
        this.img1 = img1;
        this.img2 = img2;
        this.t1 = t1;
        this.t2 = t2;
    }

    public Object getImg1() {
        return img1;
    }

    public Object getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
