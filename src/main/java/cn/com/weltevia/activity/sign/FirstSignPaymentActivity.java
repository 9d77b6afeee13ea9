/*
 * Lets the user pick a fee unit for a city and then opens the next payment screen for it. onCreate
 * settles on a city from the application-wide values and sends the QueryFeeUnitByCity request;
 * onResponse turns the reply into the list adapter. Tapping the city row opens
 * SignPaymentSelectCity, which answers with a SelectCityEvent over EventBus; onEventMainThread
 * stores that city and sends the request again. The pay_for_other intent extra picks the title,
 * the screen a tap leads to, and what the back button does.
 */
package cn.com.weltevia.activity.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.mypayment.PaymentSelectPayProjectActivity;
import cn.com.weltevia.adapter.FirstSignPaymentAdapter;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FirstSignPaymentActivity extends BaseActivity{

	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;
	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.tv_right_city)
	TextView tvRightCity;
	@InjectView(R.id.ib_right_siging_city)
	ImageButton ibRightSigingCity;
	@InjectView(R.id.ll_fees_number)
	LinearLayout llFeesNumber;
	@InjectView(R.id.payment_listview)
	ListView paymentListview;
	
	private FirstSignPaymentAdapter adapter;
	private List<Map<String, Object>> feeUnitsList;//缴费单位列表
	private String selectCity;//选择的城市
	private String currentCity;//当前城市
	private String pay_for_other;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.first_sign_payment_activity);
		ButterKnife.inject(this);
		ActivityCollector.addActivity(this);//添加activity到activity栈
		// Registers so that onEventMainThread receives city changes; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);

		currentCity = BaseApplication.getInstance().getCurrentCity();//获取当前城市
	    selectCity = BaseApplication.getInstance().getSelectCity();//获取用户选择的城市，获取全局变量
	    // The "please select" placeholder stored as the current city counts as no city. A city the
	    // user chose earlier overrides both. For example, a current value equal to the placeholder
	    // with no chosen city leaves currentCity null, the label shows the placeholder, and the
	    // request is sent with a null city.
	    if(getString(R.string.please_select).equals(currentCity)){
	        currentCity = null;
	    }
	    if(selectCity != null){
	        currentCity = selectCity;
	    }
		tvRightCity.setText(currentCity == null ? getString(R.string.please_select) : currentCity);
		// The reply comes back through onResponse, which reacts only when method is
		// "QueryFeeUnitByCity".
		Just.sendQueryFeeUnitByCityRequest(this, currentCity, this, this);//根据城市获取缴纳项目列表
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initData() {
		// Read here and used afterwards by setupTitle, the item taps and the back handling. The
		// values checked are "pay_for_other" and "one_more_sign_payment"; null or anything else
		// takes the default paths.
		pay_for_other = getIntent().getStringExtra("pay_for_other");
	}

	@Override
	public void setupTitle() {
		// "pay_for_other" gives the pay-for-others title, "one_more_sign_payment" gives the
		// sign-payment title, and any other value, null included, gives the first-sign title.
		if("pay_for_other".equals(pay_for_other)){
			titleTextBar.setText(getString(R.string.pay_for_other));
		} else if("one_more_sign_payment".equals(pay_for_other)){
			titleTextBar.setText(getString(R.string.sign_payment_title));
		}else {
			titleTextBar.setText(getString(R.string.first_sign_payment_title));
		}
		titleBackBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors onBackPressed. Any non-empty extra simply closes the screen. Otherwise
				// the screen closes only when isListAppfindusrinfo is true, and if it is false the
				// user is asked whether to quit the app.
				if(pay_for_other != null && !"".equals(pay_for_other)){
					if("one_more_sign_payment".equals(pay_for_other)){
						//从更多签约缴费跳转过来的，发送空城市事件
						EventBus.getDefault().post(new CustemEvent.LocationCityEvent(null));
					}
					finish();
				}else if(BaseApplication.getInstance().isListAppfindusrinfo()){
					finish();
				}else{
					exitDialog();
				}
			}
		});
	}

	@Override
	public void setupViews() {
		llFeesNumber.setOnClickListener(this);
		paymentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped unit comes from the shown adapter, which a reply without a list
				// leaves in place. Each item needs non-null "id" and "name", or toString throws.
				Map<String,Object> item = (Map<String,Object>) parent.getItemAtPosition(position);
				// Only the exact value "pay_for_other" goes to project selection. Every other
				// value opens the input-info screen, together with the extra title_details marker.
				if("pay_for_other".equals(pay_for_other)){//给他人代缴缴费
					Intent intent = new Intent(FirstSignPaymentActivity.this,PaymentSelectPayProjectActivity.class);
					intent.putExtra("feeUnitId", item.get("id").toString());
					intent.putExtra("feeUnitName",item.get("name").toString());
					startActivity(intent);
				}else{//点击子项进行相应项目的缴费查询
					Intent intent = new Intent(FirstSignPaymentActivity.this,FirsrtSignPaymentInputInfoActivity.class);
					intent.putExtra("feeUnitId",item.get("id").toString());
					intent.putExtra("feeUnitName", item.get("name").toString());
					intent.putExtra("title_details", "title_details");
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * 接收切换城市的事件
	 * @param mSelectCityEvent
	 */
	public void onEventMainThread(CustemEvent.SelectCityEvent mSelectCityEvent){
		String selectCity = mSelectCityEvent.getCity();
		// Stored application-wide so that a later onCreate picks up this city through
		// getSelectCity.
		BaseApplication.getInstance().setSelectCity(selectCity);
		currentCity = selectCity;
		//set tv_right_city
		tvRightCity.setText(selectCity);
		tvRightCity.postInvalidate();
		//重新请求列表
		Just.sendQueryFeeUnitByCityRequest(this, selectCity, this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_fees_number:
				// The picker does not return a result; its choice comes back through the
				// SelectCityEvent handled above.
				Intent it = new Intent(this,SignPaymentSelectCity.class);
				// Set in onCreate and by each city chosen through the event.
				it.putExtra("currentCity", currentCity);
				startActivity(it);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// An empty result builds an adapter over an empty list, which clears the rows. A result
		// that has no "feeUnits" key yields null and leaves the current adapter untouched.
		if("QueryFeeUnitByCity".equals(method)){//根据城市查询项目
			feeUnitsList = new ArrayList<>();
			if(result.size()==0){
				feeUnitsList.clear();
			}else{
				feeUnitsList = (List<Map<String, Object>>) result.get("feeUnits");
			}
			//返回列表不为空时显示列表
			if(feeUnitsList != null){
				adapter = new FirstSignPaymentAdapter(FirstSignPaymentActivity.this,feeUnitsList);
				paymentListview.setAdapter(adapter);
				paymentListview.postInvalidate();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if(pay_for_other != null && !"".equals(pay_for_other)){
			if("one_more_sign_payment".equals(pay_for_other)){
				//从更多签约缴费跳转过来的，发送空城市事件
				EventBus.getDefault().post(new CustemEvent.LocationCityEvent(null));
			}
			finish();
		}else if(BaseApplication.getInstance().isListAppfindusrinfo()){
			finish();
		}else{
			exitDialog();
		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap. Confirming clears the cookie and
	 * the access token and then ends the process with System.exit(0). Cancel only closes the
	 * dialog.
	 */
	public void exitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定退出吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						FirstSignPaymentActivity.this.finish();
						BaseApplication.getInstance().setCookie(null);//退出后置空
						BaseApplication.getInstance().setLogin_access_token(null);
						FirstSignPaymentActivity.this.finish();
						System.exit(0);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
