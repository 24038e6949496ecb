/*
 * Presenter contract: load list data, restarting or continuing paging by pull type.
 */
package com.brisavel.edu.app.videoxc.service;

import com.brisavel.edu.app.base.IPresenter;

public interface VideoXcPresenterService extends IPresenter {

    void loadScores(String pullType);

}
