/*
 * Sits between the push message list screen and PushMessageModel, tracking the page number and a
 * busy flag. loadPushMessage turns the pull type into a page number, reads the user id from the
 * MMKV-backed cache and starts one model request. A call made while a request is pending only
 * stops the view's indicators. The model calls onResult, which clears the flag, updates the view
 * and, after a failed pull-up, rolls the page number back.
 */
package com.brisavel.edu.app.push.netservice.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.push.model.PushMessage;
import com.brisavel.edu.app.push.netservice.IPushMessageModel;
import com.brisavel.edu.app.push.netservice.IPushMessagePresenter;
import com.brisavel.edu.app.push.netservice.IPushMessageView;

import java.util.List;

public class PushMessagePresenter implements IPushMessagePresenter,  IModel.OnModelCallbackListener {
    private static String TAG = PushMessagePresenter.class.getName();
    private Context context;
    private IPushMessageView iPushMessageView;//当前页 view接口
    private IPushMessageModel iPushMessageModel;//model接口

    private int pageSize=10;//一页大小
    /**
     * Pages count from 1: "pulldown" resets to 1 and any other type moves to the next page.
     */
    private int pageIndex=1;//页码

    // 加载状态
    private boolean isLoading;
    private String pullType;

    private ICacheUser cacheUser;

    public PushMessagePresenter(Context context, IPushMessageView iPushMessageView) {
        this.context = context;
        this.iPushMessageView= iPushMessageView;
        iPushMessageModel = new PushMessageModel(this);
        cacheUser=new MmkvCache();
    }

    @Override
    public void loadPushMessage(String type) {
        // Only one request may be pending; an extra call just stops the view's refresh indicators
        // so they don't spin forever.
        if (isLoading) {
            iPushMessageView.finishRefreshing();
            return;
        }
        pullType=type;
        //分页——赋值页码
        if(pullType.equals("pulldown")) {
            pageIndex=1;
        } else {
            // After the first page (index 1), a pull-up asks for page 2.
            pageIndex=pageIndex+1;
        }

        // Cleared only in onResult, so a request that never calls back leaves every later load
        // blocked.
        isLoading = true;
        String userId = cacheUser.getUserId();
        iPushMessageModel.loadPushMessage(pageIndex, pageSize,userId);
    }

    @Override
    public void onResult( final Object data, int result, String msg) {
        isLoading=false;
        //停止滚动
        iPushMessageView.finishRefreshing();
        //隐藏加载转圈
        iPushMessageView.hideLoadingView();
        List<PushMessage> resultList=null;
        //请求返回的数据
        if(data!=null){
            resultList= (List<PushMessage>) data;
            //修改界面 adapter
            iPushMessageView.refreshAdapter(resultList);
        } else if (!"pulldown".equals(pullType) && pageIndex > 1) {
            // Undoes the increment for a failed pull-up: page 2 failing sets the index back to 1,
            // so the next pull-up retries page 2.
            pageIndex = pageIndex - 1;
        }
    }


    
    @Override
    public void cancelAllRequest(String... tag) {
        iPushMessageModel.cancelAllRequest();
    }
}
