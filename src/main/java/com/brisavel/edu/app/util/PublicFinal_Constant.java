/*
 * Collects preference keys, a broadcast action and one image option helper shared across screens.
 * The share and member keys name values stored in the SHARE_MSG_DATA file, and PublicMethod_Share
 * reads shareSubTitle and shareContentUrl from there.
 */
package com.brisavel.edu.app.util;

import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 公共常量：分享/会员信息保存在 SHARE_MSG_DATA 偏好文件中
 */
public class PublicFinal_Constant {
    /**
     * The name of the preference file that the keys below are read from.
     */
    public static final String SHARE_MSG_DATA = "share_msg_data";
    /** 分享或支付完成后通知测评页继续交卷的广播 */
    public static final String SHARE_OR_PAY_SCORE = "com.brisavel.edu.app.SHARE_OR_PAY_SCORE";

    public static final String isMember = "isMember";
    /** 1：由测评页跳去分享/支付，返回后需要交卷 */
    public static final String judge_share_pay_back = "judge_share_pay_back";
    /**
     * Saves a record id so the flow can be resumed after the share or pay round trip.
     */
    public static final String rhythmTestRecordId_save = "rhythmTestRecordId_save";

    public static final String shareTitle = "shareTitle";
    /**
     * Read as the share description by PublicMethod_Share.
     */
    public static final String shareSubTitle = "shareSubTitle";
    /**
     * Read as the share link by every share method in PublicMethod_Share except type 2.
     */
    public static final String shareContentUrl = "shareContentUrl";
    public static final String shareImgUrl = "shareImgUrl";
    public static final String shareTitle_home = "shareTitle_home";

    /**
     * Delegates to ImageOptionUtils, with defaultResId as the placeholder image.
     */
    public static DisplayImageOptions getHomeItemOptions(int defaultResId) {
        return ImageOptionUtils.getDisplayImageOptions(defaultResId);
    }
}
