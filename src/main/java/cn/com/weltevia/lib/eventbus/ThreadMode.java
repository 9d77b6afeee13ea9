package cn.com.weltevia.lib.eventbus;

/**
 * Selects the thread a subscriber method runs on. With this EventBus the mode follows from the
 * method name suffix, so handlers named onEventMainThread, like those in GestureVerifyActivity,
 * run as MainThread.
 */
public enum ThreadMode {
	/**
	 * Subscriber will be called in the same thread, which is posting the event.
	 * This is the default.
	 */
	PostThread,

	/**
	 * Subscriber will be called in Android's main thread (sometimes referred to
	 * as UI thread). If the posting thread is the main thread, subscriber
	 * methods will be called directly, blocking the posting thread. Otherwise
	 * the event is queued for delivery (non-blocking). Subscribers using this
	 * mode must return quickly to avoid blocking the main thread. If not, use
	 * {@link #BackgroundThread} instead.
	 */
	MainThread,

	/**
	 * Subscriber will be called in a background thread. If posting thread is
	 * not the main thread, subscriber methods will be called directly in the
	 * posting thread. If the posting thread is the main thread, EventBus uses a
	 * background thread instead (or possibly via worker pool). There is not
	 * guaranteed that all events posted in the same thread are delivered to the
	 * subscribers in the order posted.
	 */
	BackgroundThread,

	/**
	 * Subscriber will be called in a separate thread. This is always
	 * independent from the posting thread and the main thread. Event delivery
	 * does not wait for subscriber methods of previous events. Use this mode
	 * for fire and forget actions.
	 */
	Async
}
