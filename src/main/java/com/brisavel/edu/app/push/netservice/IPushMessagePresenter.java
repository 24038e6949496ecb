package com.brisavel.edu.app.push.netservice;

import com.brisavel.edu.app.base.IPresenter;

/**
 * @desc 推送消息 Presenter接口
  */
public interface IPushMessagePresenter extends IPresenter {
    /**
     * 获取数据
     */
    void loadPushMessage(String type/*下拉pulldown/上拉pullup */);
}
