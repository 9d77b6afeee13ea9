/*
 * A RelativeLayout linked to a DragLayout that swallows touches while the drag layout is not
 * closed, and closes it when the finger lifts. setDragLayout must be called before any touch
 * arrives, because both touch handlers dereference dl.
 */
package cn.com.weltevia.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DLRelativeLayout extends RelativeLayout {
	private DragLayout dl;

	public DLRelativeLayout(Context context) {
		super(context);
	}

	public DLRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DLRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDragLayout(DragLayout dl) {
		this.dl = dl;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting sends the rest of the gesture to onTouchEvent below instead of to the child
		// views.
		if (dl.getStatus() != DragLayout.Status.Close) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		// While open, every event is consumed. Only ACTION_UP triggers close; down and move are
		// absorbed so the gesture stays here.
		if (dl.getStatus() != DragLayout.Status.Close) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				dl.close();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				break;
			}
		} else {
			ret = super.onTouchEvent(event);
		}
		return ret;
	}

}
