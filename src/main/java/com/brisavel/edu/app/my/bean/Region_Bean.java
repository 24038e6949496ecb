/*
 * Region node with an id and a name, readable through getters only.
 */
package com.brisavel.edu.app.my.bean;

/**
 * 地区（省/市/区）节点
 */
public class Region_Bean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
