/*
 * Holds one user's profile and login fields and passes them between Android components as a
 * Parcelable. The protected Parcel constructor and writeToParcel read and write the same fields in
 * the same order, with a presence byte before age and a single byte for lockout, and CREATOR hands
 * that constructor to the platform. Several getters turn a null or empty value into "" and getAge
 * turns null into 0, so callers of those getters never see null. getSexName and getDisplayName
 * build display text from the stored fields.
 */
package com.brisavel.edu.app.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lib.utils.StringUtils;

public class NewUser implements Parcelable {

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild a
     * NewUser from the bytes writeToParcel produced, and newArray to size typed arrays.
     */
    public static final Creator<NewUser> CREATOR = new Creator<NewUser>() {
        @Override
        public NewUser createFromParcel(Parcel in) {
            return new NewUser(in);
        }

        @Override
        public NewUser[] newArray(int size) {
            return new NewUser[size];
        }
    };

    /**
     * TextUtils.isEmpty is true for both null and "", so this returns "" in place of null.
     * getRegionId, getWyAccid, getWyToken, getOrganizationEmployeeId and getId follow the same
     * rule, while the other String getters pass null through unchanged.
     */
    public String getLiveInTypeName(){
        if (TextUtils.isEmpty(liveInTypeName)) return "";
        return liveInTypeName;
    }

    public void setLiveInTypeName(String liveInTypeName) {
        this.liveInTypeName = liveInTypeName;
    }

    public String getRegionId() {
        if (TextUtils.isEmpty(regionId)) return "";
        return regionId;
    }

    public String getWyAccid() {
        if (TextUtils.isEmpty(wyAccid)) return "";
        return wyAccid;
    }

    public void setWyAccid(String wyAccid) {
        this.wyAccid = wyAccid;
    }

    public String getWyToken() {
        if (TextUtils.isEmpty(wyToken)) return "";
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

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanCodeUrl() {
        return salesmanCodeUrl;
    }

    public void setSalesmanCodeUrl(String salesmanCodeUrl) {
        this.salesmanCodeUrl = salesmanCodeUrl;
    }

    public String getOrganizationEmployeeId() {
        if (TextUtils.isEmpty(organizationEmployeeId)) return "";
        return organizationEmployeeId;
    }

    public void setOrganizationEmployeeId(String organizationEmployeeId) {
        this.organizationEmployeeId = organizationEmployeeId;
    }

    public String getOrganizationEmployeeUserName() {
        return organizationEmployeeUserName;
    }

    public void setOrganizationEmployeeUserName(String organizationEmployeeUserName) {
        this.organizationEmployeeUserName = organizationEmployeeUserName;
    }

    public String getOrganizationEmployeeRealName() {
        return organizationEmployeeRealName;
    }

    public void setOrganizationEmployeeRealName(String organizationEmployeeRealName) {
        this.organizationEmployeeRealName = organizationEmployeeRealName;
    }

    public String getId() {
        if (TextUtils.isEmpty(id)) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Unboxes to 0 when age is null, so callers can't tell a missing age from an age of 0. The
     * field itself stays null and is parcelled as absent.
     */
    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Maps the stored code to a label by exact, case-sensitive match: "MAN" and "WOMEN" give their
     * labels, while null or any other value, such as "man", gives "".
     */
    public String getSexName(){
        if (sex != null){
            if (sex.equals("MAN")){
                return "男";
            }else if (sex.equals("WOMEN")){
                return "女";
            }
        }
        return "";
    }

    /**
     * Falls back from real name to nickname to phone, moving on whenever StringUtils.isEmpty
     * holds. For example, realName "" and nikeName "Tom" gives "Tom". If the first two are empty,
     * the phone value is returned as is, which may itself be null.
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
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

    public String getMusicalInstrumentsDataText() {
        return musicalInstrumentsDataText;
    }

    public void setMusicalInstrumentsDataText(String musicalInstrumentsDataText) {
        this.musicalInstrumentsDataText = musicalInstrumentsDataText;
    }

    public boolean isLockout() {
        return lockout;
    }

    public void setLockout(boolean lockout) {
        this.lockout = lockout;
    }

    private String id;
    private String realName;
    private String nikeName;
    private Integer age;
    private String sex;
    private String phone;
    private String headPortrait;
    private String address;
    private String introduce;
    private String studentClass;
    private String studentClassId;
    private String musicalInstrumentsDataText;
    private String salesmanId;
    private String salesmanCodeUrl;
    private String regionId;
    private String regionName;
    private String school;

    /**
     * These "" initializers run before the Parcel constructor body, which then overwrites them
     * with whatever was read. After unparcelling they can therefore be null, and only
     * getOrganizationEmployeeId of the three guards against that.
     */
    private String organizationEmployeeId = "";
    private String organizationEmployeeUserName = "";
    private String organizationEmployeeRealName = "";

    private String wyAccid;
    private String wyToken;
    private String auditStatus;

    private String liveInTypeName;
    private String liveInType;

    private boolean lockout;
    private String loginName;
    private String password;

    /**
     * Must read exactly the sequence writeToParcel writes. Adding, removing or reordering a field
     * on one side without the other shifts every later read onto the wrong value.
     */
    protected NewUser(Parcel in) {
        id = in.readString();
        realName = in.readString();
        nikeName = in.readString();
        // A zero flag byte marks a null age, matching the flag written in writeToParcel. The int
        // follows only when the flag is nonzero, so the flag must be read first.
        if (in.readByte() == 0) {
            age = null;
        } else {
            age = in.readInt();
        }
        sex = in.readString();
        phone = in.readString();
        headPortrait = in.readString();
        address = in.readString();
        introduce = in.readString();
        studentClass = in.readString();
        studentClassId = in.readString();
        musicalInstrumentsDataText = in.readString();
        salesmanId = in.readString();
        salesmanCodeUrl = in.readString();
        regionId = in.readString();
        regionName = in.readString();
        school = in.readString();
        organizationEmployeeId = in.readString();
        organizationEmployeeUserName = in.readString();
        organizationEmployeeRealName = in.readString();
        wyAccid = in.readString();
        wyToken = in.readString();
        auditStatus = in.readString();
        liveInTypeName = in.readString();
        liveInType = in.readString();
        // lockout travels as one byte, and any nonzero value means true.
        lockout = in.readByte() != 0;
        loginName = in.readString();
        password = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. studentClassId sits
     * between studentClass and musicalInstrumentsDataText, even though its accessors are declared
     * at the end of the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
        dest.writeString(nikeName);
        // Writes 0 for a null age, or 1 followed by the int, so a null age survives the round trip
        // instead of becoming 0.
        if (age == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(age);
        }
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(headPortrait);
        dest.writeString(address);
        dest.writeString(introduce);
        dest.writeString(studentClass);
        dest.writeString(studentClassId);
        dest.writeString(musicalInstrumentsDataText);
        dest.writeString(salesmanId);
        dest.writeString(salesmanCodeUrl);
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(school);
        dest.writeString(organizationEmployeeId);
        dest.writeString(organizationEmployeeUserName);
        dest.writeString(organizationEmployeeRealName);
        dest.writeString(wyAccid);
        dest.writeString(wyToken);
        dest.writeString(auditStatus);
        dest.writeString(liveInTypeName);
        dest.writeString(liveInType);
        dest.writeByte((byte) (lockout ? 1 : 0));
        dest.writeString(loginName);
        dest.writeString(password);
    }

    /**
     * Unlike getId, this returns the raw field and can return null.
     */
    public String getStudentClassId() {
        return studentClassId;
    }

    public void setStudentClassId(String studentClassId) {
        this.studentClassId = studentClassId;
    }
}
