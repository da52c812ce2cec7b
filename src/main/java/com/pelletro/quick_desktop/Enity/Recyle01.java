/*
 * Holds one list item: a label t1, an image img1 and a boxed id that may be null, all set in the
 * constructor and replaceable through setters.
 */
package com.pelletro.quick_desktop.Enity;

public class Recyle01 {

    private String t1;
    /**
     * Declared as Object, so callers must cast it when they read it.
     */
    private Object img1;
    private Long  id;

    public Recyle01(String t1, Object img1, Long id) {
        this.t1 = t1;
        this.img1 = img1;
        this.id = id;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public Object getImg1() {
        return img1;
    }

    public void setImg1(Object img1) {
        this.img1 = img1;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
