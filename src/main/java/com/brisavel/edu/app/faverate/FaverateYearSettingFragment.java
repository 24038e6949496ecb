/*
 * Shows the instrument-preference groups the presenter loads and lets the user pick up to three
 * tags in total, then sends them to the presenter to save. setFaverateSettings inflates one titled
 * TagFlowLayout per group, gives each layout a sequential view id starting at 1, and preselects
 * tags whose existence flag is "1". submit later walks those same ids to collect the selected item
 * ids as a comma-separated string. The presenter reports back through the IFaverateSettingView
 * callbacks: loading and progress visibility, the loaded list, and the result of a save. onAttach
 * must run before onCreate, which casts the stored context to MainActivity for FrgManager.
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
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 乐器设置
 */
public class FaverateYearSettingFragment extends BaseFragment implements IFaverateSettingView{
    public static final String TAG = "FaverateYearSettingFragment";
    private String pullType = "pulldown";
    /**
     * Set in onAttach and used in onCreate, so the host activity must be a MainActivity or the
     * cast there fails.
     */
    private Context mContext;
    private FrgManager frgManager;
    private View emptyView;
    private TextView title_tv;
    private ImageView back_iv;
    private LoadingView loadingView;
    private IFaveratePresenter faveratePresenter;
    private LinearLayout container_ll;//标签父容器
    private TextView save_btn; //保存
    private int select_num; //选中个数
    /**
     * Next id to give a group's TagFlowLayout. After n groups are loaded it equals n + 1, so
     * submit looks up ids 1 to n. Example: three groups get ids 1, 2 and 3, and this field ends at
     * 4.
     */
    private int baseTagFlowViewId = 1; //基础层级ID，用于动态添加Tag后获取值
    /**
     * Replaced by each showProgress call, so hideProgress dismisses only the most recent dialog.
     */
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
        faveratePresenter = new FaveratePresenter(mContext,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faverate_setting, container, false);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);

        title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("我喜欢的乐器");
        TextView shareTV=(TextView)view.findViewById(R.id.tv_header_share);
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评",2);
            }
        });
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);
        container_ll = (LinearLayout) view.findViewById(R.id.container_ll);

        emptyView = view.findViewById(R.id.noresult_view);
        // Stays hidden unless setFaverateSettings ends with no group in container_ll.
        emptyView.setVisibility(View.GONE);
        // The header's district text view is reused as the save button; onClickListener tells it
        // apart from the back arrow by its id.
        save_btn = (TextView) view.findViewById(R.id.tv_header_district);
        save_btn.setText("保存");
        save_btn.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        save_btn.setOnClickListener(onClickListener);
        // The load starts only after both listeners are set; its data comes back through
        // setFaverateSettings.
        faveratePresenter.loadFaverateSettings();
    }

    @Override
    public void result(int code,String msg) {
        // A failed save (code 0 or below) keeps this fragment open; the presenter has shown its
        // message. A saved one posts the event and pops this fragment 1200 ms later.
        if (code <= 0) return;
        // Posted to the save button's own view queue, so the event post and the pop run on the UI
        // thread after 1200 ms.
        save_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The event obtained for FaverateFragment and onEventReceived is posted on the
                // default EventBus before this fragment is popped.
                FaverateEvent faverateEvent= (FaverateEvent) EventManager.getEvent(FaverateFragment.class,"onEventReceived");
                EventBus.getDefault().post(faverateEvent);//更新界面
                frgManager.popTopFrg();
            }
        },1200);
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }
    @Override
    public void showProgress() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }
    @Override
    public void hideProgress() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    @Override
    public void setFaverateSettings(FaverateSettingListBean faverateSettingListBean) {
        if(faverateSettingListBean!=null){
            List<FaverateSettingListBean.Obj> classList= faverateSettingListBean.getObj();
            if(classList!=null){
                View itemView;
                TagFlowLayout tags_tfl;
                for (int i=0;i<classList.size();i++){
                    itemView= View.inflate(mContext,R.layout.fragment_faverate_setting_yearitem,null);
                    TextView class_title_tv =(TextView)itemView.findViewById(R.id.class_title_tv);
                    tags_tfl = (TagFlowLayout) itemView.findViewById(R.id.tags_tfl);
                    // These sequential ids are submit's only link to each group's layout; a group
                    // given any other id would be left out when saving.
                    tags_tfl.setId(baseTagFlowViewId++);
                    // Caps one group at three tags; submit separately caps the sum over all groups
                    // at three.
                    tags_tfl.setMaxSelectCount(3);
                    FaverateSettingListBean.Obj obj=classList.get(i);
                    class_title_tv.setText(obj.getText());
                    List<FaverateSettingListBean.Obj.Item> datas=obj.getList(); //子数据
                    MTagAdapter mTagAdapter =new MTagAdapter();
                    mTagAdapter.setList(datas);
                    tags_tfl.setAdapter(mTagAdapter);
                    // Positions of tags whose existence is "1" start selected. Example: existence
                    // values "1", "0", "1" give the set {0, 2}.
                    Set<Integer> selectList = new HashSet<>(); //默认选中
                    for (int k=0;k<datas.size();k++){
                        if("1".equals(datas.get(k).getExistence())){
                            selectList.add(k);
                        }
                    }
                    mTagAdapter.setSelectedList(selectList);
                    container_ll.addView(itemView);
                    tags_tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            return false;
                        }
                    });
                }
            }
        }
        // A null bean or list adds nothing, so if no groups were added earlier the empty view is
        // shown.
        if(container_ll.getChildCount()<=0){
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops this fragment without saving; the header button submits.
            int id = v.getId();
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.tv_header_district) {
                submit();
            }
        }
    };

    /**
     * 提交保存
     */
    private void submit() {
        // With no groups shown (not loaded yet, or the load failed) there is nothing to save.
        if(container_ll.getChildCount()<=0) return;
        // Collects the id of every selected item, each followed by a comma, across all groups.
        StringBuffer checkedId = new StringBuffer();
        int selectSize =0;
        // Visits ids 1 to baseTagFlowViewId - 1, exactly the ids handed out in
        // setFaverateSettings.
        for (int i = 1; i < baseTagFlowViewId; i++) { //总共创建了tags的子元素个数
            TagFlowLayout mTagFlowLayout = (TagFlowLayout) container_ll.findViewById(i);
            // The set holds tag positions within this group, not item ids.
            Set<Integer> selected =mTagFlowLayout.getSelectedList();
            selectSize +=selected.size();
            //处理子元素的id
            TagAdapter tagAdapter= mTagFlowLayout.getAdapter();
            for (Integer integer : selected) {
                // Maps a position back to its bean through the group's adapter, to read the id
                // that is sent.
                FaverateSettingListBean.Obj.Item item = (FaverateSettingListBean.Obj.Item) tagAdapter.getItem(integer);
                checkedId.append(item.getId()).append(",");
            }
        }
        // Drops the trailing comma. Example: ids 5 and 9 build "5,9," and become "5,9". With
        // nothing selected the string stays empty and is still passed to saveFaverates.
        if(checkedId.length()>0){
            checkedId.setLength(checkedId.length() - 1);
        }
        // The limit applies to the total over all groups. Two tags in each of two groups (four) is
        // refused with a toast, and nothing is sent.
        if(selectSize>3){
            AppToast.show(mContext,"最多选择3个喜好！");
            return;
        }
        faveratePresenter.saveFaverates(checkedId.toString());
    }

    /**
     * Each tag is a fresh TextView from view_faverate_yeartag showing the item's text; the
     * TagFlowLayout, not this adapter, reports which positions are selected.
     */
    class MTagAdapter extends TagAdapter<FaverateSettingListBean.Obj.Item>{
        @Override
        public View getView(FlowLayout parent, int position, FaverateSettingListBean.Obj.Item obj) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.view_faverate_yeartag,null);
            tv.setText(obj.getText());
            return tv;
        }
    }


}
