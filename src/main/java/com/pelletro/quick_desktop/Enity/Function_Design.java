package com.pelletro.quick_desktop.Enity;

/**
 * One saved function tile. id is 0 until the record is first stored; data01 is the icon path,
 * data02 the unique id used as the shortcut id, data03 the SMS text.
 */
public class Function_Design {

    private long id;
    private String time;
    private String title;
    private String type;
    private String message;
    private String data01;
    private String data02;
    private String data03;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }

    public String getData03() {
        return data03;
    }

    public void setData03(String data03) {
        this.data03 = data03;
    }
}
