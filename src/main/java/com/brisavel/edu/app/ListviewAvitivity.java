/*
 * Shows five rows in a vertical RecyclerView, each with a button whose label follows the row's
 * Bean value A: "0" shows 测量 and any other value shows 停止. The Recy adapter reports each button
 * press back through Pububb.sethuidia, which rewrites A across the shared list and then redraws
 * every row.
 */
package com.brisavel.edu.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.base.Pububb;
import com.brisavel.edu.app.bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class ListviewAvitivity extends Activity implements Pububb {

    @BindView(R.id.record_result_tv)
    RecyclerView recordResultTv;
    private  Recy tjkcAdapter;
    /**
     * The same list object is handed to the adapter, and sethuidia edits its Beans in place, so a
     * redraw is all the screen needs to show the change.
     */
    public List<Bean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liaet_view);
        ButterKnife.bind(this);
        // Every row starts with A set to "0", so every button first reads 测量.
        for (int i=0;i<5;i++){
            Bean bean=new Bean();
            bean.setA("0");
            list.add(bean);
        }
        tjkcAdapter = new Recy(getBaseContext(), R.layout.re_item, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordResultTv.setLayoutManager(linearLayoutManager);
        recordResultTv.setAdapter(tjkcAdapter);
        // Until this runs the adapter's listener is null and it ignores presses.
        tjkcAdapter.setPububbl(this);

    }

    /**
     * The pressed row p flips A between "0" and "1". Every other row becomes "1" if any Bean's A
     * equals 测量, otherwise "0". Example: all five at "0", press p=2, so row 2 becomes "1", the
     * rest stay "0", and only row 2 reads 停止.
     */
    @Override
    public void sethuidia(int p,String hehe) {
        int b=0;
        for (int i=0;i<list.size();i++){
            if (p==i){
                if (list.get(i).getA().equals("0")){
                    list.get(i).setA("1");
                }else {
                    list.get(i).setA("0");
                }
            }else {
                for (int k=0;k<list.size();k++){
                    if (list.get(k).getA().equals("测量")){
                        b++;
                    }
                }
                if (b==0){
                    list.get(i).setA("0");
                }else {
                    list.get(i).setA("1");
                }
            }
        }

    // Rebinds every row, because rows other than p may have changed too.
    tjkcAdapter.notifyDataSetChanged();



    }
}
