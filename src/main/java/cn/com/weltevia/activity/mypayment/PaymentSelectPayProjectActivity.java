/*
 * Lists the fee projects that belong to one fee unit and opens the labelling screen for the
 * project the user picks. The unit id and name come from the launching intent. The unit name
 * becomes the screen title. The unit id is sent in a query whose answer arrives in onResponse,
 * which fills the list. A click on a row passes the unit id and that row's project id and name
 * onward.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**缴费对象选择项目*/
public class PaymentSelectPayProjectActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.select_pay_project_lv)
    ListView selectPayProjectLv;

    private String feeUnitName;
    private String feeUnitId;
    /**
     * Holds the query's project entries and is also the adapter's data, so a row position indexes
     * straight into it.
     */
    private List<Map<String,Object>> feeProjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_project_layout);
        ButterKnife.inject(this);

        // Layout inflation and view injection come before super.onCreate, so the injected fields
        // already exist while the base class runs.
        super.onCreate(savedInstanceState);

        /**
         *通过fee_unit_id查询出项目名称
         */
        Just.sendQueryFeeProjectByFeeUnitRequest(PaymentSelectPayProjectActivity.this, feeUnitId, this, this);

    }

    @Override
    public void initData() {
        // Both extras may be null if the caller did not put them in the intent.
        feeUnitId=getIntent().getStringExtra("feeUnitId");
        feeUnitName=getIntent().getStringExtra("feeUnitName");

    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(feeUnitName);
        titleBackBar.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void setupViews() {
        //进入项目所对应的标注界面
        selectPayProjectLv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(PaymentSelectPayProjectActivity.this, PaymentLabelActivity.class);
            intent.putExtra("feeUnitId", feeUnitId);
            // The entry must contain "id" and "name" keys, because toString is called on each
            // value.
            intent.putExtra("projectId", feeProjects.get(position).get("id").toString());
            intent.putExtra("feeProject", feeProjects.get(position).get("name").toString());
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("QueryFeeProjectByFeeUnit".equals(method)) {
            // method and result are inherited fields that super.onResponse prepares. An empty
            // result shows a centred toast and closes the screen rather than showing an empty
            // list.
            if (result.size()==0){
                ToastUtil.getInstance().toastInCenter(PaymentSelectPayProjectActivity.this, getString(R.string.DNA));
                finish();
            }else {
                // SimpleAdapter displays only each map's "name" value, in the pay_project_item_tv
                // text view of textview_item.
                feeProjects= (List<Map<String, Object>>) result.get("feeProjects");
                selectPayProjectLv.setAdapter(new SimpleAdapter(PaymentSelectPayProjectActivity.this, feeProjects
                        , R.layout.textview_item,new String[]{"name"},new int[]{R.id.pay_project_item_tv}));
            }

        }
    }
}
