/*
 * Shows past payments between two dates, optionally filtered by the search text, in a list that
 * grows page by page. On creation the range defaults to the last seven days and one query is sent.
 * The search button resets the offset and queries again, and reaching the end of the list asks for
 * the next page after one second. Each response appends its page to list, then re-sorts all of
 * list by payTime, newest first, into sortlist, which backs both the adapter and the item clicks.
 * start holds the offset sent with each query, and lastPage holds the newest page, which decides
 * whether more is loaded.
 */
package cn.com.weltevia.activity.mypayment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.adapter.MyPaymentHadAdapter;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.RefreshListView.RefreshListView;
import cn.com.weltevia.utils.StringUtil;
import cn.com.weltevia.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyHadPaymentActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;

    @InjectView(R.id.my_payment_search_edit_text)
    EditText myPaymentSearchEditText;
    @InjectView(R.id.my_payment_date_from_text)
    TextView myPaymentDateFromText;
    @InjectView(R.id.my_payment_date_to_text)
    TextView myPaymentDateToText;
    @InjectView(R.id.my_payment_search_button)
    Button myPaymentSearchButton;
    @InjectView(R.id.ll_title)
    LinearLayout myLinearLayout;

    @InjectView(R.id.my_payment_search_list)
    RefreshListView myPaymentSearchList;

    /**
     * Set once in initData and used only as the date picker's starting day; picking a date does
     * not update it.
     */
    private Calendar calendar;
    private String dateFrom, dateTo;
    private MyPaymentHadAdapter adapter;
    /**
     * list keeps every row received, in response order; sortlist holds the same rows ordered by
     * payTime descending and is what the adapter shows and the clicks read.
     */
    private List<Map<String, Object>> list,sortlist;
    /**
     * Starts empty, so a load-more before any response finds a size other than 10 and sends no
     * request.
     */
    private List<Map<String, Object>> lastPage = new ArrayList<Map<String, Object>>();
    private int start;
    /**
     * Lets the query in onCreate be sent only once per activity instance.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection run first so the date views exist before their text is set below.
        setContentView(R.layout.activity_payment_had);
        ButterKnife.inject(this);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = new Date();
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(myDate);
        // Goes back seven days; the lenient Calendar carries a day below 1 into the previous
        // month, so day 3 after a 28-day month becomes day 24 of that month.
        myCalendar.set(Calendar.DATE, myCalendar.get(Calendar.DATE) - 7);
        myPaymentDateFromText.setText(formatter.format(myCalendar.getTime()));
        // dateFrom and dateTo hold StringUtil.getDateNumber's form of the shown text, and each
        // query sends these values rather than the text.
        dateFrom = StringUtil.getDateNumber(formatter.format(myCalendar.getTime()));
        myPaymentDateToText.setText(formatter.format(myDate));
        dateTo = StringUtil.getDateNumber(formatter.format(myDate));
        super.onCreate(savedInstanceState);
        if (first){
            // start is still 0 here, so the first page is requested.
            Just.sendQueryPaymentHistoryRequest(this, myPaymentSearchEditText.getText().toString().trim(), dateFrom,
                    dateTo, start + "", this, this);
            first = false;
        }
        if (list.size() != 0) {
            list.clear();
            start = 0;
        }
    }
    @Override
    public void initData() {
        list = new ArrayList<Map<String, Object>>();
        sortlist = new ArrayList<Map<String, Object>>();
        calendar = Calendar.getInstance(); // 初始化时显示当前的年月日
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(v -> finish());
        titleTextBar.setText(R.string.had_payment);
    }

    @Override
    public void setupViews() {
        myPaymentDateFromText.setOnClickListener(this);
        myPaymentDateToText.setOnClickListener(this);
        myPaymentSearchButton.setOnClickListener(this);
        // position - 1 maps the clicked row to its sortlist entry, so position 1 opens
        // sortlist[0]; feeProject and feeUser are nested maps whose fields are passed on as
        // extras.
        myPaymentSearchList.setOnItemClickListener(((parent, view, position, id) -> {
            Intent intent = new Intent(this, MyHadPaymentDetailsActivity.class);
            intent.putExtra("projectName", (String) ((Map)(sortlist.get(position - 1).get("feeProject"))).get("name"));
            intent.putExtra("amountNeed", sortlist.get(position - 1).get("amountNeed") + "");
            intent.putExtra("payTime", StringUtil.getDateDetails((String) sortlist.get(position - 1).get("payTime")));
            intent.putExtra("remind", (String) sortlist.get(position - 1).get("remind"));
            intent.putExtra("paySeq", (String) sortlist.get(position - 1).get("paySeq"));
            intent.putExtra("transSeq", (String) sortlist.get(position - 1).get("transSeq"));
            String customerCode = ((Map) sortlist.get(position - 1).get("feeUser")).get("customerCode").toString();
            intent.putExtra("customerCode", customerCode);
            String name = ((Map) sortlist.get(position - 1).get("feeUser")).get("name").toString();
            intent.putExtra("name", name);
            startActivity(intent);
        }));
        myPaymentSearchList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onPullDown() {
                // Pulling down only ends the refresh state; it sends no new query.
                myPaymentSearchList.setOnLoadFinish();
            }

            @Override
            public void onLoadingMore() {
                // The page check and the request run one second after the list reaches its end.
                myPaymentSearchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // start grows by 10 on every load-more, in both branches; from 0 it
                        // becomes 10, and the request asks for offset 10.
                        start = start + 10;
                        // Only a full page of 10 rows suggests more data; a shorter last page
                        // shows the no-data toast instead.
                        if (lastPage.size() == 10) {
                            Just.sendQueryPaymentHistoryRequest(MyHadPaymentActivity.this, myPaymentSearchEditText.getText().toString().trim(), dateFrom,
                                    dateTo, start + "", MyHadPaymentActivity.this, MyHadPaymentActivity.this);
                            myPaymentSearchList.setOnLoadFinish();
                        } else {
                            ToastUtil.getInstance().toastInCenter(MyHadPaymentActivity.this, getString(R.string.no_data));
                            myPaymentSearchList.setOnLoadFinish();
                        }

                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_payment_date_from_text: //起始日期
                showDatePickerView("from");
                break;
            case R.id.my_payment_date_to_text: //结束日期
                showDatePickerView("to");
                break;
            case R.id.my_payment_search_button:  //查询记录
                // Drops earlier pages so results from the new filter are not mixed with old ones.
                // The request always asks for offset 0, and later pages count on from there.
                if (list.size() != 0) {
                    list.clear();
                }
                start = 0;
                // sortlist is emptied too, so if this search returns no rows the list shows empty.
                sortlist.clear();
                Just.sendQueryPaymentHistoryRequest(MyHadPaymentActivity.this, myPaymentSearchEditText.getText().toString().trim(), dateFrom,
                        dateTo, "0", this, this);
                break;
            default:
                break;
        }
    }
    /**
     * 显示日期选择器对话框
     */
    private void showDatePickerView(String type) {
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // month is zero-based, so 1 is added, and a month or day below 10 gets a leading zero:
            // month index 2 and day 5 give 03 and 05.
            String date = year + "-" + ((month + 1 < 10) ?("0" + (month + 1)):(month + 1)) + "-" + ((dayOfMonth < 10)?("0" + dayOfMonth):dayOfMonth);
            // Any type other than from or to changes nothing.
            if ("from".equals(type)) {
                myPaymentDateFromText.setText(date);
                dateFrom = StringUtil.getDateNumber(date);
            } else if ("to".equals(type)) {
                myPaymentDateToText.setText(date);
                dateTo = StringUtil.getDateNumber(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // 设置初始日期

        dialog.show();
    }
    // 处理响应
    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // method and result are not assigned in this class; they are read only after
        // super.onResponse has run.
        if ("QueryPaymentHistory".equals(method)) {
            // An empty result resets list, hides the header row and shows sortlist as it stands,
            // which is empty right after a search.
            if(result.size() == 0){
                list = new ArrayList<Map<String, Object>>();
                myLinearLayout.setVisibility(View.INVISIBLE);
                adapter = new MyPaymentHadAdapter(this, sortlist);
                myPaymentSearchList.setAdapter(adapter);
            }else {
                myLinearLayout.setVisibility(View.VISIBLE);
                // Kept so onLoadingMore can tell whether this page was full.
                lastPage = (List<Map<String, Object>>) result.get("payments");
                // Pages build up, so each response re-sorts every row received so far, not only
                // the new ones.
                list.addAll(lastPage);

                // Collects every payTime, sorts ascending, then reverses into sortedPayTimes. For
                // example, 5, 9, 7 becomes 9, 7, 5.
                long[] payTimes = new long[list.size()];
                long[] sortedPayTimes = new long[list.size()];
                for(int i=0;i<list.size();i++){
                    payTimes[i] = Long.parseLong(list.get(i).get("payTime").toString());
                }
                Arrays.sort(payTimes);
                for (int j = 0; j < payTimes.length; j++) {
                    sortedPayTimes[j] = payTimes[payTimes.length - 1 -j];
                }
                if (sortlist.size() != 0) {
                    sortlist.clear();
                }
                // Walks the sorted times and adds each row with that payTime; contains stops rows
                // with equal times from being added twice, so times 9, 7, 7 add the 9 row, then
                // both 7 rows at k = 1, then nothing at k = 2.
                for(int k=0;k<sortedPayTimes.length;k++){
                    for(int p=0;p<list.size();p++){
                        if(sortedPayTimes[k] == Long.parseLong(list.get(p).get("payTime").toString())){
                            if(!sortlist.contains(list.get(p))){
                                sortlist.add(list.get(p));
                            }
                        }
                    }
                }
                // A new adapter over sortlist replaces the previous one on each response.
                adapter = new MyPaymentHadAdapter(this, sortlist);
                myPaymentSearchList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Selects the row 11 places before the end, so with 20 rows the list moves to
                // position 9.
                myPaymentSearchList.setSelection(myPaymentSearchList.getAdapter().getCount() - 11);
            }
        }
    }
}
