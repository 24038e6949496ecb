/*
 * Implemented by both home presenters; cancelAllRequest is inherited from IPresenter.
 */
package com.brisavel.edu.app.main.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IHomePresenter extends IPresenter {
    /** 加载首页数据 */
    void loadDatas();

    /** 检查新版本，有新版本时提示下载安装 */
    void loadVersion();
}
