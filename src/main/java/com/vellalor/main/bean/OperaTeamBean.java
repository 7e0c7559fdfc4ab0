/*
 * Carries one staff member's record: account, department, post, leader, contact, head image and
 * sex values, each with a getter and setter. It implements Parcelable by hand, so writeToParcel
 * and the Parcel constructor must stay in step. Both walk the same sixteen fields in the same
 * order, pairing writeString with readString and writeLong with readLong. Adding, removing or
 * reordering a field means changing both methods at the same position; otherwise every later field
 * is read from the wrong slot.
 */
package com.vellalor.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OperaTeamBean implements Parcelable {

    /**
     * Package-private fields. Strings stay null and longs stay 0 until they are set, as after the
     * no-argument constructor.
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
    long sex;
    String sexStr;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getClerkType() {
        return clerkType;
    }

    public void setClerkType(long clerkType) {
        this.clerkType = clerkType;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHeadImageUid() {
        return headImageUid;
    }

    public void setHeadImageUid(String headImageUid) {
        this.headImageUid = headImageUid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public long getLeader() {
        return leader;
    }

    public void setLeader(long leader) {
        this.leader = leader;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }

    /**
     * Lists every field with its name and quotes the strings. A null string prints as null.
     */
    @Override
    public String toString() {
        return "OperaTeamBean{" +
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
     * Returns 0 because the parcel holds only strings and longs, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields in declaration order. For example, the third value is departmentId
     * through writeLong, so the third read in the Parcel constructor must be readLong into
     * departmentId.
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
     * Builds an empty record to be filled through the setters.
     */
    public OperaTeamBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A null string written with writeString
     * comes back as null from readString, while the long fields always carry a number.
     */
    protected OperaTeamBean(Parcel in) {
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
     * Parcelable requires this public static CREATOR. createFromParcel goes through the protected
     * constructor, and newArray returns an array of the given size whose elements are null.
     */
    public static final Parcelable.Creator<OperaTeamBean> CREATOR = new Parcelable.Creator<OperaTeamBean>() {
        @Override
        public OperaTeamBean createFromParcel(Parcel source) {
            return new OperaTeamBean(source);
        }

        @Override
        public OperaTeamBean[] newArray(int size) {
            return new OperaTeamBean[size];
        }
    };
}
