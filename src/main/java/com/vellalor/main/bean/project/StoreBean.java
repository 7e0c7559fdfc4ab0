/*
 * Holds one store's record as plain mutable fields and lets Android pass it between components as
 * a Parcelable. Values go in through the setters and come out through the getters. To move an
 * instance through a Parcel, writeToParcel flattens it on one side, and CREATOR rebuilds it on the
 * other by calling the Parcel constructor. Those two methods must handle the same 24 fields in
 * exactly the same order, because a Parcel stores values by position with no field names. toString
 * prints every field for logging.
 */
package com.vellalor.main.bean.project;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreBean implements Parcelable {
    String address;
    String businessType;
    String city;
    /**
     * Primitive long, so it defaults to 0 rather than null and travels through the Parcel with
     * writeLong and readLong, unlike the neighbouring String fields.
     */
    long companyId;
    String companyName;
    String istrict;
    /**
     * Latitude and longitude are stored as text and nothing here parses them, so any numeric use
     * must convert them itself and cope with null or malformed values.
     */
    String latitude;
    String longStoreNo;
    String longitude;
    String name;
    String parentCompanyName;
    String province;
    String region;
    /**
     * This String field and the long storeNo below are two separate fields whose names differ only
     * in the case of the N. Each has its own getter and setter (getStoreno and getStoreNo) and its
     * own slot in the Parcel, the 14th and the 24th.
     */
    String storeno;
    String tel;
    String psAreaName;
    String psAreaNo;
    String psDistrictName;
    String psDistrictNo;
    String psRegionName;
    String psRegionNo;
    String psStoreName;
    String psStoreNo;
    long storeNo;

    /**
     * Leaves every String field null and both longs at 0 until the setters are called.
     */
    public StoreBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCity() {
        return city;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIstrict() {
        return istrict;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongStoreNo() {
        return longStoreNo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getParentCompanyName() {
        return parentCompanyName;
    }

    public String getProvince() {
        return province;
    }

    public String getPsAreaName() {
        return psAreaName;
    }

    public String getPsAreaNo() {
        return psAreaNo;
    }

    public String getPsDistrictName() {
        return psDistrictName;
    }

    public String getPsDistrictNo() {
        return psDistrictNo;
    }

    public String getPsRegionName() {
        return psRegionName;
    }

    public String getPsRegionNo() {
        return psRegionNo;
    }

    public String getPsStoreName() {
        return psStoreName;
    }

    public String getPsStoreNo() {
        return psStoreNo;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns the long storeNo, not the String storeno that getStoreno returns.
     */
    public long getStoreNo() {
        return storeNo;
    }

    public String getStoreno() {
        return storeno;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIstrict(String istrict) {
        this.istrict = istrict;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongStoreNo(String longStoreNo) {
        this.longStoreNo = longStoreNo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCompanyName(String parentCompanyName) {
        this.parentCompanyName = parentCompanyName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPsAreaName(String psAreaName) {
        this.psAreaName = psAreaName;
    }

    public void setPsAreaNo(String psAreaNo) {
        this.psAreaNo = psAreaNo;
    }

    public void setPsDistrictName(String psDistrictName) {
        this.psDistrictName = psDistrictName;
    }

    public void setPsDistrictNo(String psDistrictNo) {
        this.psDistrictNo = psDistrictNo;
    }

    public void setPsRegionName(String psRegionName) {
        this.psRegionName = psRegionName;
    }

    public void setPsRegionNo(String psRegionNo) {
        this.psRegionNo = psRegionNo;
    }

    public void setPsStoreName(String psStoreName) {
        this.psStoreName = psStoreName;
    }

    public void setPsStoreNo(String psStoreNo) {
        this.psStoreNo = psStoreNo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStoreNo(long storeNo) {
        this.storeNo = storeNo;
    }

    public void setStoreno(String storeno) {
        this.storeno = storeno;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * String fields are wrapped in single quotes and a null one prints as 'null', while the two
     * longs print bare. For example, a fresh instance shows address='null' and companyId=0.
     */
    @Override
    public String toString() {
        return "StoreBean{" +
                "address='" + address + '\'' +
                ", businessType='" + businessType + '\'' +
                ", city='" + city + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", istrict='" + istrict + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longStoreNo='" + longStoreNo + '\'' +
                ", longitude='" + longitude + '\'' +
                ", name='" + name + '\'' +
                ", parentCompanyName='" + parentCompanyName + '\'' +
                ", province='" + province + '\'' +
                ", region='" + region + '\'' +
                ", storeno='" + storeno + '\'' +
                ", tel='" + tel + '\'' +
                ", psAreaName='" + psAreaName + '\'' +
                ", psAreaNo='" + psAreaNo + '\'' +
                ", psDistrictName='" + psDistrictName + '\'' +
                ", psDistrictNo='" + psDistrictNo + '\'' +
                ", psRegionName='" + psRegionName + '\'' +
                ", psRegionNo='" + psRegionNo + '\'' +
                ", psStoreName='" + psStoreName + '\'' +
                ", psStoreNo='" + psStoreNo + '\'' +
                ", storeNo=" + storeNo +
                '}';
    }

    /**
     * Returns 0 because the Parcel holds only Strings and longs and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields by position and ignores flags. A null String can be written and is read
     * back as null by readString. The order here is the wire format that the Parcel constructor
     * relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(businessType);
        dest.writeString(city);
        // The 4th slot is a long. If it moved or became a writeString, every later field would be
        // read from the wrong position.
        dest.writeLong(companyId);
        dest.writeString(companyName);
        dest.writeString(istrict);
        dest.writeString(latitude);
        dest.writeString(longStoreNo);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeString(parentCompanyName);
        dest.writeString(province);
        dest.writeString(region);
        dest.writeString(storeno);
        dest.writeString(tel);
        dest.writeString(psAreaName);
        dest.writeString(psAreaNo);
        dest.writeString(psDistrictName);
        dest.writeString(psDistrictNo);
        dest.writeString(psRegionName);
        dest.writeString(psRegionNo);
        dest.writeString(psStoreName);
        dest.writeString(psStoreNo);
        dest.writeLong(storeNo);
    }

    /**
     * Reached only through CREATOR. It reads the 24 values in the same order writeToParcel wrote
     * them, so a new field must be added at the same position in both methods.
     */
    protected StoreBean(Parcel in) {
        address = in.readString();
        businessType = in.readString();
        city = in.readString();
        companyId = in.readLong();
        companyName = in.readString();
        istrict = in.readString();
        latitude = in.readString();
        longStoreNo = in.readString();
        longitude = in.readString();
        name = in.readString();
        parentCompanyName = in.readString();
        province = in.readString();
        region = in.readString();
        storeno = in.readString();
        tel = in.readString();
        psAreaName = in.readString();
        psAreaNo = in.readString();
        psDistrictName = in.readString();
        psDistrictNo = in.readString();
        psRegionName = in.readString();
        psRegionNo = in.readString();
        psStoreName = in.readString();
        psStoreNo = in.readString();
        storeNo = in.readLong();
    }

    /**
     * Android finds this public static final field by its name when it unparcels a StoreBean, so
     * it must keep this exact name and modifiers.
     */
    public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel source) {
            return new StoreBean(source);
        }

        @Override
        public StoreBean[] newArray(int size) {
            return new StoreBean[size];
        }
    };
}
