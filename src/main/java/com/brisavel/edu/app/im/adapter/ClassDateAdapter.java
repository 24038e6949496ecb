/*
 * Lists subjects one per row, each as a Map with name, classHourJyCurrency and classHourTime keys,
 * and lets the user edit the two values in place. Text watchers are attached once, when a row view
 * is first created. The row's current position is kept as each EditText's tag, so a recycled view
 * writes into the map it now shows.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavel.edu.app.R;

import java.util.List;
import java.util.Map;

/**
 * 申请讲师/机构时的擅长学科：每行一个学科，填写每课时的学币（classHourJyCurrency）和课时数（classHourTime），直接写回 map
 */
public class ClassDateAdapter extends BaseAdapter {
    private final List<Map<String, String>> list;
    private final Context context;

    public ClassDateAdapter(List<Map<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_date, parent, false);
            // Each watcher stays tied to one EditText and one key for the life of the view; only
            // the tag changes when the view is reused.
            watch(convertView.findViewById(R.id.et_class_price), "classHourJyCurrency");
            watch(convertView.findViewById(R.id.et_class_time), "classHourTime");
        }
        Map<String, String> item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_class_name)).setText(item.get("name"));
        // A null value from the map shows as empty text.
        bind(convertView.findViewById(R.id.et_class_price), position, item.get("classHourJyCurrency"));
        bind(convertView.findViewById(R.id.et_class_time), position, item.get("classHourTime"));
        return convertView;
    }

    private void bind(EditText editText, int position, String value) {
        // The tag is cleared before setText because the watcher also fires on changes made in
        // code; otherwise the new row's value would be written into the previous row's map.
        editText.setTag(null);
        editText.setText(value);
        // Setting the position again turns writing back on for the user's own edits.
        editText.setTag(position);
    }

    private void watch(EditText editText, String key) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null tag marks a bind in progress, when the text must not be stored.
                if (editText.getTag() != null) {
                    // Stores the text exactly as typed, with no trimming or number check, so an
                    // emptied field saves an empty string.
                    list.get((int) editText.getTag()).put(key, s.toString());
                }
            }
        });
    }
}
