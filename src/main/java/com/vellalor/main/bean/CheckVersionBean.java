/*
 * Data holder for update checks: an iOS URL string, an Android URL string and an update string.
 */
package com.vellalor.main.bean;

public class CheckVersionBean {

    public String iosUrl;
    public String androidUrl;
    public String update;
}
