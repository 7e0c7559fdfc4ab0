/*
 * Holds one system announcement. Being Parcelable lets HomeFragment pass the whole bean to
 * AnnouncementActivity as an Intent extra. The parcel constructor and writeToParcel must keep the
 * same field order and types; adding or moving a field on one side only would shift every later
 * read.
 */
package com.vellalor.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统公告：content 为 HTML，read 为 0 表示未读
 */
public class SystemMessageBean implements Parcelable {

    public long id;
    public String title;
    public String content;
    public String createDateStr;
    /**
     * A long rather than a boolean, written with writeLong; setRead only changes this local copy.
     */
    public long read;
    public int type;

    public SystemMessageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, title, content,
     * createDateStr, read, type.
     */
    protected SystemMessageBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        createDateStr = in.readString();
        read = in.readLong();
        type = in.readInt();
    }

    /**
     * Parcelable needs this public static field by name to rebuild beans and arrays from a parcel.
     */
    public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
        @Override
        public SystemMessageBean createFromParcel(Parcel in) {
            return new SystemMessageBean(in);
        }

        @Override
        public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createDateStr);
        dest.writeLong(read);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public long getRead() {
        return read;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public int getType() {
        return type;
    }
}
