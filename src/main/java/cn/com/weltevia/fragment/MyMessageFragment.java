/*
 * Shows the user's notifications in a list, loading them with a query request when the view is
 * created. Tapping a row sends a read request for that notification and keeps its text; the read
 * response then shows that text in a dialog. Confirming the dialog queries the list again. Both
 * request kinds are answered through onResponse, which tells them apart by the inherited method
 * name.
 */
package cn.com.weltevia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.adapter.LeftMenuMessageAdapter;
import cn.com.weltevia.base.BaseFragment;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的消息
 *
 */
public class MyMessageFragment extends BaseFragment {

	@InjectView(R.id.left_menu_message_layout)
	RelativeLayout leftMenuMessageLayout;

	@InjectView(R.id.left_menu_message_list)
	ListView leftMenuMessageList;

	private int position;

	private List<Map<String, Object>> list;
	private LeftMenuMessageAdapter adapter;

	private String content = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot = inflater.inflate(R.layout.left_menu_my_message_layout,
				container, false);
		// Binding has to happen before setupViews, which registers listeners on the bound fields.
		ButterKnife.inject(this, mRoot);
		// The list is created here so that it is never null before the query's response replaces
		// it.
		initData();
		setupViews();
		return mRoot;
	}

	private void initData() {
		list = new ArrayList<Map<String, Object>>();
		Just.sendQueryNotifyRequest(getActivity(), "01", this, this);
	}

	private void setupViews() {

		// Registering a no-op listener makes the layout clickable, so taps on it are consumed and
		// do nothing.
		leftMenuMessageLayout.setOnClickListener(v -> {
		});

		leftMenuMessageList.setOnItemClickListener((parent, view, position, id) ->{
				MyMessageFragment.this.position = position;
				// 传消息
				String feeUserId = (String) ((Map) list.get(position).get("feeUser"))
						.get("id");
				String notifyId = (String) ((Map) ((Map) list.get(position)
						.get("notifyUser")).get("notifyVo")).get("id");
				// Content is stored in a field because the dialog built after the ReadNotify
				// response needs it and the response does not carry it.
				content = (String) ((Map) ((Map) list.get(position).get("notifyUser"))
						.get("notifyVo")).get("content");
				Just.sendReadNotifyRequest(getActivity(), notifyId,
						feeUserId, this, this);
			} );

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// After delegating to super.onResponse, the inherited method and result fields decide
		// which request is being answered.
		if ("QueryNotify".equals(method)) {
			if (result.size() == 0) {
				// With an empty result, the list is swapped for an empty one, a centered toast is
				// shown, and HomeActivity1 is started.
				list = new ArrayList<Map<String, Object>>();
				adapter = new LeftMenuMessageAdapter(getActivity(), list);
				leftMenuMessageList.setAdapter(adapter);
				ToastUtil.getInstance().toastInCenter(getActivity(),
						getActivity().getString(R.string.DNA));
				Intent intent = new Intent(getActivity(), HomeActivity1.class);
				getActivity().startActivity(intent);
			} else {
				// Otherwise the notifies entry replaces the list, and a new adapter is built
				// around it.
				list = (List<Map<String, Object>>) result.get("notifies");
				adapter = new LeftMenuMessageAdapter(getActivity(), list);
				leftMenuMessageList.setAdapter(adapter);

			}
		} else if ("ReadNotify".equals(method)) {

			// The dialog shows the content saved from the tapped row, and its confirm button
			// re-runs the same "01" query to refresh the list.
			CustomDialog dialog = new CustomDialog(getActivity(), content,
					getActivity().getResources().getString(R.string.confirm),
					v -> Just.sendQueryNotifyRequest(getActivity(), "01",
							MyMessageFragment.this, MyMessageFragment.this) );
			dialog.show();
		}
	}
}
