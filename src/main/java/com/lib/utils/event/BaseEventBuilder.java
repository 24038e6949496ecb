/*
 * Registry mapping a receiver class and a method name to the BaseEvent subclass that EventManager
 * instantiates for them.
 */
package com.lib.utils.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 登记事件：每种事件绑定到接收者类及其处理方法名
 */
public abstract class BaseEventBuilder {
	private final Map<String, Class<? extends BaseEvent>> events = new HashMap<>();

	/**
	 * 在这里调用create登记所有事件
	 */
	public abstract void registEvents();

	protected void create(Class<? extends BaseEvent> eventClass, Class<?> receiver, String method) {
		// Registering the same receiver and method again replaces the earlier event class.
		events.put(key(receiver, method), eventClass);
	}

	Class<? extends BaseEvent> getEventClass(Class<?> receiver, String method) {
		return events.get(key(receiver, method));
	}

	private static String key(Class<?> receiver, String method) {
		// Keys join the class's full name and the method name, e.g. "a.b.Foo#onLogin".
		return receiver.getName() + "#" + method;
	}
}
