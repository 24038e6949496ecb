/*
 * Connects subscribers to the default EventBus and creates events from a registry. init must run
 * before getEvent, which looks up the event class registered for a receiver and method and returns
 * a fresh instance of it.
 */
package com.lib.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件管理：订阅经由EventBus，事件类型按接收者和方法名从登记表中取得
 */
public class EventManager {
	private static BaseEventBuilder eventBuilder;

	/**
	 * 取得事件登记表并登记所有事件
	 */
	public static synchronized void init(BindEventBuilder bindEventBuilder) {
		BaseEventBuilder builder = bindEventBuilder.getEventBuilder();
		// Events are registered before the builder is stored, so getEvent only gets a builder that
		// is already filled.
		builder.registEvents();
		eventBuilder = builder;
	}

	/**
	 * 订阅者需有@Subscribe方法；已注册时不重复注册
	 */
	public static void register(Object subscriber) {
		// EventBus rejects a second registration of the same object, so this check makes repeated
		// calls harmless.
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public static void unregister(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}

	/**
	 * 新建发给receiver的method方法的事件；未登记或未init时返回null
	 */
	public static BaseEvent getEvent(Class<?> receiver, String method) {
		if (eventBuilder == null) {
			return null;
		}
		Class<? extends BaseEvent> eventClass = eventBuilder.getEventClass(receiver, method);
		if (eventClass == null) {
			return null;
		}
		try {
			// Each call returns a new instance. The class needs an accessible no-argument
			// constructor, and otherwise IllegalStateException is thrown.
			return eventClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + eventClass.getName(), e);
		}
	}

	public interface BindEventBuilder {
		BaseEventBuilder getEventBuilder();
	}
}
