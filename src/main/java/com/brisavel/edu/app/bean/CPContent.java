/*
 * Holds the relative paths of server endpoints, the key names used for saved login state, and one
 * helper that records a logged-in user. saveUser writes the user's id and a logged-in flag through
 * the shared BaseApplication editor, then commits them.
 */
package com.brisavel.edu.app.bean;

import com.brisavel.edu.app.base.BaseApplication;

public class CPContent {
	public static final boolean ISDEBUG = false;
	/**
	 * The path constants below have no scheme or host, so they cannot be requested on their own.
	 */
	public static final String BASE_URL= "http://app.musicapp.example/musicProject/"; 
	public static final String LOGIN_URL = "phone/student/studentLogon.do";
	public static final String CEPING_URL = "phone/my/evaluationReport/myEvaluationReport.do";
	public static final String CEPING_02_URL = "phone/my/evaluationReport/myEvaluationReport_02.do";
	/** 密码重置**/
	public static final String RESET_PASSWORD_URL = "phone/student/updatePassword.do";
	/**确认验证码的Url*/
	public static final String CODE_YANZHENG_URL = "phone/student/validateCodeUpdatePassword.do";
	/**点击获取验证码**/
	public static final String GET_CODE_URL = "phone/student/sendValidateCode.do";
	/**点击获取忘记密码的验证码**/
	public static final String GET_FORGET_CODE_URL = "phone/student/sendValidateCodeUpdatePassword.do";
	public String RegistURL = "phone/student/register.do";
	public static String Password = "";
	/**
	 * UserId and IS_LOGIN are storage key names, not stored values, and saveUser writes under
	 * them. They are not final, so reassigning either one changes where later writes land.
	 */
	public static String UserId= "user_id";
	public static String IS_LOGIN= "is_login"; 
	public static final String USET_TYPE = "usettype";
	public static final String USET_OLD_TYPE = "user_old_type"; 
	public static String VirtualDeviceNumber = "";//虚拟设备号
	public static final String LOGIN_NAME = ""; //登录用户
	/**客服*/
	public static final String KE_FU_URL= "phone/onlineService/customerServiceMsg.do";
	public CPContent() {
		super();
	}
 

	public static void saveUser(CePingBean user) {
		
		// The id is read from the user before anything is written, so a null user throws here and
		// nothing is stored.
		BaseApplication.editor.putString(UserId, user.getId());
		BaseApplication.editor.putBoolean(IS_LOGIN, true);
		BaseApplication.editor.commit();
	}

	/** 返回获取验证码的路径 */
	public static CharSequence getBASE_URL() {
		return GET_CODE_URL;
	}

}
