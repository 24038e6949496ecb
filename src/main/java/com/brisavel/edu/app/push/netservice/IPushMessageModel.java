/*
 * Declares the model call that fetches one page of push messages for a user.
 */
package com.brisavel.edu.app.push.netservice;

import com.brisavel.edu.app.base.IModel;

/**
 * @desc 推送消息 model 接口
 */

public interface IPushMessageModel extends IModel {

    void loadPushMessage(int pageIndex,int pageSize,String userId);
}
