/*
 * Holds a user's profile and IM account fields, passed between components as a Parcelable and also
 * Serializable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, with age carried behind a presence byte because it can be null. getDisplayName, getSexName
 * and getAge derive display values from the stored fields.
 */
package com.brisavel.edu.app.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.utils.StringUtils;

import java.io.Serializable;

public class User implements Parcelable, Serializable {

    /**
     * A fixed id keeps serialized data readable after class changes that stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this static field to rebuild a User, or an array of them, from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    private String id;
    private String loginName;
    private String password;
    private String realName;
    private String nikeName;
    private String sex;
    private String phone;
    private String headPortrait;
    private String studentClass;
    private String studentNumber;
    private String school;
    private String regionId;
    private String regionName;
    private String salesmanCodeUrl;
    private String organizationEmployeeId;
    private String wyAccid;
    private String wyToken;
    private String auditStatus;
    private String liveInType;
    private String liveInTypeName;
    /**
     * Boxed so an unset age can be held as null; getAge still reports 0 for it.
     */
    private Integer age;

    public User() {
    }

    /**
     * Reads must mirror writeToParcel field for field; a field added to one but not the other
     * shifts every later read.
     */
    protected User(Parcel in) {
        id = in.readString();
        loginName = in.readString();
        password = in.readString();
        realName = in.readString();
        nikeName = in.readString();
        sex = in.readString();
        phone = in.readString();
        headPortrait = in.readString();
        studentClass = in.readString();
        studentNumber = in.readString();
        school = in.readString();
        regionId = in.readString();
        regionName = in.readString();
        salesmanCodeUrl = in.readString();
        organizationEmployeeId = in.readString();
        wyAccid = in.readString();
        wyToken = in.readString();
        auditStatus = in.readString();
        liveInType = in.readString();
        liveInTypeName = in.readString();
        // Byte 0 means no age was written; any other byte is followed by the int.
        age = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(loginName);
        dest.writeString(password);
        dest.writeString(realName);
        dest.writeString(nikeName);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(headPortrait);
        dest.writeString(studentClass);
        dest.writeString(studentNumber);
        dest.writeString(school);
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(salesmanCodeUrl);
        dest.writeString(organizationEmployeeId);
        dest.writeString(wyAccid);
        dest.writeString(wyToken);
        dest.writeString(auditStatus);
        dest.writeString(liveInType);
        dest.writeString(liveInTypeName);
        // A null Integer cannot be written as an int, so a flag byte comes first: age 12 writes 1
        // then 12, null writes only 0.
        if (age == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(age);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Tries realName, then nikeName, then phone, moving on whenever StringUtils.isEmpty reports a
     * value empty; with an empty real name and a set nickname, the nickname is returned, and when
     * all three are empty the phone value is returned as it is.
     */
    public String getDisplayName() {
        String name = getRealName();
        if (StringUtils.isEmpty(name)) {
            name = getNikeName();
        }
        if (StringUtils.isEmpty(name)) {
            name = getPhone();
        }
        return name;
    }

    /**
     * Only the exact codes MAN and WOMEN map to the male and female labels; any other value, null
     * included, gives an empty string.
     */
    public String getSexName() {
        if ("MAN".equals(sex)) {
            return "男";
        } else if ("WOMEN".equals(sex)) {
            return "女";
        }
        return "";
    }

    public Integer getAge() {
        // Unboxes an unset age to 0, so this getter cannot tell an unset age from 0.
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSalesmanCodeUrl() {
        return salesmanCodeUrl;
    }

    public void setSalesmanCodeUrl(String salesmanCodeUrl) {
        this.salesmanCodeUrl = salesmanCodeUrl;
    }

    public String getOrganizationEmployeeId() {
        return organizationEmployeeId;
    }

    public void setOrganizationEmployeeId(String organizationEmployeeId) {
        this.organizationEmployeeId = organizationEmployeeId;
    }

    public String getWyAccid() {
        return wyAccid;
    }

    public void setWyAccid(String wyAccid) {
        this.wyAccid = wyAccid;
    }

    public String getWyToken() {
        return wyToken;
    }

    public void setWyToken(String wyToken) {
        this.wyToken = wyToken;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getLiveInType() {
        return liveInType;
    }

    public void setLiveInType(String liveInType) {
        this.liveInType = liveInType;
    }

    public String getLiveInTypeName() {
        return liveInTypeName;
    }

    public void setLiveInTypeName(String liveInTypeName) {
        this.liveInTypeName = liveInTypeName;
    }
}
