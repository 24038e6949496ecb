/*
 * Groups the data for one course page: top menu entries, carousel figures and a course list that
 * reuse NewHomeBean's nested item types, plus three KeChengDetail sections. Each section holds a
 * course name, id and chapter list. Getters and setters only store and return references, so the
 * lists are kept exactly as passed and are null until set.
 */
package com.brisavel.edu.app.pay.bean;

import com.brisavel.edu.app.bean.CanDanBean;
import com.brisavel.edu.app.bean.NewHomeBean;

import java.util.List;

public class KeChengBean {
    private List<CanDanBean> topMenu;
    private List<NewHomeBean.ObjBean.CarouselFigureListBean> carouselFigureList;
    private List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> xkcList;
    /**
     * kc_1, kc_2 and cnxh share one type, so every section has the same shape of course name,
     * curriculum id and chapters.
     */
    private KeChengDetail kc_1;
    private KeChengDetail kc_2;
    private KeChengDetail cnxh;

    public List<CanDanBean> getTopMenu() {
        return topMenu;
    }

    public void setTopMenu(List<CanDanBean> topMenu) {
        this.topMenu = topMenu;
    }

    public List<NewHomeBean.ObjBean.CarouselFigureListBean> getCarouselFigureList() {
        return carouselFigureList;
    }

    public void setCarouselFigureList(List<NewHomeBean.ObjBean.CarouselFigureListBean> carouselFigureList) {
        this.carouselFigureList = carouselFigureList;
    }

    public List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> getXkcList() {
        return xkcList;
    }

    public void setXkcList(List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> xkcList) {
        this.xkcList = xkcList;
    }

    public KeChengDetail getKc_1() {
        return kc_1;
    }

    public void setKc_1(KeChengDetail kc_1) {
        this.kc_1 = kc_1;
    }

    public KeChengDetail getKc_2() {
        return kc_2;
    }

    public void setKc_2(KeChengDetail kc_2) {
        this.kc_2 = kc_2;
    }

    public KeChengDetail getCnxh() {
        return cnxh;
    }

    public void setCnxh(KeChengDetail cnxh) {
        this.cnxh = cnxh;
    }

}
