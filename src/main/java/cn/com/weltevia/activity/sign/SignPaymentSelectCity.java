/*
 * Shows the cities returned by the QueryCity request, with the caller's current city in a row
 * above them. Tapping a city posts a SelectCityEvent carrying its name and closes the screen, so
 * the list screen learns of the choice through EventBus rather than an activity result.
 */
package cn.com.weltevia.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SignPaymentSelectCity extends BaseActivity {

	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;
	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.city_text)
	TextView cityText;
	@InjectView(R.id.current_position_layout)
	RelativeLayout currentPositionLayout;
	@InjectView(R.id.city_list_lv)
	ListView cityListLv;
	private String currentCity;
	private List<String> cities;
	private List<Map<String, Object>> citiesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sign_payment_select_city_activity);
		ButterKnife.inject(this);
		ActivityCollector.addActivity(this);// 添加activity到activity栈
		super.onCreate(savedInstanceState);

		Just.sendQueryCityRequest(this, this, this);
	}

	@Override
	public void initData() {
		citiesList = new ArrayList<Map<String, Object>>();
		// A null value hides the current-position row in setupViews.
		currentCity = getIntent().getStringExtra("currentCity");

	}

	@Override
	public void setupTitle() {
		titleTextBar.setText(getString(R.string.select_city));
		titleBackBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setupViews() {

		if (currentCity == null) {
			currentPositionLayout.setVisibility(View.GONE);
		} else {
			cityText.setText(currentCity);
		}
		cityListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions match cities because the adapter is built from that same list. The
				// adapter is set only after cities exists, so a tap cannot come earlier.
				String selectCity = cities.get(position);
				EventBus.getDefault().post(
						new CustemEvent.SelectCityEvent(selectCity));
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// An empty result is ignored, whatever request it answers.
		if (result.size() == 0) {
			return;
		} else {
			if ("QueryCity".equals(method)) {
				citiesList = (List<Map<String, Object>>) result.get("cities");
				cities = new ArrayList<String>();
				for (int i = 0; i < citiesList.size(); i++) {
					// An entry without "cityName" is logged and skipped, so cities can be shorter
					// than citiesList; for example, five entries with one unnamed give four rows.
					try {
						cities.add(citiesList.get(i).get("cityName").toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// When no names are found, no adapter is set and the list keeps whatever it showed
				// before.
				if (cities.size() > 0) {
					ArrayAdapter adapter = new ArrayAdapter<String>(
							SignPaymentSelectCity.this,
							R.layout.sign_payment_select_city_item, cities);
					cityListLv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
