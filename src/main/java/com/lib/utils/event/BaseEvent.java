/*
 * Base event carrying an integer code and a data object that only subclasses can set, since there
 * are no setters.
 */
package com.lib.utils.event;

/**
 * 事件基类，携带一个类型码和数据
 */
public class BaseEvent {
	protected int code;
	protected Object data;

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}
}
