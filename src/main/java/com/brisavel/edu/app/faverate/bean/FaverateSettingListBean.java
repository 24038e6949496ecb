/*
 * Holds the settings reply as a list of categories. Each category has a text label and a list of
 * items, and each item has an id, a text and existence.
 */
package com.brisavel.edu.app.faverate.bean;

import java.util.List;

/**
 * Answer of the interest settings query: instrument categories, each with its instruments;
 * existence "1" marks an instrument the student has chosen.
 */
public class FaverateSettingListBean {
    private List<Obj> obj;

    public List<Obj> getObj() { return obj; }
    public void setObj(List<Obj> obj) { this.obj = obj; }

    public static class Obj {
        private String text;
        /**
         * list stays null until set, so a category without items may give null rather than an
         * empty list.
         */
        private List<Item> list;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public List<Item> getList() { return list; }
        public void setList(List<Item> list) { this.list = list; }

        public static class Item {
            private String id;
            private String text;
            /**
             * existence is a String, so test it with "1".equals(existence), which also treats null
             * as not chosen.
             */
            private String existence;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getText() { return text; }
            public void setText(String text) { this.text = text; }
            public String getExistence() { return existence; }
            public void setExistence(String existence) { this.existence = existence; }
        }
    }
}
