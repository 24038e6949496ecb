// Stand-in for the modified TagAdapter (com.zhy.view.flowlayout, not served on Maven Central): written from this app's call sites.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    final Set<Integer> preset = new HashSet<>();
    TagFlowLayout layout;
    private List<T> list = new ArrayList<>();

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setSelectedList(Set<Integer> selected) {
        preset.clear();
        if (selected != null) preset.addAll(selected);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null) layout.changed();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    int getCount() {
        return list.size();
    }

    View view(FlowLayout parent, int position) {
        return getView(parent, position, list.get(position));
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
