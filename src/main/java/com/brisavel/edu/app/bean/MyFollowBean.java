/*
 * Mutable holder of seven strings, a Date and a raw List, filled either field by field through the
 * no-argument constructor and setters or all at once through the nine-argument constructor;
 * toString reports all nine fields.
 */
package com.brisavel.edu.app.bean;

import java.util.Date;
import java.util.List;

public class MyFollowBean {
    private String id;
    private Date followTime;
    private String oppositeId;
    private String realName;
    private String sexName;
    private String  headPortrait;
    private String introduce;
    /**
     * Raw List with package-private access, so its element type is not checked at compile time and
     * code in the same package can reach it without the accessors; the constructor and setter
     * store the caller's list reference and the getter hands back that same reference, so changes
     * to it show up in the bean.
     */
    List subjectNameList;

    @Override
    public String toString() {
        // Built by string concatenation, so null fields print as null and the Date and List use
        // their own toString; with only id set to "7" the text begins MyFollowBean{id='7',
        // followTime=null.
        return "MyFollowBean{" +
                "id='" + id + '\'' +
                ", followTime=" + followTime +
                ", oppositeId='" + oppositeId + '\'' +
                ", realName='" + realName + '\'' +
                ", sexName='" + sexName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", introduce='" + introduce + '\'' +
                ", subjectNameList=" + subjectNameList +
                '}';
    }

    /**
     * Parameter order puts nikeName between headPortrait and introduce; since seven parameters are
     * Strings, swapping two at a call site still compiles and stores values in the wrong fields.
     * The Date and List arguments are stored as given, not copied.
     */
    public MyFollowBean(String id, Date followTime, String oppositeId, String realName, String sexName, String headPortrait, String nikeName, String introduce, List subjectNameList) {
        this.id = id;
        this.followTime = followTime;
        this.oppositeId = oppositeId;
        this.realName = realName;
        this.sexName = sexName;
        this.headPortrait = headPortrait;
        this.nikeName = nikeName;
        this.introduce = introduce;
        this.subjectNameList = subjectNameList;
    }

    /**
     * Declared after the full constructor, yet still an ordinary instance field that the
     * constructor assigns and toString prints.
     */
    private String  nikeName;
    /**
     * Leaves every field null, including subjectNameList, so getSubjectNameList returns null until
     * a list is set.
     */
    public MyFollowBean (){

    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getFollowTime() {
        return followTime;
    }

    public void setFollowTime(Date followTime) {
        this.followTime = followTime;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List getSubjectNameList() {
        return subjectNameList;
    }

    public void setSubjectNameList(List subjectNameList) {
        this.subjectNameList = subjectNameList;
    }
}
