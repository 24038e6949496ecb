/*
 * Search screen hosted in MainActivity. A keyword entered with the search button or the keyboard's
 * search action is saved to history through DbDao if it is new. The history list is then
 * refreshed, and Home_More_Information_Fragment is opened with the keyword under "search_key".
 * Tapping a history entry repeats its search, and the adapter's delete callback removes an entry.
 * All navigation goes through a FrgManager built from the host activity.
 */
package com.brisavel.edu.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.db.DbDao;
import com.brisavel.edu.app.adapter.BaseRecycleAdapter;
import com.brisavel.edu.app.adapter.SeachRecordAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.Home_More_Information_Fragment;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.widget.TitileLayout;

import java.util.List;

public class SearchFragment extends Fragment {
    public static final String TAG = "SearchFragment";

    TitileLayout titileLayout;
    EditText edt_Search;

    List<String> list;
    private DbDao mDbDao;
    private SeachRecordAdapter mAdapter;
    private RecyclerView mRecyclerView;
    View view;
    LinearLayout search_rightbtn;
    private Context mContext;
    private FrgManager frgManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here because onAttach runs before onCreate, which needs the context to build
        // frgManager.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity; any other host makes this cast throw.
        frgManager = new FrgManager((MainActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searche, container, false);
        mDbDao = new DbDao(getActivity());
        titileLayout = (TitileLayout) view.findViewById(R.id.search_title);
        edt_Search = (EditText) view.findViewById(R.id.edt_home_search);
        view.findViewById(R.id.rl_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("ceshi");
            }
        });
        search_rightbtn = (LinearLayout) view.findViewById(R.id.search_rightbtn);
        // Hides the right-hand area of the title bar.
        titileLayout.findViewById(R.id.titleLayRight).setVisibility(View.GONE);
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // The left title button pops the top fragment, which is this search screen.
                frgManager.popTopFrg();
            }

            @Override
            public void onRightClick() {
                LogUtil.d("点击了右侧");
            }
        });
        search_rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty or only whitespace shows a prompt instead of searching.
                String str = edt_Search.getText().toString().trim();
                if (str.trim().length() != 0) {
                    // A keyword is inserted only if it is not already stored, so repeated searches
                    // do not duplicate history entries.
                    if (!mDbDao.hasData(str.trim())) {
                        mDbDao.insertData(str);
                    }
                    hideSoftKeyboard(SearchFragment.this.view, getActivity());
                    // Reloads the history with the same queryData("") call used for the initial
                    // list.
                    mAdapter.updata(mDbDao.queryData(""));
                    Fragment f = new Home_More_Information_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_key", str);
                    f.setArguments(bundle);
                    frgManager.add(f, Home_More_Information_Fragment.TAG);
                } else {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        edt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = edt_Search.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (!mDbDao.hasData(search.trim())) {
                        mDbDao.insertData(search);
                    }
                    mAdapter.updata(mDbDao.queryData(""));
                    Fragment f = new Home_More_Information_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_key", search);
                    f.setArguments(bundle);
                    frgManager.add(f, Home_More_Information_Fragment.TAG);
                    // The order differs from the button handler: here the fragment is added before
                    // the keyboard is hidden.
                    hideSoftKeyboard(SearchFragment.this.view, getActivity());
                    return true;
                }
                return false;
            }
        });
        // Initial history shown in the list; this same list object is passed to the adapter below.
        list = mDbDao.queryData("");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SeachRecordAdapter(list, getActivity());
        mAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int position) {
                // Deletes the entry at the tapped position from a fresh query, so the position is
                // matched against current database order.
                mDbDao.delete(mDbDao.queryData("").get(position));
                mAdapter.updata(mDbDao.queryData(""));
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SeachRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Refills the adapter's list in place from the database before indexing, so the
                // position refers to current data.
                list.clear();
                list.addAll(mDbDao.queryData(""));
                String string = list.get(position);
                // Empty entries are ignored and nothing opens.
                if (!TextUtils.isEmpty(string)) {
                    Fragment f = new Home_More_Information_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_key", string);
                    f.setArguments(bundle);
                    frgManager.add(f, Home_More_Information_Fragment.TAG);
                }
            }

        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Flag 0 hides the keyboard without any extra condition.
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
