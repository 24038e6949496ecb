/*
 * Driven by Home_Modify_Presenter: progress shows, the banner and article setters run on success,
 * result reports the code, then progress hides.
 */
package com.brisavel.edu.app.main.view;

import android.view.View;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.Home_Modify_Bean;

import java.util.List;

public interface IHomeModifyView extends IView {
    void showProgress();

    void hideProgress();

    void setBanner(List<Home_Modify_Bean.HomeBannerData> bannerList);

    void setInformation(List<Home_Modify_Bean.HomeInformationData> informationList);

    /** 首页内容的根视图 */
    View getBaseView();
}
