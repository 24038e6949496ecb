package com.brisavel.edu.app.main.bean;

/** Posted on EventBus when a guide overlay changes: index = tab shown, -1 = guide closed. */
public class ShowGuidEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
