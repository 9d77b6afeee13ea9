/*
 * ListView with a pull-to-refresh header and a load-more footer, both kept hidden by a negative
 * top padding equal to their measured height. onTouchEvent drives a three-state header machine
 * (pull down, release to refresh, refreshing) by setting the header's top padding from half the
 * drag distance, and refreshHeaderView updates the arrow, text and progress bar to match. Reaching
 * the last row when scrolling stops or flings reveals the footer and calls onLoadingMore. The
 * owner must call setOnLoadFinish when either operation ends: it hides the footer if a load-more
 * is pending, otherwise resets the header.
 */
package cn.com.weltevia.utils.RefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.weltevia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private final int PULL_DOWN = 0;// 下拉刷新状态

	private final int RELEASE_REFRESH = 1;// 释放刷新状态

	private final int REFRESHING = 2;// 刷新ing状态

	/**
	 * Only ever holds PULL_DOWN, RELEASE_REFRESH or REFRESHING.
	 */
	private int currentState = PULL_DOWN;// 记录当前头布局的状态

	private View mHeaderView;// 一个头布局

	private View mfooterView;

	/**
	 * Y of the last ACTION_DOWN, the baseline for the drag distance in ACTION_MOVE.
	 */
	private int downy;

	private int mHeaderViewHeight;

	private int mfootViewHeight;
	private RotateAnimation upAnim;
	private RotateAnimation downAnim;

	private ImageView iv_arrow;
	private ProgressBar pb_progress;
	private TextView tv_state;
	private TextView tv_last_update_time;

	public RefreshListView(Context context) {
		super(context);
		initHeaderView();
		initFooterView();
	}

	/**
	 * Besides the footer, this registers the list as its own scroll listener, which load-more
	 * depends on.
	 */
	private void initFooterView() {
		// 提供一个脚布局
		mfooterView = View.inflate(getContext(), R.layout.list_footer, null);
		// 手动测量脚布局高度
		mfooterView.measure(0, 0);
		// measure(0, 0) passes UNSPECIFIED specs, so the view reports its wanted height before any
		// layout pass.
		mfootViewHeight = mfooterView.getMeasuredHeight();
		// 添加
		addFooterView(mfooterView);
		// 把脚布局隐藏
		mfooterView.setPadding(0, -mfootViewHeight, 0, 0);
		// 给listview设置滑动的监听
		setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
		initFooterView();
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeaderView();
		initFooterView();
	}

	private void initHeaderView() {
		mHeaderView = View.inflate(getContext(), R.layout.list_header, null);
		iv_arrow = (ImageView) mHeaderView.findViewById(R.id.iv_arrow);
		pb_progress = (ProgressBar) mHeaderView.findViewById(R.id.pb_progress);
		tv_state = (TextView) mHeaderView.findViewById(R.id.tv_state);
		tv_last_update_time = (TextView) mHeaderView
				.findViewById(R.id.tv_last_update_time);
		// 手动测量头布局
		mHeaderView.measure(0, 0);// 按照指定的模式测量的
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		System.out.println("height---" + mHeaderViewHeight);

		// A top padding of minus the full height collapses the header while it stays a list row.
		mHeaderView.setPadding(0, -mHeaderViewHeight, 0, 0);

		// 一进入就显示当前时间
		tv_last_update_time.setText("最后刷新时间:" + getCurrentTime());

		// Added as the first row, so getFirstVisiblePosition() == 0 means the header is at the top
		// of the list.
		addHeaderView(mHeaderView);
		initHeaderAnim();
	}

	private void initHeaderAnim() {
		// upAnim turns the arrow 0 to -180 and downAnim -180 to -360 around its centre; with
		// fillAfter they alternate, and -360 looks the same as the starting 0.
		upAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		upAnim.setDuration(500);
		upAnim.setFillAfter(true);// 动画结束后终止在最后的状态
		downAnim = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		downAnim.setDuration(500);
		downAnim.setFillAfter(true);// 动画结束后终止在最后的状态
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 1.拿到按下的y的值
			downy = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 2.拿到移动的y的值 得到移动的值
			if (currentState != REFRESHING) {// 如果正在刷新中的状态下我不允许我再去刷新了
				int movey = (int) ev.getY();
				int diffy = movey - downy;

				// 3.如果要显示出来头布局,我们的头布局要向下移动差值的一半
				if (diffy > 0
						&& getFirstVisiblePosition() == 0) {// 必须diffy>0 并且下拉到了listview的第一条
					// Example with a 100 px header: a 260 px drag gives -100 + 130 = 30 and enters
					// RELEASE_REFRESH; a 120 px drag gives -40 and returns to PULL_DOWN; a 200 px
					// drag gives exactly 0 and keeps the current state.
					int paddingTop = -mHeaderViewHeight + diffy / 2;
					if (paddingTop > 0 && currentState != RELEASE_REFRESH) {// 说明头布局 已经完全显示了
																			// 进入到释放刷新...
						System.out.println("说明头布局 已经完全显示了    进入到释放刷新....");
						currentState = RELEASE_REFRESH;
						refreshHeaderView();// 更新状态
					} else if (paddingTop < 0 && currentState != PULL_DOWN) {// 说明头布局没有完全显示
																				// 进入到下拉刷新状态
						System.out.println("说明头布局没有完全显示  进入到下拉刷新状态");
						currentState = PULL_DOWN;
						refreshHeaderView();// 更新状态
					}
					mHeaderView.setPadding(0, paddingTop, 0, 0);
					// Consuming the move stops the list from scrolling while the header is pulled.
					return true;// 拦截处理过的
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// In PULL_DOWN, refreshHeaderView re-hides the header through its padding reset,
			// cancelling the pull.
			if (currentState == PULL_DOWN) {
				// 隐藏头布局
				refreshHeaderView();
			} else if (currentState == RELEASE_REFRESH) {
				// 处于刷新ing状态下
				currentState = REFRESHING;
				refreshHeaderView();
				// 完整的显示出来
				mHeaderView.setPadding(0, 0, 0, 0);
				// The listener is optional; without one the header stays in REFRESHING until
				// setOnLoadFinish is called.
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onPullDown();
				}

			}
			break;

		}

		// Every event still reaches ListView, including the up that ends a pull.
		return super.onTouchEvent(ev);

	}

	/**
	 * 根据当前的状态刷新头布局信息
	 */
	private void refreshHeaderView() {
		switch (currentState) {
		case PULL_DOWN:
			// 执行向下的动画
			iv_arrow.startAnimation(downAnim);
			tv_state.setText("下拉刷新");
			// During a drag, onTouchEvent sets the padding again right after this call, so this
			// reset only sticks on ACTION_UP.
			mHeaderView.setPadding(0, -mHeaderViewHeight, 0, 0);
			break;
		case RELEASE_REFRESH:
			// 执行向上的动画
			iv_arrow.startAnimation(upAnim);
			tv_state.setText("释放刷新");
			break;
		case REFRESHING:
			// 应该先取消掉之前执行的动画 然后隐藏箭头 显示进度条
			iv_arrow.clearAnimation();
			// INVISIBLE keeps the arrow's space, so the progress bar takes its place without
			// moving the text.
			iv_arrow.setVisibility(View.INVISIBLE);
			pb_progress.setVisibility(View.VISIBLE);
			tv_state.setText("正在刷新ing...");

			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	private OnRefreshListener mOnRefreshListener;
	/**
	 * 当前是不是加载更多
	 */
	private boolean isLoadMore = false;

	// 设置刷新监听
	public interface OnRefreshListener {
		public void onPullDown();

		public void onLoadingMore();// 加载更多监听
	}

	/**
	 * Which part to reset depends only on isLoadMore; if a load-more and a refresh are both
	 * pending, the first call hides the footer and a second call is needed for the header.
	 */
	public void setOnLoadFinish() {
		if (isLoadMore) {
			mfooterView.setPadding(0, -mfootViewHeight, 0, 0);
			isLoadMore = false;
		} else {
			mHeaderView.setPadding(0, -mHeaderViewHeight, 0, 0);
			pb_progress.setVisibility(View.INVISIBLE);
			tv_state.setText("下拉刷新");
			iv_arrow.setVisibility(View.VISIBLE);
			tv_last_update_time.setText("最后刷新时间:" + getCurrentTime());
			// Leaving REFRESHING lets ACTION_MOVE start pulls again.
			currentState = PULL_DOWN;
		}

	}

	public String getCurrentTime() {
		// Uses the default locale and time zone; a new formatter per call keeps it off shared
		// state.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 如果静止了或者惯性滑动的时候 我就需要加载更多了
		// 如果是正在加载中的状态我就不要再次加载更多了
		if (!isLoadMore
				&& (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
			// 拿到当前最后一个条目的position
			// 如果getCount值等于lastvisibleturn+1条目的时候 说明就到了最后一条
			if (getLastVisiblePosition() == (getCount()) - 1) {
				// 到底了
				// 显示加载更多的布局即可
				// 如果是最后一个条目 我们局部显示出来footerview 就是加载更多 要显示出来的脚布局
				System.out.println("我滑动到了最底部");
				// Set before the callback so later scroll stops at the bottom do not fire
				// onLoadingMore again until setOnLoadFinish clears it.
				isLoadMore = true;
				mfooterView.setPadding(0, 0, 0, 0);
				setSelection(getCount());// 显示到最后一条 让加载更多的布局完整显示出来

				// 加载更多回调
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onLoadingMore();
				}
			}

		}

	}

	/**
	 * Required by OnScrollListener; loading is decided only in onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
