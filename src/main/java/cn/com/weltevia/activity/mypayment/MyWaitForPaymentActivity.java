/*
 * Lists payments still waiting to be paid. initData sends a QueryPayable request, passing this
 * activity as its callbacks. onResponse then either shows the empty-state block or orders the
 * payments by their createDate field, newest first, into newList. Tapping a row stores that
 * payment's map in BaseApplication and opens PaymentConfirmProjectLabelActivity. The list and its
 * click handler both read newList, so the adapter's positions line up with the stored entries.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.adapter.HomeServiceAdapter;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.StringUtil;
import cn.com.weltevia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyWaitForPaymentActivity extends BaseActivity {


    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.my_payment_waiting_for_payment_list)
    ListView myPaymentWaitingForPaymentList;
    @InjectView(R.id.ll_null)
    LinearLayout llNull ;
    /**
     * list holds the payments in server order, and newList holds the same maps reordered by
     * descending createDate; the adapter is built on newList.
     */
    private List<Map<String,Object>> list;
    private List<Map<String,Object>> newList;
    private HomeServiceAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_waiting_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        list=new ArrayList<Map<String, Object>>();
        newList=new ArrayList<Map<String, Object>>();
        // The request is sent once, during initData, and its answer arrives through onResponse on
        // this activity.
        Just.sendQueryPayableRequest(MyWaitForPaymentActivity.this, "02",MyWaitForPaymentActivity.this,MyWaitForPaymentActivity.this);
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleTextBar.setText(R.string.waiting_for_payment);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * 待缴费
     */
    @Override
    public void onResponse(JSONObject response) {
    	super.onResponse(response);
    	  // The method and result fields are inherited, and they are read only after
    	  // super.onResponse has handled the response. An empty result shows a toast, hides the
    	  // list and shows the empty block.
    	  if("QueryPayable".equals(method)){
              if(result.size()==0){
                  ToastUtil.getInstance().toastInCenter(MyWaitForPaymentActivity.this, getString(R.string.waiting_for_payment_hint));
                  myPaymentWaitingForPaymentList.setVisibility(View.GONE);
                  llNull.setVisibility(View.VISIBLE);
              }else{
            	  list=(List<Map<String, Object>>) result.get("payments");
                  // Each createDate is converted with toString and then Long.parseLong. A missing
                  // key throws NullPointerException, and a non-numeric value throws
                  // NumberFormatException, so every payment needs a numeric createDate.
                  long[] createDates=new long[list.size()];
                  for(int i=0;i<list.size();i++){
                	  //将List转换为long数组
                      createDates[i]=Long.parseLong(list.get(i).get("createDate").toString());
                   }
                  StringUtil.selectSortLong(createDates);
                  // The sorted dates are walked from the largest down, and each date collects
                  // every payment carrying it. For example, dates 3, 1, 2 sort to 1, 2, 3 and are
                  // visited as 3, 2, 1, so the newest payment comes first. The scan is quadratic
                  // in the number of payments.
                  for(int i=createDates.length-1;i>=0;i--)
                  {//从后往前输出，因为是从小到大排列的
                      for(int j=0;j<list.size();j++){
                          if(createDates[i]==Long.parseLong(list.get(j).get("createDate").toString())) {
                              // When two payments share a date, both are added on that date's
                              // first visit. The contains check then skips them on the repeat
                              // visit. Maps that compare equal appear only once.
                              if (newList.contains(list.get(j))) {
                              } else {
                                  newList.add(list.get(j));
                              }
                          }
                      }
                  }
                  adapter=new HomeServiceAdapter(MyWaitForPaymentActivity.this,newList);
                  myPaymentWaitingForPaymentList.setAdapter(adapter);
                  myPaymentWaitingForPaymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                      // The tapped map is handed over through the application singleton rather
                      // than the Intent, so the next screen has to read it from there.
                      BaseApplication.getInstance().setBindConfirmInfo(newList.get(position));
                      Intent intent=new Intent(MyWaitForPaymentActivity.this,PaymentConfirmProjectLabelActivity.class);
                      startActivity(intent);
                  }
              });
          }
    	  }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
