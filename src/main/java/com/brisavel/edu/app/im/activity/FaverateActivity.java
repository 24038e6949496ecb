/*
 * Lets the user pick teaching subjects from a list loaded from the server, shown as selectable
 * tags. Save joins the chosen ids and names with commas and returns them to the caller under
 * result code 1188. getDate fills list once from onCreate. The selected tag positions index into
 * that same list, so the adapter and list must stay in step.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.faverate.presenter.IFaveratePresenter;
import com.brisavel.edu.app.im.bean.SubjectModel;
import com.brisavel.edu.app.main.FrgManager;
import com.lib.utils.AppToast;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FaverateActivity extends AppCompatActivity implements View.OnClickListener {
    private TagFlowLayout tags_tfl;
    private MTagAdapter adapter;
    private Context mContext;
    private LoadingView loadingView;
    private String pullType = "pulldown";
    private MmkvCache iMmkvCache;
    private ImageView back_iv;
    private TextView title_tv;
    private TextView save_btn;
    private int select_num;
    /**
     * Filled only by getDate. Tag positions from tags_tfl are indexes into it.
     */
    private List<SubjectModel.ObjBean> list = new ArrayList<>();
    private LinearLayout container_ll;
    private IFaveratePresenter faveratePresenter;
    private FrgManager frgManager;
    private View emptyView;
    private TextView tv_header_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_faverate);
        mContext = this;
        InitView();
        getDate();
    }

    private void getDate() {

        HttpParams httpParams = new HttpParams();
        // Requests all subjects for the cached user's id.
        httpParams.put("studentId", iMmkvCache.getUser().getId());
        OkGo.<String>post("http://app.music-edu.example/musicProject/phone/subjectAndClassHourBind/queryAllSubjectDataList.do")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        AppToast.show(FaverateActivity.this, "接口错误");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            SubjectModel subjectModel = JSON.parseObject(response.body(), SubjectModel.class);
                            if (subjectModel.getStatus().equals("success")) {

                                if (subjectModel.getObj() != null && subjectModel.getObj().size() > 0) {
                                    for (int i = 0; i < subjectModel.getObj().size(); i++) {
                                        list.add(subjectModel.getObj().get(i));
                                    }

                                }
                            }
                            // The adapter is attached even when the status is not "success", so
                            // the layout shows whatever list holds, possibly nothing. The loading
                            // view is hidden only on this path.
                            adapter = new MTagAdapter();
                            tags_tfl.setAdapter(adapter);
                            adapter.setList(list);
                            adapter.notifyDataChanged();
                            loadingView.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks up every view by id. It hides the share button and the empty-result view and registers
     * this activity for the back and save clicks.
     */
    private void InitView() {
        iMmkvCache = new MmkvCache();
        back_iv = (ImageView) findViewById(R.id.back_iv);
        tv_header_share = (TextView) findViewById(R.id.tv_header_share);
        tv_header_share.setVisibility(View.GONE);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("教学学科");
        tags_tfl = (TagFlowLayout) findViewById(R.id.tags_tfl);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        container_ll = (LinearLayout) findViewById(R.id.container_ll);
        emptyView = findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        save_btn = (TextView) findViewById(R.id.save_btn);
        back_iv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_iv) {
            finish();
        } else if (viewId == R.id.save_btn) {
            String id = "";
            String name = "";
            // Builds comma-separated ids and names in the order the selected set iterates. For
            // example, positions 0 and 2 with ids 5 and 9 and texts "A" and "C" give id "5,9" and
            // name "A,C". With nothing selected, both are empty strings.
            for (int s : tags_tfl.getSelectedList()) {
                if (id.length() == 0) {
                    id = id + list.get(s).getId();
                    name = name + list.get(s).getText();
                } else {
                    id = id + "," + list.get(s).getId();
                    name = name + "," + list.get(s).getText();
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", name);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The caller has to check for 1188, not RESULT_OK, to read the "id" and "name" extras.
            setResult(1188, intent);
            finish();
        }
    }

    /**
     * Inflates one TextView per subject from view_faverate_tag and sets the subject's text on it.
     * mContext is set in onCreate before any adapter exists.
     */
    class MTagAdapter extends TagAdapter<SubjectModel.ObjBean> {
        @Override
        public View getView(FlowLayout parent, int position, SubjectModel.ObjBean o) {
            TextView view = (TextView) View.inflate(mContext, R.layout.view_faverate_tag, null);
            view.setText(o.getText());
            return view;
        }
    }
}
