/*
 * Holds the home page reply: a status, a member flag, and an ObjBean that gathers three strings,
 * the flash sale timer and ten section lists, from courses and menus to live shows, articles and
 * services. Each section is its own nested class of strings, ints and booleans. The flash sale
 * goods reuse the recommended goods class of the flash sale page. Every field is public and also
 * has a getter, so the data can be read either way.
 */
package com.brisavel.edu.app.bean;

import com.brisavel.edu.app.spike.mode.FirstKillModel;

import java.util.List;

/**
 * 首页数据（/phone/appIndex/homePage.do）
 */
public class NewHomeBean {
    public String status;
    /**
     * isMember sits beside obj, not inside it, and reads false unless set.
     */
    public boolean isMember;
    /**
     * obj is null when the reply has no obj, so check it before calling any getter on it.
     */
    public ObjBean obj;

    public String getStatus() { return status; }
    public boolean isMember() { return isMember; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        /**
         * Three strings share one declaration, and each stays null unless the reply sets it.
         */
        public String winPopMsg, shopWinPopMsg, activityKey;
        public FlashSaleRuleDataBean flashSaleRuleData;
        /**
         * Each list stays null when its section is not set, so check it before iterating or sizing
         * an adapter.
         */
        public List<PhoneCurriculumDataBean> phoneCurriculumData;
        public List<ZxjyYsszcpBaseDataListBean> zxjyYsszcpBaseDataList;
        public List<HomePageFunctionalModuleListBean> homePageFunctionalModuleList;
        /**
         * Its items are GoodsSeckillsBean, whose fields all come from the flash sale page's
         * recommended goods class.
         */
        public List<GoodsSeckillsBean> goodsSeckill;
        public List<GoodsHotBean> goodsHot;
        public List<HomePageMenuBaseDataListBean> homePageMenuBaseDataList;
        public List<CarouselFigureListBean> carouselFigureList;
        public List<LiveListBean> liveList;
        public List<ArticleListBean> articleList;
        public List<OrganizationServeHomeDataListBean> organizationServeHomeDataList;

        public String getWinPopMsg() { return winPopMsg; }
        public String getShopWinPopMsg() { return shopWinPopMsg; }
        public String getActivityKey() { return activityKey; }
        public FlashSaleRuleDataBean getFlashSaleRuleData() { return flashSaleRuleData; }
        public List<PhoneCurriculumDataBean> getPhoneCurriculumData() { return phoneCurriculumData; }
        public List<ZxjyYsszcpBaseDataListBean> getZxjyYsszcpBaseDataList() { return zxjyYsszcpBaseDataList; }
        public List<HomePageFunctionalModuleListBean> getHomePageFunctionalModuleList() { return homePageFunctionalModuleList; }
        public List<GoodsSeckillsBean> getGoodsSeckill() { return goodsSeckill; }
        public List<GoodsHotBean> getGoodsHot() { return goodsHot; }
        public List<HomePageMenuBaseDataListBean> getHomePageMenuBaseDataList() { return homePageMenuBaseDataList; }
        public List<CarouselFigureListBean> getCarouselFigureList() { return carouselFigureList; }
        public List<LiveListBean> getLiveList() { return liveList; }
        public List<ArticleListBean> getArticleList() { return articleList; }
        public List<OrganizationServeHomeDataListBean> getOrganizationServeHomeDataList() { return organizationServeHomeDataList; }

        public static class FlashSaleRuleDataBean {
            /**
             * residualTime is a primitive long and reads 0 when unset.
             */
            public long residualTime;

            public long getResidualTime() { return residualTime; }
        }

        /** 推荐课程 */
        public static class PhoneCurriculumDataBean {
            /**
             * pageUrl is kept beside the course id and name. chaptersNum and studyNumber are ints
             * and read 0 when unset.
             */
            public String curriculumId, courseName, coverPhotoUrl, lecturerRealName, pageUrl;
            public int chaptersNum, studyNumber;

            public String getCurriculumId() { return curriculumId; }
            public String getCourseName() { return courseName; }
            public String getCoverPhotoUrl() { return coverPhotoUrl; }
            public String getLecturerRealName() { return lecturerRealName; }
            public String getPageUrl() { return pageUrl; }
            public int getChaptersNum() { return chaptersNum; }
            public int getStudyNumber() { return studyNumber; }
        }

        /** 在线教育 / 艺术素质测评入口 */
        public static class ZxjyYsszcpBaseDataListBean {
            public String id, name, iocImg;
            /**
             * The getter for isMemberLook is isIsMemberLook here and in the menu bean, but
             * isMemberLook in the module bean, so use each class's own name.
             */
            public boolean isMemberLook;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getIocImg() { return iocImg; }
            public boolean isIsMemberLook() { return isMemberLook; }
        }

        /** 功能模块，layoutScale：0 标题行，1 整行，2 半行 */
        public static class HomePageFunctionalModuleListBean {
            public String id, name, iocImg, headerTitle, modelLabelBackgroundColor;
            /**
             * layoutScale is a primitive int, so an unset value reads 0, the same as an explicit
             * 0.
             */
            public int layoutScale;
            public boolean isMemberLook;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getIocImg() { return iocImg; }
            public String getHeaderTitle() { return headerTitle; }
            /**
             * headerTitle and layoutScale are the only setters declared in NewHomeBean, so code
             * can rewrite a module's heading and layout after loading.
             */
            public void setHeaderTitle(String headerTitle) { this.headerTitle = headerTitle; }
            public String getModelLabelBackgroundColor() { return modelLabelBackgroundColor; }
            public int getLayoutScale() { return layoutScale; }
            public void setLayoutScale(int layoutScale) { this.layoutScale = layoutScale; }
            public boolean isMemberLook() { return isMemberLook; }
        }

        /** 秒杀商品：与秒杀页推荐商品同形 */
        public static class GoodsSeckillsBean extends FirstKillModel.ObjBean.RecommendGoodsBean {
        }

        /** 爆款商品 */
        public static class GoodsHotBean {
            /**
             * price is text, so parse it before any arithmetic.
             */
            public String goodsId, goodsItemId, name, imgs, price;

            public String getGoodsId() { return goodsId; }
            public String getGoodsItemId() { return goodsItemId; }
            public String getName() { return name; }
            public String getImgs() { return imgs; }
            public String getPrice() { return price; }
        }

        /** 菜单九宫格 */
        public static class HomePageMenuBaseDataListBean {
            /**
             * The menu entry names its image iconImg, while the other sections use iocImg or imgs.
             */
            public String id, title, iconImg;
            public boolean isMemberLook;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getIconImg() { return iconImg; }
            public boolean isIsMemberLook() { return isMemberLook; }
        }

        /** 轮播图 */
        public static class CarouselFigureListBean {
            /**
             * All six carousel values are strings, including clickJumpType, so compare it as text.
             */
            public String id, title, imgURL, linkUrl, clickJumpType, jumpKey;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getImgURL() { return imgURL; }
            public String getLinkUrl() { return linkUrl; }
            public String getClickJumpType() { return clickJumpType; }
            public String getJumpKey() { return jumpKey; }
        }

        /** 直播 */
        public static class LiveListBean {
            /**
             * liveNoticeState is text, so compare it as a string.
             */
            public String liveNoticeId, title, coverUrl, liveNoticeState;

            public String getLiveNoticeId() { return liveNoticeId; }
            public String getTitle() { return title; }
            public String getCoverUrl() { return coverUrl; }
            public String getLiveNoticeState() { return liveNoticeState; }
        }

        /** 资讯 */
        public static class ArticleListBean {
            /**
             * contentType is a string, so compare it as text.
             */
            public String id, title, subTitle, articleImgUrl, contentType;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getSubTitle() { return subTitle; }
            public String getArticleImgUrl() { return articleImgUrl; }
            public String getContentType() { return contentType; }
        }

        /** 研学服务 */
        public static class OrganizationServeHomeDataListBean {
            /**
             * imgs is one string, as in the list reply, and servePeopleNumber reads 0 when unset.
             */
            public String id, name, imgs;
            public int servePeopleNumber;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getImgs() { return imgs; }
            public int getServePeopleNumber() { return servePeopleNumber; }
        }
    }
}
