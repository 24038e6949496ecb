/*
 * Binds push messages to list rows and opens a details screen when a row is tapped. createView
 * inflates a row and caches its text views in an ItemHolder tag. fillView then writes one message
 * into that holder and attaches a click listener carrying the message. Taps open the details
 * screen only after an item click listener has been set on the adapter.
 */
package com.brisavel.edu.app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.push.activity.PushMsgDetailsActivity;
import com.brisavel.edu.app.push.model.PushMessage;
import com.lib.utils.ScreenUtil;

public class PushMessageAdapter extends BaseAdapter<PushMessage, PushMessageAdapter.ItemHolder> {

    private static String TAG = PushMessageAdapter.class.getCanonicalName();

    private Context context;

    private float titleMaxWidth;

    /**
     * The context must be an Activity, because it is cast to one to read the display width. Any
     * other context throws ClassCastException.
     */
    public PushMessageAdapter(Context context) {
        super(context);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        titleMaxWidth = dm.widthPixels - ScreenUtil.getPixels(1, 170);
    }

    @Override
    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener frgmanager) {
        this.onItemViewClickedListener = frgmanager;
    }

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        Log.i(TAG, "createView(...");
        ItemHolder holder = new ItemHolder();
        // Inflates without a parent, and every call builds a new row and holder.
        view = mInflater.inflate(R.layout.push_msg_item, null);
        holder.push_msg_title = (TextView) view.findViewById(R.id.push_msg_title);
        holder.push_msg_content = (TextView) view.findViewById(R.id.push_msg_content);
        holder.push_msg_time = (TextView) view.findViewById(R.id.push_msg_time);
        holder.rootView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void fillView(int i, PushMessage pushmessage, ItemHolder holder) {
        Log.i(TAG, "fillView(...");
        // Stores the message on the row with the layout id as key, so other code can read the
        // bound message from the view.
        holder.rootView.setTag(R.layout.push_msg_item, pushmessage);
        // A new listener is created on every bind, so a reused row always opens the message it
        // currently shows.
        holder.rootView.setOnClickListener(new MyOnEnterClickListener(pushmessage, context));
        holder.push_msg_title.setText(pushmessage.getTitle());
        holder.push_msg_time.setText(pushmessage.getPushMessageTime());
        holder.push_msg_content.setText(pushmessage.getContent());
    }

    class ItemHolder {
        TextView push_msg_title;
        TextView push_msg_content;
        TextView push_msg_time;
        View rootView;
    }

    class MyOnEnterClickListener implements View.OnClickListener {

        //POJO
        private PushMessage pushMessage;

        //Context
        private Context context;

        public MyOnEnterClickListener() {
        }

        public MyOnEnterClickListener(PushMessage datamessage, Context context) {
            this.pushMessage = datamessage;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // The registered listener only acts as a gate here and is not invoked. The intent is
            // built with the adapter's mContext but started with the context given to this
            // listener.
            if (PushMessageAdapter.this.onItemViewClickedListener != null) {
                Intent intent = new Intent(PushMessageAdapter.this.mContext, PushMsgDetailsActivity.class);
                // Passes id, title and content under the keys id, title and alert for the details
                // screen.
                intent.putExtra("id", pushMessage.getId());
                intent.putExtra("title", pushMessage.getTitle());
                intent.putExtra("alert", pushMessage.getContent());
                context.startActivity(intent);
            }
        }
    }

}
