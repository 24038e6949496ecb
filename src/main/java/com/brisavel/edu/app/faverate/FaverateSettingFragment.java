/*
 * Lets the user choose preferred instruments. It loads categories from the presenter and builds
 * one TagFlowLayout per category, preselecting items whose existence is "1". On save it collects
 * the selected item ids into a comma-separated string for the presenter. Each tag layout gets a
 * sequential view id from baseTagFlowViewId, and submit walks those ids to find the layouts again.
 * The presenter reports back through the progress callbacks and result; a positive code posts
 * FaverateEvent to FaverateFragment and closes this screen.
 */
package com.brisavel.edu.app.faverate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.event.FaverateEvent;
import com.brisavel.edu.app.faverate.bean.FaverateSettingListBean;
import com.brisavel.edu.app.faverate.presenter.IFaveratePresenter;
import com.brisavel.edu.app.faverate.presenter.impl.FaveratePresenter;
import com.brisavel.edu.app.faverate.view.IFaverateSettingView;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lib.utils.AppToast;
import com.lib.utils.event.EventManager;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.ProgressDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FaverateSettingFragment extends BaseFragment implements IFaverateSettingView {

    public static final String TAG = "FaverateSettingFragment";
    private Context mContext;
    private LinearLayout container_ll;
    private FrgManager frgManager;
    private ImageView back_iv;
    private TextView title_tv, save_btn;
    private View emptyView;
    private LoadingView loadingView;
    private IFaveratePresenter faveratePresenter;
    private String pullType = "pulldown";
    private int select_num;
    private ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frgManager = new FrgManager((MainActivity) mContext);
        faveratePresenter = new FaveratePresenter(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faverate_setting, container, false);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("我喜欢的乐器");

        TextView tv_header_share = (TextView) view.findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
            }
        });
        loadingView= (LoadingView) view.findViewById(R.id.loading_v);
        container_ll = (LinearLayout) view.findViewById(R.id.container_ll);
        emptyView = view.findViewById(R.id.noresult_view);
        // Stays hidden until setFaverateSettings finds that no category was added.
        emptyView.setVisibility(View.GONE);
        save_btn = (TextView) view.findViewById(R.id.save_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        save_btn.setOnClickListener(onClickListener);
        // The categories arrive later through setFaverateSettings.
        faveratePresenter.loadFaverateSettings();
    }


    @Override
    public void result(int code, String msg) {
        // A failed save (code 0 or below) keeps this screen open; the presenter has shown its
        // message. After a save the list is told to refresh and this screen closes, 1200 ms later.
        if (code <= 0) return;
        save_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                //通知喜好列表刷新
                FaverateEvent event = (FaverateEvent) EventManager.getEvent(FaverateFragment.class, "onEventReceived");
                EventBus.getDefault().post(event);
                // Popped only after the post, so the list refresh is already queued when this
                // screen closes.
                frgManager.popTopFrg();
            }
        }, 1200);
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and overwrites the field, so hideProgress dismisses only
        // the latest one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress being called before showProgress ever ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setFaverateSettings(FaverateSettingListBean faverateSettingListBean) {
        if (faverateSettingListBean != null) {
            List<FaverateSettingListBean.Obj> faverateSettingList = faverateSettingListBean.getObj();
            if (faverateSettingList != null) {
                for (int i = 0; i < faverateSettingList.size(); i++) {
                    // Inflates one item view per category, holding a title and a tag layout.
                    View view = View.inflate(mContext, R.layout.fragment_faverate_setting_item, null);
                    TextView class_title_tv = (TextView) view.findViewById(R.id.class_title_tv);
                    TagFlowLayout tags_tfl = (TagFlowLayout) view.findViewById(R.id.tags_tfl);
                    // Ids are assigned in order: the first category gets 1 and the second gets 2.
                    // After three categories the counter is 4, and submit scans ids 1 to 3.
                    tags_tfl.setId(baseTagFlowViewId++);
                    // Limits selection to 3 tags per category; submit also checks the total across
                    // all categories.
                    tags_tfl.setMaxSelectCount(3);
                    //data load
                    FaverateSettingListBean.Obj bean = faverateSettingList.get(i);
                    class_title_tv.setText(bean.getText());
                    List<FaverateSettingListBean.Obj.Item> tagList = bean.getList();
                    //adapter
                    MTagAdapter mTagAdapter = new MTagAdapter();
                    mTagAdapter.setList(tagList);
                    tags_tfl.setAdapter(mTagAdapter);
                    Set<Integer> mSelectedList = new HashSet<>();
                    //选中
                    for (int t = 0; t < tagList.size(); t++) {
                        // Preselects tags whose existence is "1"; comparing from the literal side
                        // keeps a null existence from throwing. Each category's list must be
                        // non-null, because size() is called on it.
                        if ("1".equals(tagList.get(t).getExistence())) {
                            mSelectedList.add(t);
                        }
                    }
                    // The preselection is set on the adapter, which submit later reads back
                    // through getSelectedList.
                    mTagAdapter.setSelectedList(mSelectedList);
                    container_ll.addView(view);


                    tags_tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Tag clicks take no extra action here.
                            return false;
                        }

                    });
                }
            }
        }
        // Also covers a null bean or null list, since then no view was added.
        if (container_ll.getChildCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders each item as a TextView from view_faverate_tag showing the item's text; submit reads
     * the items back through getItem.
     */
    class MTagAdapter extends TagAdapter<FaverateSettingListBean.Obj.Item> {

        @Override
        public View getView(FlowLayout parent, int position, FaverateSettingListBean.Obj.Item item) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.view_faverate_tag, null);
            tv.setText(item.getText());

            return tv;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    frgManager.popTopFrg();
                    break;
                case R.id.save_btn:
                    submit();
                    break;
            }
        }
    };

    /**
     * Next view id to assign; ids from 1 up to one less than this value belong to the tag layouts.
     */
    private int baseTagFlowViewId = 1;
    private void submit() {
        // With no categories shown (not loaded yet, or the load failed) there is nothing to save.
        if (container_ll.getChildCount() <= 0) return;
        // Collects the selected item ids, each followed by a comma.
        StringBuffer selectedId = new StringBuffer();
        int size = 0;
        // Finds each tag layout by the id given to it in setFaverateSettings.
        for (int i = 1; i < baseTagFlowViewId; i++) {
            TagFlowLayout tags_tfl = (TagFlowLayout) container_ll.findViewById(i);
            Set<Integer> mSelectedList = tags_tfl.getSelectedList();
            // Adds up the selections across all categories for the limit check below.
            size += mSelectedList.size();
            TagAdapter tagAdapter = tags_tfl.getAdapter();
            Iterator<Integer> iterator = mSelectedList.iterator();
            while (iterator.hasNext()){
                // Maps each selected position back to its Item, so the item's id is sent rather
                // than its position.
                FaverateSettingListBean.Obj.Item item= (FaverateSettingListBean.Obj.Item) tagAdapter.getItem(iterator.next());
                selectedId.append(item.getId()).append(",");
            }
        }
        if(selectedId.length() > 0){
            // Drops the trailing comma, e.g. "3,7," becomes "3,7"; an empty selection stays "".
            selectedId.setLength(selectedId.length() - 1);
        }
        // The total is checked across categories, e.g. 2 + 2 = 4 shows the toast and nothing is
        // sent.
        if(size > 3){
            AppToast.show(mContext,"最多选择3个喜好！");
            return ;
        }
        // An empty string is sent when nothing is selected, so clearing every preference is a
        // valid save.
        faveratePresenter.saveFaverates(selectedId.toString());

    }

}
