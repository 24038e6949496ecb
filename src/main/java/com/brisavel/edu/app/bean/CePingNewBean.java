/*
 * Mutable data holder of 33 String fields, each read and written only through its own plain getter
 * and setter; no method computes, checks or converts anything. The fields are declared in two
 * blocks, one whose names mention course, teacher and test, and a later one whose names mention
 * the student, credits and test results; both blocks belong to the same instance. Every field
 * starts as null, so a getter returns null until its setter has run, and a setter stores whatever
 * it is given, including null or an empty string.
 */
package com.brisavel.edu.app.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * field at a time through setters; a half-filled instance is possible, and nothing records which
 * fields were set.
 */
public class CePingNewBean {


        /**
         * studentId here and studentID in the later block are two separate fields whose names
         * differ only in the case of one letter, each with its own accessor pair (getStudentId and
         * getStudentID); setting one leaves the other unchanged, so callers must read the one that
         * was actually filled.
         */
        private String studentId;
        private String rhythmTestRecordId;
        private String curriculumId;
        private String teacherAvatar;
        private String courseName;
        private String teacherName;
        private String learningDuration;
        private String rateOfLearning;
        /**
         * Stored apart from courseCredit_resultOfGrades on the next line, and no code keeps an
         * icon value in step with its result value, so a caller that changes one must set the
         * other too; the same holds for test_achievementIcon with test_achievement and for both
         * Icon fields in the later block.
         */
        private String courseCredit_resultOfGradesIcon;
        private String courseCredit_resultOfGrades;
        /**
         * Kept as text even where the name suggests a number, as also with test_score, totalScore
         * and testTimes; any arithmetic needs the caller to parse the string and handle null,
         * empty or non-numeric text itself.
         */
        private String courseCredit;
        private String learningComments;
        private String testPaperName;
        private String testDate;
        private String test_achievementIcon;
        private String test_achievement;
        /**
         * test_score, test_achievement and test_achievementStr are three independent strings; none
         * is derived from another, so each getter returns exactly what was last set on that field.
         */
        private String  test_score;
        private String  test_achievementStr;
        /**
         * myCredits sits in this first block while myCredits_resultOfGrades and its icon are
         * declared in the later block; they are plain separate fields and nothing here links their
         * values.
         */
        private String myCredits;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getRhythmTestRecordId() {
        return rhythmTestRecordId;
    }

    public void setRhythmTestRecordId(String rhythmTestRecordId) {
        this.rhythmTestRecordId = rhythmTestRecordId;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(String learningDuration) {
        this.learningDuration = learningDuration;
    }

    public String getRateOfLearning() {
        return rateOfLearning;
    }

    public void setRateOfLearning(String rateOfLearning) {
        this.rateOfLearning = rateOfLearning;
    }

    /**
     * Accessor names repeat the field name with its underscore; renaming a field or one of its
     * accessors changes the property name that any name-based binding uses, so field and accessors
     * should be renamed together.
     */
    public String getCourseCredit_resultOfGradesIcon() {
        return courseCredit_resultOfGradesIcon;
    }

    public void setCourseCredit_resultOfGradesIcon(String courseCredit_resultOfGradesIcon) {
        this.courseCredit_resultOfGradesIcon = courseCredit_resultOfGradesIcon;
    }

    public String getCourseCredit_resultOfGrades() {
        return courseCredit_resultOfGrades;
    }

    public void setCourseCredit_resultOfGrades(String courseCredit_resultOfGrades) {
        this.courseCredit_resultOfGrades = courseCredit_resultOfGrades;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(String courseCredit) {
        this.courseCredit = courseCredit;
    }

    public String getLearningComments() {
        return learningComments;
    }

    public void setLearningComments(String learningComments) {
        this.learningComments = learningComments;
    }

    public String getTestPaperName() {
        return testPaperName;
    }

    public void setTestPaperName(String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getTest_achievementIcon() {
        return test_achievementIcon;
    }

    public void setTest_achievementIcon(String test_achievementIcon) {
        this.test_achievementIcon = test_achievementIcon;
    }

    public String getTest_achievement() {
        return test_achievement;
    }

    public void setTest_achievement(String test_achievement) {
        this.test_achievement = test_achievement;
    }

    public String getTest_score() {
        return test_score;
    }

    public void setTest_score(String test_score) {
        this.test_score = test_score;
    }

    public String getTest_achievementStr() {
        return test_achievementStr;
    }

    public void setTest_achievementStr(String test_achievementStr) {
        this.test_achievementStr = test_achievementStr;
    }

    public String getMyCredits() {
        return myCredits;
    }

    public void setMyCredits(String myCredits) {
        this.myCredits = myCredits;
    }
    /**
     * Second field block, declared after the first block's accessors; placement does not matter to
     * the language, and like the first block these private fields are reached only through the
     * accessors below.
     */
    private String id;
    private String headPortrait;
    private String realName;
    private String  nikeName;
    /**
     * Separate from studentId in the first block; see the note there.
     */
    private String  studentID;
    private String school;
    private String  studentClass;
    private String  myElectiveCourses;
    private String  myCredits_resultOfGrades;
    private String myCredits_resultOfGradesIcon;
    /**
     * totalScore and testTimes are independent strings; no average or other value is computed from
     * them in this class.
     */
    private String  totalScore;
    private String  testTimes;
    private String test_resultOfGrades;
    private String test_resultOfGradesIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public String getMyElectiveCourses() {
        return myElectiveCourses;
    }

    public void setMyElectiveCourses(String myElectiveCourses) {
        this.myElectiveCourses = myElectiveCourses;
    }

    public String getMyCredits_resultOfGrades() {
        return myCredits_resultOfGrades;
    }

    public void setMyCredits_resultOfGrades(String myCredits_resultOfGrades) {
        this.myCredits_resultOfGrades = myCredits_resultOfGrades;
    }

    public String getMyCredits_resultOfGradesIcon() {
        return myCredits_resultOfGradesIcon;
    }

    public void setMyCredits_resultOfGradesIcon(String myCredits_resultOfGradesIcon) {
        this.myCredits_resultOfGradesIcon = myCredits_resultOfGradesIcon;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }

    public String getTest_resultOfGrades() {
        return test_resultOfGrades;
    }

    public void setTest_resultOfGrades(String test_resultOfGrades) {
        this.test_resultOfGrades = test_resultOfGrades;
    }

    public String getTest_resultOfGradesIcon() {
        return test_resultOfGradesIcon;
    }

    public void setTest_resultOfGradesIcon(String test_resultOfGradesIcon) {
        this.test_resultOfGradesIcon = test_resultOfGradesIcon;
    }
}
