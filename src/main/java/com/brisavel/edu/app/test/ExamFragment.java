/*
 * Shows the question list of one exam paper and starts an exam attempt from it. The arguments
 * supply the paper id, title, intro, question count and page type. onViewCreated asks
 * ExamPresenter to load questions, and the presenter calls back through IExamView methods such as
 * refreshAdapter, finishRefreshing and onCreateTestRecords. Both the start button and a tapped row
 * go through createTestRecords. The isClickedExamBean flag and clickedExamBean, set beforehand,
 * decide whether the detail page opens at the tapped question or at the first one. A phone-state
 * permission prompt with a popup hint, a one-time guide overlay and a dialog are shown on top of
 * the list.
 */
package com.brisavel.edu.app.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.presenter.IExamQuestionPresenter;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.test.adapter.ExamListAdapter;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.dialog.SecongDialog;
import com.brisavel.edu.app.test.presenter.ExamDetailFactory;
import com.brisavel.edu.app.test.presenter.IExamPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamQuestionPresenter;
import com.brisavel.edu.app.test.view.IExamView;
import com.brisavel.edu.app.util.PermissionManager;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.guideview.GuidNewComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.NoScrollListView;
import com.lib.utils.widget.ProgressDialog;

import java.util.List;

public class ExamFragment extends BaseFragment implements IExamView {

    public static final String TAG = "ExamFragment";

    private TwinklingRefreshLayout list_refresh;
    private Context mContext;
    private ImageView back_iv, img_share;
    private TextView headerTitle_tv;
    // 题目数量
    private TextView qcount_tv;
    // 开始答题按钮
    private TextView start_btn;
    // 试卷顶部提示
    private TextView top_tip_tv;
    private TextView tv_header_share;
    private ListView listView;
    private ExamListAdapter examListAdapter;
    private LoadingView loadingView;
    private ProgressDialog dialog;
    private IExamPresenter examPresenter;
    private IExamQuestionPresenter examQuestionPresenter;

    /**
     * "pulldown" means the next result replaces the list, and "pullup" means it is appended. The
     * value is set before every load and read again in refreshAdapter and finishRefreshing, so
     * both must see the same value.
     */
    private String pullType = "pulldown";
    private FrgManager frgManager;

    /**
     * Shown in the header with a suffix, so 10 is displayed as "10道题".
     */
    private int numberTestQuestions;

    private String testPagerId;
    private String title;
    private String introduce;
    /**
     * Selects the message group in showGuideView: 0, 1 and 2 each have their own texts, and any
     * other value gets the default text.
     */
    private int PageType = 0;
    /**
     * Starts true and is cleared on the first onViewCreated, so the dialog is shown once per
     * fragment instance, even if the view is recreated.
     */
    private boolean showAlert = true;
    /**
     * True when the attempt was started from a tapped row, false when it came from the start
     * button; onCreateTestRecords reads it after the asynchronous record call returns.
     */
    private boolean isClickedExamBean;
    /**
     * Filled in goJemp from position1 and copied in onCreateTestRecords before it is marked.
     */
    private ExamBean clickedExamBean;
    private Guide guide;
    private SharePreference_Simple spUtil;
    SecongDialog mSecongDialog;
    private PopupWindow popupWindow;//权限弹出框
    private TextView tv_tishi;//权限弹出框
    private RelativeLayout re_tishi;
    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * is started; its callback only closes the hint popup.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Overwritten in onCreate with the host activity, which later code casts to BaseActivity
        // and Activity.
        mContext = context;
        spUtil= new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {} else {}
                    if (popupWindow!=null){
                        popupWindow.dismiss();
                    }
                });
        pullType = "pulldown";

        // Without arguments these fields keep null or 0, so the header shows no title and the
        // count reads "0道题".
        Bundle bundle = getArguments();
        if (bundle != null) {
            testPagerId = bundle.getString("testPagerId");
            title = bundle.getString("title");
            introduce = bundle.getString("introduce");
            numberTestQuestions = bundle.getInt("numberTestQuestions");
            PageType = bundle.getInt("PageType");
        }


        // The host must be a BaseActivity, or this cast throws; all page pushes and pops in this
        // class go through frgManager.
        frgManager = new FrgManager((BaseActivity) mContext);

        examPresenter = new ExamPresenter(mContext, this);
        // The popup is built once here and reused by onCreateView and row taps; onDestroyView
        // closes it if it is still showing.
        initPopDialog();
    }
    private void initPopDialog() {
        popupWindow = new PopupWindow(mContext);
        // Transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        View v = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(v);
        tv_tishi=v.findViewById(R.id.tv_tishi);
        // Full screen width, with the height following the hint text.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        spUtil= new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        View view = inflater.inflate(R.layout.fragment_exam, container, false);

        back_iv = (ImageView) view.findViewById(R.id.back_iv);

        headerTitle_tv = (TextView) view.findViewById(R.id.headerTitle_tv);
        headerTitle_tv.setText(title);
        re_tishi=view.findViewById(R.id.re_tishi);
        img_share = (ImageView) view.findViewById(R.id.img_exam_share);

        qcount_tv = (TextView) view.findViewById(R.id.qcount_tv);
        qcount_tv.setText(numberTestQuestions + "道题");

        start_btn = (TextView) view.findViewById(R.id.start_btn);
        tv_header_share = (TextView) view.findViewById(R.id.tv_header_share);
        top_tip_tv = (TextView) view.findViewById(R.id.top_tip_tv);
        top_tip_tv.setText(StringUtils.isEmpty(introduce) ? "暂无试卷介绍" : introduce);
        // The intro text is set but hidden with INVISIBLE, so it still takes up layout space.
        top_tip_tv.setVisibility(View.INVISIBLE);
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);

        listView = (NoScrollListView) view.findViewById(R.id.listView);

        list_refresh = view.findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        // Only pull-down refresh is enabled on this list.
        list_refresh.setOverScrollRefreshShow(false); //关闭越界回弹,上下越界回弹都没有啦
        list_refresh.setEnableLoadmore(false);

        View empty_view = view.findViewById(R.id.noresult_view);
        empty_view.setVisibility(View.GONE);
        // The ListView shows this view by itself whenever the adapter is empty.
        listView.setEmptyView(empty_view);

        examListAdapter = new ExamListAdapter(mContext);
        listView.setAdapter(examListAdapter);
        // When the permission is missing, the hint popup and the system request are shown
        // together. showAtLocation is posted because a PopupWindow needs its anchor attached to a
        // window, and re_tishi is not attached yet during onCreateView.
        if (!PermissionManager.isGranted("MDroidS.permission-group.READ_PHONE_STATE")){
            re_tishi.post(() -> popupWindow.showAtLocation(re_tishi, Gravity.TOP, 20, 0));
            tv_tishi.setText("申请获取手机状态权限，用于监听系统电话，以妨音频、录音受到干扰");
            //监测到权限未打开，调用权限打开方法
            PermissionManager.permission(mContext, new PermissionManager.OnPermissionGrantCallback() {
                @Override
                public void onGranted() {
                    popupWindow.dismiss();
                }

                @Override
                public void onDenied() {
                    popupWindow.dismiss();
                }
            }, "MDroidS.permission-group.READ_PHONE_STATE");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the views are only found in onCreateView.
        back_iv.setOnClickListener(onClickListener);
        img_share.setOnClickListener(onClickListener);
        start_btn.setOnClickListener(onClickListener);
        tv_header_share.setOnClickListener(onClickListener);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // pullType is set before loading so that the later callbacks clear or append the
                // list to match.
                ExamFragment.this.pullType = "pulldown";
                ExamFragment.this.examPresenter.loadQuestions(ExamFragment.this.pullType, testPagerId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ExamFragment.this.pullType = "pullup";
                ExamFragment.this.examPresenter.loadQuestions(ExamFragment.this.pullType, testPagerId);
            }
        });
        examListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {

            @Override
            public void onClicked(View view) {
                // Set first so onCreateTestRecords opens the tapped question rather than the first
                // one.
                isClickedExamBean = true;
                // The adapter stores the row position as a tag under this layout id. It is kept in
                // a field so goJemp can still use it when a later permission callback runs.
                position1=(int) view.getTag(R.layout.exam_judge_item);
                // Without the permission, navigation waits for onGranted; if it is denied, the
                // popup closes and no page opens.
                if (!PermissionManager.isGranted("MDroidS.permission-group.READ_PHONE_STATE")){
                    popupWindow.showAtLocation(re_tishi, Gravity.TOP, 20, 0);
                    tv_tishi.setText("申请获取手机状态权限，用于监听系统电话，以妨音频、录音受到干扰");
                    //监测到权限未打开，调用权限打开方法
                    PermissionManager.permission(mContext, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            popupWindow.dismiss();
                            goJemp();
                        }

                        @Override
                        public void onDenied() {
                            popupWindow.dismiss();
                        }
                    }, "MDroidS.permission-group.READ_PHONE_STATE");
                }else {
                    goJemp();
                }
            }
        });

        // The first load uses the "pulldown" value set in onCreate, so the adapter is cleared and
        // then filled.
        examPresenter.loadQuestions(pullType, testPagerId);

        if (showAlert) {
            showAlert = false;
            showAlert();
        }
    }

    /**
     * Any permission result delivered here calls goJemp with the last stored position1, or 0 if no
     * row was tapped, whatever the grant results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        goJemp();
    }

    /**
     * Row index read by goJemp; written only by row taps.
     */
    int position1=0;
    /**
     * Takes the question at position1 from a fresh ExamQuestionPresenter, then requests a test
     * record. The page only opens later, in onCreateTestRecords, which reads the isClickedExamBean
     * value left by the last click.
     */
    private  void goJemp(){
        examQuestionPresenter = new ExamQuestionPresenter(mContext);
        clickedExamBean = examQuestionPresenter.getItem(position1);
        examPresenter.createTestRecords(testPagerId);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Clicks are dispatched by view id.
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.start_btn) {
                // Cleared so onCreateTestRecords resets the question index and starts from the
                // first question.
                ExamFragment.this.isClickedExamBean = false;
                examPresenter.createTestRecords(testPagerId);
            } else if (id == R.id.tv_header_share) {
                // Shares using a title read from the shared preferences file opened in onAttach.
                PublicMethod_Share.UMengContent("", getActivity(), spUtil.getData(PublicFinal_Constant.shareTitle_home), 2);
            }
        }
    };

    /**
     * Called after the test record request. code and msg are not read here. If there are no
     * questions, a toast is shown. A tapped row opens a copy of clickedExamBean marked
     * isClickedBean, so the stored bean itself is not changed. Otherwise the index is reset and
     * getNext supplies the first question. The factory picks a detail page by question type; null
     * means an unknown type and shows a toast. The page is added under a tag built from its class
     * name.
     */
    @Override
    public void onCreateTestRecords(int code, String msg) {
        examQuestionPresenter = new ExamQuestionPresenter(mContext);
        if (examQuestionPresenter.hasQuestions()) {
            ExamBean examBean = null;
                if (isClickedExamBean) {
                    examBean = (ExamBean) clickedExamBean.clone();
                    examBean.isClickedBean = true;
                } else {
                    examQuestionPresenter.clearIndex();
                    examBean = examQuestionPresenter.getNext();
                }

                if (examBean != null) {
                    BaseFragment frg = ExamDetailFactory.getInstance().getDetailPage(examBean);
                    if (frg != null) {
                        frgManager.add(frg, "tag_" + frg.getClass().getSimpleName());
                    } else {
                        AppToast.show(mContext, "试题类型不正确！");
                    }
                }
        } else {
            AppToast.show(mContext, "试题列表不能为空！");
        }
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Uses the same pullType as the load that just finished, so the matching indicator stops.
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<ExamBean> list) {
        // On "pulldown" the list is replaced; on "pullup" it is appended. For example, 5 rows plus
        // a pullup result of 3 gives 8 rows.
        if (pullType.equals("pulldown")) {
            examListAdapter.clear();
        }
        examListAdapter.addAll(list);
        examListAdapter.notifyDataSetChanged();
        // The start button is only made visible once at least one row exists.
        if (examListAdapter.getCount() > 0) {
            start_btn.setVisibility(View.VISIBLE);
            // The guide appears until its dismissal stores the preference flag. post waits for the
            // ListView to lay out its rows; if row 0 is still missing, the guide is skipped and
            // tried again on the next refresh.
            if(!PreferencesUtils.getBoolean(mContext,"guide_jiezou_two")) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getChildAt(0) != null) {
                            showGuideView(listView.getChildAt(0));
                        }
                    }
                });
            }
        }
    }

    /**
     * The message depends on PageType and on the stored "music_type", which defaults to
     * "MUSIC_WHITE". For example, PageType 1 with nothing stored gives the first type-1 text. The
     * guide highlights the given row over a dimmed background and is kept in a field so
     * onDestroyView can close it.
     */
    public void showGuideView(View view) {
            String message = "";
            String instrumentation = PreferencesUtils.getString(getActivity(), "music_type", "MUSIC_WHITE");
            switch (PageType) {
                case 0:
                    if (instrumentation.equals("MUSIC_WHITE")) {
                        message = "小朋友我们来小试牛刀吧，试着模唱你听到的音高。";
                    } else if (instrumentation.equals("INSTRUMENT_GOD")) {
                        message = "恭喜你完成了初级的考验，相信你能够感受音符中的每一个音符，分辨他们的音高，下面我们会加深一点难度，你来大胆的唱出你听到的那个音。";

                    } else if (instrumentation.equals("MUSIC_BUFFS")) {
                        message = "看来你的实力不容小觑，闭上你的双眼，认真聆听，试着在脑海中将这个音具象化，更仔细的去辨别它将他的音准牢牢铭记在心。";

                    } else {
                        message = "来答题啊";
                    }

                    break;
                case 1:
                    if (instrumentation.equals("MUSIC_WHITE")) {
                        message = "我们要做的很简单，听完我们的示范，在指定区域重复敲打出来，只要认真一定没问题哦。";
                    } else if (instrumentation.equals("INSTRUMENT_GOD")) {
                        message = "接下来请继续仔细聆听音频，用耳朵去收集你所听到的节奏，你可以来背唱进行形象记忆，从而增强节奏感和提高节奏记忆，看好你哦。";

                    } else if (instrumentation.equals("MUSIC_BUFFS")) {
                        message = "节奏是音乐的脉搏，是音乐的精髓，是组成音乐的核心要素之一，是音乐生命的源泉。完成这一关 ，快去看看你的得分，你是不是已经具备了基本的音乐才能啦。";

                    } else {
                        message = "来答题啊";
                    }

                    break;
                case 2:
                    if (instrumentation.equals("MUSIC_WHITE")) {
                        message = "对你综合能力（音高、节奏、音色、旋律）的测试来啦。除了之前做过的训练你还会从里面你会听到你们耳熟能详的歌曲，把他们从选项里找出来吧。";
                    } else if (instrumentation.equals("INSTRUMENT_GOD")) {
                        message = "你已经通过了初步的综合测试，下面是进阶测试哦，相信你能有更好的表现，加油哦！。";

                    } else if (instrumentation.equals("MUSIC_BUFFS")) {
                        message = "通过这种途径和方法，引导、发现、探索孩子的思维，选择真正适合的乐器，建立音乐概念间的联系，促进孩子们的长足发展。";

                    } else {
                        message = "来答题啊";
                    }
                    break;
                default:
                    message = "来答题啊";
            }
            // Touches outside the highlight are not passed through, so the user must close the
            // guide before using the list.
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(150)
                    .setbgBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.guid_bg))
                    .setHighTargetGraphStyle(2)
                    .setHighTargetCorner(20)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    // The flag is written only on dismissal, so the guide keeps appearing until
                    // the user closes it once.
                    PreferencesUtils.putBoolean(mContext, "guide_jiezou_two", true);
                }
            });
            GuidNewComponent seekBarComponent = new GuidNewComponent(message);
            builder.addComponent(seekBarComponent);
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) mContext);
    }

    @Override
    public void onDestroyView() {
        // Closes the overlays that belong to this view. The dialog is dismissed allowing state
        // loss because this can run after the state has been saved, and it is cleared so a stale
        // dialog is not reused.
        super.onDestroyView();
        if (guide != null) {
            guide.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (null != mSecongDialog) {
            mSecongDialog.dismissAllowingStateLoss();
            mSecongDialog = null;
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, and its button listener does
     * nothing further here; it is shown through frgManager's fragment manager.
     */
    public void showAlert() {
        mSecongDialog = SecongDialog.getInstance(new SecongDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
            }
        });
        mSecongDialog.setCancelable(false);
        mSecongDialog.show(frgManager.getFManager(), "DialogLogout2");
    }

    @Override
    public int getAdapterItemCount() {
        return examListAdapter.getCount();
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on every call; the field keeps only the latest one, which is the
        // one hidenProgressDialog dismisses.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void jumpToPay() {
        PaySelectNewFragment selectNewFragment=new PaySelectNewFragment();
        frgManager.add(selectNewFragment,PaySelectNewFragment.TAG);
    }

    @Override
    public void result(int code, String msg) {
    }
}
