/*
 * A single process-wide instance that forwards register, unregister and post to greenrobot's
 * default bus, so every caller of getDefault shares one subscriber registry. A subscriber receives
 * events from its register call until its unregister call.
 */
package cn.com.weltevia.lib.eventbus;

/**
 * 应用内的事件总线：交给 greenrobot EventBus 2.4.0 处理。订阅者的 public 方法按名字后缀
 * 决定在哪个线程收到事件（onEvent、onEventMainThread、onEventBackgroundThread、onEventAsync，
 * 见 ThreadMode），按参数类型收到对应的事件。
 */
public class EventBus {

	private static final EventBus instance = new EventBus();

	private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

	private EventBus() {
	}

	public static EventBus getDefault() {
		return instance;
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public void post(Object event) {
		bus.post(event);
	}
}
