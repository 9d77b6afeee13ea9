package cn.com.weltevia.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 我的钱包菜单
 *
 * The same icon and label rows as MyPaymentAdapter, one for each entry of the fragment's maps, the
 * key being the label and the value the icon id.
 */
public class MyWalletAdapter extends MyPaymentAdapter {

    public MyWalletAdapter(Context context, List<Map<String, Integer>> list) {
        super(context);
        for (Map<String, Integer> map : list) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                mLabels.add(entry.getKey());
                mIcons.add(entry.getValue());
            }
        }
    }
}
