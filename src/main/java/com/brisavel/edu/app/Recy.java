/*
 * RecyclerView adapter for Bean rows that sets one button's label from A and forwards each press
 * to a Pububb listener with the row position and the current label.
 */
package com.brisavel.edu.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.brisavel.edu.app.base.BaseRecyclerViewAdapter;
import com.brisavel.edu.app.base.Pububb;
import com.brisavel.edu.app.bean.Bean;

import java.util.List;

public class Recy extends BaseRecyclerViewAdapter<Bean> {
    /**
     * Stays null until setPububbl runs. Presses before that do nothing.
     */
    public Pububb pububbl;
    private Button button;

    public void setPububbl(Pububb pububbl) {

        this.pububbl = pububbl;
    }
    public Recy(Context context, int resourceId, List<Bean> listData) {
        super(context, resourceId, listData);

    }

    @Override
    protected void convert(final BaseRecyclerViewHolder viewHolder, Bean item, final int position) {
        // The field keeps only the most recent row's button. Each listener reads its own button
        // through v instead.
        button= (Button) viewHolder.itemView.findViewById(R.id.button);
        if (item.getA().equals("0")){
            button.setText("测量");
        }else {
            button.setText("停止");
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (pububbl!=null){
                 // The position is the one captured when the row was bound. The label is read at
                 // press time, so it is 测量 or 停止.
                 pububbl.sethuidia(position,((Button) v).getText().toString());
             }

            }
        });

    }
}
