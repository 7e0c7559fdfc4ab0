/*
 * Holds one person's basic profile in package-private fields exposed through getters and setters,
 * and implements Parcelable so it can be put into an Android Parcel. writeToParcel flattens the
 * sixteen fields, the protected Parcel constructor reads them back, and CREATOR hands that
 * constructor to the framework when the object is rebuilt. The write and read sides must list the
 * fields in the same order with the same types, since a Parcel stores values without names.
 */
package com.vellalor.main.bean.project;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员基本信息
 */
public class PersonBean implements Parcelable {

    /**
     * Fields are package-private, so classes in the same package can read or change them without
     * the accessors.
     */
    String account;
    long clerkType;
    long departmentId;
    String departmentName;
    String headImage;
    String headImageUid;
    long id;
    String inside;
    long leader;
    String leaderName;
    String mobile;
    String name;
    long postId;
    String postName;
    /**
     * sex is a numeric code while sexStr holds its text form; the two are set independently and
     * nothing here keeps them in step.
     */
    long sex;
    String sexStr;

    public String getAccount() {
        return account;
    }

    public long getClerkType() {
        return clerkType;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadImageUid() {
        return headImageUid;
    }

    public long getId() {
        return id;
    }

    public String getInside() {
        return inside;
    }

    public long getLeader() {
        return leader;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public long getSex() {
        return sex;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClerkType(long clerkType) {
        this.clerkType = clerkType;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeadImageUid(String headImageUid) {
        this.headImageUid = headImageUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public void setLeader(long leader) {
        this.leader = leader;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }

    /**
     * Quotes each String field and prints numbers bare. A null String appears inside the quotes,
     * e.g. an unset name gives name='null'.
     */
    @Override
    public String toString() {
        return "PersonBean{" +
                "account='" + account + '\'' +
                ", clerkType=" + clerkType +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", headImage='" + headImage + '\'' +
                ", headImageUid='" + headImageUid + '\'' +
                ", id=" + id +
                ", inside='" + inside + '\'' +
                ", leader=" + leader +
                ", leaderName='" + leaderName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", postId=" + postId +
                ", postName='" + postName + '\'' +
                ", sex=" + sex +
                ", sexStr='" + sexStr + '\'' +
                '}';
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one is needed for plain creation with all fields at their default values.
     */
    public PersonBean() {
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten Strings and six longs in a fixed sequence. Adding, removing or reordering a field
     * here needs the same change in PersonBean(Parcel), or every later value is read as the wrong
     * field or type. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        dest.writeLong(this.clerkType);
        dest.writeLong(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.headImage);
        dest.writeString(this.headImageUid);
        dest.writeLong(this.id);
        dest.writeString(this.inside);
        dest.writeLong(this.leader);
        dest.writeString(this.leaderName);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeLong(this.postId);
        dest.writeString(this.postName);
        dest.writeLong(this.sex);
        dest.writeString(this.sexStr);
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote, e.g. account first as a String, then
     * clerkType as a long. Null Strings written there come back as null.
     */
    protected PersonBean(Parcel in) {
        this.account = in.readString();
        this.clerkType = in.readLong();
        this.departmentId = in.readLong();
        this.departmentName = in.readString();
        this.headImage = in.readString();
        this.headImageUid = in.readString();
        this.id = in.readLong();
        this.inside = in.readString();
        this.leader = in.readLong();
        this.leaderName = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.postId = in.readLong();
        this.postName = in.readString();
        this.sex = in.readLong();
        this.sexStr = in.readString();
    }

    /**
     * The framework looks up this static CREATOR to rebuild objects. createFromParcel delegates to
     * the protected constructor, and newArray returns an array whose slots start as null.
     */
    public static final Creator<PersonBean> CREATOR = new Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel source) {
            return new PersonBean(source);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };
}
