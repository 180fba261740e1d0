/*
 * Lists ConsumptionInfo entries as rows of user name, date and price, each read as a string from
 * the entry at that position. The caller fills the adapter with add and then has to notify the
 * list view. getView inflates item_consumption only when no recycled row is offered, and it caches
 * the three TextViews in a ViewHolder stored as the row's tag.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.ConsumptionInfo;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionAdapter extends BaseAdapter {
    private List<ConsumptionInfo> list = new ArrayList<ConsumptionInfo>();

    public ConsumptionAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Keeps the given list itself. A null argument makes getCount report zero rows.
     */
    public void add(List<ConsumptionInfo> listInfos) {
        list = listInfos;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        private TextView name;
        private TextView date;
        private TextView money;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        // Views are inflated and cached only for a fresh row. A recycled row's holder comes back
        // from its tag, which assumes every row was built from this same layout.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_consumption, null);
            holdView.name = (TextView) convertView.findViewById(R.id.tv_name);
            holdView.date = (TextView) convertView.findViewById(R.id.tv_time);
            holdView.money = (TextView) convertView.findViewById(R.id.money);

            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
        ConsumptionInfo consumption = list.get(position);
        holdView.name.setText(consumption.getUser_name());
        holdView.date.setText(consumption.getDate());
        holdView.money.setText(consumption.getPrice());

        return convertView;
    }

}
