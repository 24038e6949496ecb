/*
 * Carries one student's evaluation report as plain text. It holds teacher and course details,
 * learning progress and credits, one test's score and result, and three ability categories:
 * comprehensive, accuracy and rhythm. Each category has a paper count, score, pass type, comment
 * and a separate total. Every field is a String with a plain getter and setter and no checks, so
 * numbers, times and icons pass through unparsed. No constructor is declared, so a new instance
 * has every field null until a setter runs.
 */
package com.brisavel.edu.app.bean;

/**
 * equals and hashCode are not overridden, so two reports holding the same values are still
 * different map keys.
 */
public class CePingNew02Bean  { 
 
	/**协助教师头像*/
	private String teacherAvatar;
	/**协助教师姓名*/
	private String teacherName;
	/**课程名称*/
	private String courseName;
	/**学习时长*/
	private String learningDuration;
	/**学习进度*/
	private String rateOfLearning;
	/**课程学分结果*/
	private String courseCredit_resultOfGrades;
	/**课程学分结果图标*/
	private String courseCredit_resultOfGradesIcon;
	/**课程学分*/
	private String courseCredit;
	/**老师评语*/
	private String learningComments;
	/**我的选修课程*/
	private String myElectiveCourses;
	/**我的选修课程*/
	private String myElectiveCourses_kz;
	/**我的总学分*/
	private String myCredits;
	/**我的学分结果*/
	private String myCredits_resultOfGrades;
	/**我的学分结果图标*/
	private String myCredits_resultOfGradesIcon;
	/**学习总分*/
	private String totalScore;
	/**用户的id*/
	private String id;
	/**用户头像*/
	private String headPortrait;
	/**真实姓名*/
	private String realName;
	/**昵称*/
	private String nikeName;
	/**学号*/
	private String studentID;
	/**学校*/
	private String school;
	/**行政班*/
	private String studentClass;
	/**
	 * No format is enforced on the date text, so any sorting or display of it must parse it first.
	 */
	private String testDate;
	/**
	 * Nothing ties this total to test_score below. For example, a score of "120" with a total of
	 * "100" is accepted as is.
	 */
	private String test_scoreAll;//成绩总分
	private String testPaperName;
	/**
	 * The achievement value, its text form and its icon are three unlinked fields, and setting one
	 * leaves the other two unchanged.
	 */
	private String test_achievement;
	private String test_achievementStr;
	private String test_achievementIcon;
	private String test_score;
	/**
	 * The result and its icon are set separately, so a caller changing one must also set the other
	 * to keep them matching.
	 */
	private String test_resultOfGrades;
	private String test_resultOfGradesIcon;
	
	
	/**课程id*/
	private String curriculumId;
	/**
	 * The count is kept as text, so "3" and "03" are both stored unchanged, and any arithmetic
	 * needs a parse.
	 */
	private String testTimes;
	
	/**
	 * Only the rhythm category has a record id; the comprehensive and accuracy groups have no such
	 * field.
	 */
	private String rhythmTestRecordId;
	/**
	 * The comprehensive, accuracy and rhythm groups share the same four-field layout, so code
	 * handling one category can be repeated for the others by swapping the prefix.
	 */
	private String comprehensiveTestPapeNum;
	private String comprehensiveTestPapeScore;
	private String comprehensiveDoPassType;
	private String comprehensiveTestPapeComment;
	
	private String accuracyTestPapeNum;
	private String accuracyTestPapeScore;
	private String accuracyDoPassType;
	private String accuracyTestPapeComment;
	
	private String rhythmTestPapeNum;
	private String rhythmTestPapeScore;
	private String rhythmDoPassType;
	private String rhythmTestPapeComment;
	
	/**综合能力总分*/
	private String comprehensiveTestPapeScoreAll;
	/***准确能力总分*/
	private String accuracyTestPapeScoreAll;
	/**节奏能力总分*/
	private String rhythmTestPapeScoreAll;
	
	
	/**
	 * The start time is stored as given, with no parsing or time zone.
	 */
	private String curriculumLearningStartTime;
	/**
	 * This field differs only in case from studentID above. They are separate fields with
	 * getStudentId and getStudentID, so filling one leaves the other null.
	 */
	private String studentId;

	/**
	 * This is independent of myElectiveCourses, although both carry the same label; setting one
	 * does not change the other.
	 */
	public String getMyElectiveCourses_kz() {
		return myElectiveCourses_kz;
	}

	public void setMyElectiveCourses_kz(String myElectiveCourses_kz) {
		this.myElectiveCourses_kz = myElectiveCourses_kz;
	}

	public String getCurriculumLearningStartTime() {
		return curriculumLearningStartTime;
	}

	public void setCurriculumLearningStartTime(String curriculumLearningStartTime) {
		this.curriculumLearningStartTime = curriculumLearningStartTime;
	}

	public String getRhythmTestPapeNum() {
		return rhythmTestPapeNum;
	}

	public void setRhythmTestPapeNum(String rhythmTestPapeNum) {
		this.rhythmTestPapeNum = rhythmTestPapeNum;
	}

	/**
	 * Each getter here returns exactly the reference its setter stored, or null if the setter
	 * never ran.
	 */
	public String getTest_scoreAll() {
		return test_scoreAll;
	}

	public void setTest_scoreAll(String test_scoreAll) {
		this.test_scoreAll = test_scoreAll;
	}

	

	/**
	 * Each category keeps its total apart from its score, for example a score of "45" against a
	 * total of "60". Neither value is checked against the other.
	 */
	public String getComprehensiveTestPapeScoreAll() {
		return comprehensiveTestPapeScoreAll;
	}

	public void setComprehensiveTestPapeScoreAll(
			String comprehensiveTestPapeScoreAll) {
		this.comprehensiveTestPapeScoreAll = comprehensiveTestPapeScoreAll;
	}

	public String getAccuracyTestPapeScoreAll() {
		return accuracyTestPapeScoreAll;
	}

	public void setAccuracyTestPapeScoreAll(String accuracyTestPapeScoreAll) {
		this.accuracyTestPapeScoreAll = accuracyTestPapeScoreAll;
	}

	public String getRhythmTestPapeScoreAll() {
		return rhythmTestPapeScoreAll;
	}

	public void setRhythmTestPapeScoreAll(String rhythmTestPapeScoreAll) {
		this.rhythmTestPapeScoreAll = rhythmTestPapeScoreAll;
	}

	public String getRhythmTestPapeScore() {
		return rhythmTestPapeScore;
	}

	public void setRhythmTestPapeScore(String rhythmTestPapeScore) {
		this.rhythmTestPapeScore = rhythmTestPapeScore;
	}

	public String getRhythmDoPassType() {
		return rhythmDoPassType;
	}

	public void setRhythmDoPassType(String rhythmDoPassType) {
		this.rhythmDoPassType = rhythmDoPassType;
	}

	public String getRhythmTestPapeComment() {
		return rhythmTestPapeComment;
	}

	public void setRhythmTestPapeComment(String rhythmTestPapeComment) {
		this.rhythmTestPapeComment = rhythmTestPapeComment;
	}

	public String getAccuracyTestPapeNum() {
		return accuracyTestPapeNum;
	}

	public void setAccuracyTestPapeNum(String accuracyTestPapeNum) {
		this.accuracyTestPapeNum = accuracyTestPapeNum;
	}

	public String getAccuracyTestPapeScore() {
		return accuracyTestPapeScore;
	}

	public void setAccuracyTestPapeScore(String accuracyTestPapeScore) {
		this.accuracyTestPapeScore = accuracyTestPapeScore;
	}

	public String getAccuracyDoPassType() {
		return accuracyDoPassType;
	}

	public void setAccuracyDoPassType(String accuracyDoPassType) {
		this.accuracyDoPassType = accuracyDoPassType;
	}

	public String getAccuracyTestPapeComment() {
		return accuracyTestPapeComment;
	}

	public void setAccuracyTestPapeComment(String accuracyTestPapeComment) {
		this.accuracyTestPapeComment = accuracyTestPapeComment;
	}

	public String getComprehensiveTestPapeNum() {
		return comprehensiveTestPapeNum;
	}

	public void setComprehensiveTestPapeNum(String comprehensiveTestPapeNum) {
		this.comprehensiveTestPapeNum = comprehensiveTestPapeNum;
	}

	public String getComprehensiveTestPapeScore() {
		return comprehensiveTestPapeScore;
	}

	public void setComprehensiveTestPapeScore(String comprehensiveTestPapeScore) {
		this.comprehensiveTestPapeScore = comprehensiveTestPapeScore;
	}

	public String getComprehensiveDoPassType() {
		return comprehensiveDoPassType;
	}

	public void setComprehensiveDoPassType(String comprehensiveDoPassType) {
		this.comprehensiveDoPassType = comprehensiveDoPassType;
	}

	public String getComprehensiveTestPapeComment() {
		return comprehensiveTestPapeComment;
	}

	public void setComprehensiveTestPapeComment(String comprehensiveTestPapeComment) {
		this.comprehensiveTestPapeComment = comprehensiveTestPapeComment;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	/**
	 * This record id has no link to curriculumId or testTimes, so each must be set on its own.
	 */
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

	/**
	 * The teacher's avatar is separate from headPortrait, which holds the student's picture, so
	 * filling one leaves the other null.
	 */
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

	/**
	 * The progress is stored as given, so "80%" and "0.8" are both accepted; a caller showing a
	 * bar must parse it.
	 */
	public String getRateOfLearning() {
		return rateOfLearning;
	}

	public void setRateOfLearning(String rateOfLearning) {
		this.rateOfLearning = rateOfLearning;
	}

	public String getCourseCredit_resultOfGradesIcon() {
		return courseCredit_resultOfGradesIcon;
	}

	public void setCourseCredit_resultOfGradesIcon(
			String courseCredit_resultOfGradesIcon) {
		this.courseCredit_resultOfGradesIcon = courseCredit_resultOfGradesIcon;
	}

	public String getCourseCredit_resultOfGrades() {
		return courseCredit_resultOfGrades;
	}

	public void setCourseCredit_resultOfGrades(String courseCredit_resultOfGrades) {
		this.courseCredit_resultOfGrades = courseCredit_resultOfGrades;
	}

	/**
	 * The per-course credit, the course credit result and its icon are independent of the totals
	 * under myCredits.
	 */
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
	 * id, studentId and studentID are three distinct fields, and a report may carry any mix of
	 * them set or null.
	 */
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

	/**
	 * The credit result and its icon are written through separate setters, so they stay consistent
	 * only if both are set together.
	 */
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

	/**
	 * totalScore is separate from test_scoreAll and from the three category totals, and no sum is
	 * computed from them.
	 */
	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	/**
	 * The test count comes back as the same text that setTestTimes stored.
	 */
	public String getTestTimes() {
		return testTimes;
	}

	public void setTestTimes(String testTimes) {
		this.testTimes = testTimes;
	}

	/**
	 * The test result and its icon mirror the credit result pairs above, each with its own setter.
	 */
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
