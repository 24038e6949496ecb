/*
 * Fetches the personal-info data in one GET with the cached student id and maps it into a MyBean.
 * It then pushes rank, favourite instruments and pass rates to the view. Progress is only hidden
 * here, in onFinish; nothing in this class shows it.
 */
package com.brisavel.edu.app.my.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.my.bean.MyBean;
import com.brisavel.edu.app.my.presenter.IMypresenter;
import com.brisavel.edu.app.my.view.IMyView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 我的：测评总分、次数、排名、通过率和擅长的乐器
 */
public class MyPresenter implements IMypresenter {
    private static final String MY_INFO_URL = "http://app.example/musicProject/phone/my/myInfo.do";
    private final IMyView myView;

    public MyPresenter(Context context, IMyView myView) {
        this.myView = myView;
    }

    @Override
    public void loadMyInfo() {
        OkGo.<String>get(MY_INFO_URL).tag(MY_INFO_URL).params("studentId", new MmkvCache().getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        if (result.getCode() > 0 && result.getData() != null) {
                            MyBean bean = result.getData().toJavaObject(MyBean.class);
                            // Only the ranking is turned into text here, by string concatenation.
                            myView.setRankInfo(bean.getTotalScore(), bean.getTestTimes(), "" + bean.getRanking());
                            // A null instrument list stays null; otherwise it is copied into an
                            // array.
                            String[] names = bean.getGoodInstruments() == null ? null : bean.getGoodInstruments().toArray(new String[0]);
                            // The count is the array length as text; for example, two instruments
                            // give "2" and a null list gives "0".
                            myView.setFaverates(names, "" + (names == null ? 0 : names.length));
                            myView.setPassPercenter(bean.getAccuracyRatePassing(), bean.getRhythmRatePassing(), bean.getComprehensiveRatePassing());
                        }
                        // Reported for every successful response, including codes that skipped the
                        // setters.
                        myView.result(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure is reported as -1 with a fixed message.
                        myView.result(-1, "网络问题,请重试");
                    }

                    @Override
                    public void onFinish() {
                        myView.hideProgress();
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag(MY_INFO_URL);
    }
}
