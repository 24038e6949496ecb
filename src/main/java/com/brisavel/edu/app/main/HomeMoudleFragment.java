/*
 * Shows the home-page function modules in a two-column grid and puts member-only modules behind a
 * VIP dialog. Each onResume fetches the module list with the student id and app version, replaces
 * the contents of the shared modules list and refreshes the adapter; the member flag from the same
 * response decides what a tap does. A tap on an open module starts HomeMoudleActivity with the
 * module id; otherwise the dialog offers a PaySelectNewFragment. Requests are tagged with TAG so
 * onDestroyView can cancel those still pending.
 */
package com.brisavel.edu.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.adapter.HomeThreeAdapter;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.test.dialog.VipDialog;
import com.brisavel.edu.app.util.Common;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tab「服务」：首页功能模块列表，会员或非会员可看的模块打开HomeMoudleActivity，其余弹出开通会员提示
 */
public class HomeMoudleFragment extends BaseFragment {
    public static final String TAG = HomeMoudleFragment.class.getName();
    /**
     * Handed to the adapter by reference, so it is changed in place and never reassigned.
     */
    private final List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> modules = new ArrayList<>();
    private HomeThreeAdapter adapter;
    private TextView empty_tv;
    /**
     * Stays false until the first successful response, so early taps on member-only modules show
     * the dialog.
     */
    private boolean isMember;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_moudle, container, false);
        empty_tv = view.findViewById(R.id.empty_tv);
        RecyclerView rv = view.findViewById(R.id.rv_moudle);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A layout scale of 2 takes one of the two spans (half width); any other value
                // takes the full row.
                return modules.get(position).getLayoutScale() == 2 ? 1 : 2;
            }
        });
        rv.setLayoutManager(manager);
        adapter = new HomeThreeAdapter(modules, getActivity());
        rv.setAdapter(adapter);
        FrgManager frgManager = new FrgManager(requireActivity());
        // Built once per view; its confirm button pushes the payment selection fragment through
        // frgManager, and cancel does nothing.
        VipDialog vipDialog = VipDialog.getInstance(new VipDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
                frgManager.add(new PaySelectNewFragment(), PaySelectNewFragment.TAG);
            }

            @Override
            public void onCancleClicked() {
            }
        });
        adapter.setOnItemClickListener((v, position) -> {
            // The module opens when the user is a member or the module is not member-only.
            if (isMember || !modules.get(position).isMemberLook()) {
                Intent intent = new Intent(getContext(), HomeMoudleActivity.class);
                intent.putExtra("id", modules.get(position).getId());
                startActivity(intent);
            } else {
                vipDialog.show(frgManager.getFManager(), "Dialogvip");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the list and member flag are refreshed whenever the
        // fragment comes back into view.
        OkGo.<String>get("http://app.example/musicProject/phone/appIndex/homePage.do")
                .params("studentId", new MmkvCache().getUserId())
                .params("version", Common.getAppVersionName(getActivity()))
                .tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewHomeBean bean = JSON.parseObject(response.body(), NewHomeBean.class);
                        // Skips responses that fail to parse, lack the success status, or arrive
                        // after the view is gone.
                        if (bean == null || !"success".equals(bean.getStatus()) || getView() == null) {
                            return;
                        }
                        isMember = bean.isMember();
                        // Clearing first makes a refresh replace rather than append; a null module
                        // list leaves the grid empty and shows the empty text.
                        modules.clear();
                        if (bean.getObj().getHomePageFunctionalModuleList() != null) {
                            modules.addAll(bean.getObj().getHomePageFunctionalModuleList());
                        }
                        adapter.notifyDataSetChanged();
                        empty_tv.setVisibility(modules.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending home-page requests so their callbacks do not reach a destroyed view.
        OkGo.getInstance().cancelTag(TAG);
    }
}
