/*
 * Binds charge records to a list view. A caller passes a list of ChargerecordInfo through add.
 * getView then inflates item_chergerecord once for each row it cannot recycle, caches the row's
 * eight TextViews in a ViewHolder and copies eight string fields of the record at that position
 * into them. Row ids are simply the positions.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.ChargerecordInfo;

import java.util.ArrayList;
import java.util.List;

public class ChargerecordAdapter extends BaseAdapter {
    /**
     * The list starts empty, so getCount returns zero before add is called.
     */
    private List<ChargerecordInfo> list = new ArrayList<ChargerecordInfo>();
    private Context context;

    public ChargerecordAdapter(Context context) {
        this.context = context;

    }

    private String id;

    /**
     * Swaps in the caller's list itself rather than copying it. It does not call
     * notifyDataSetChanged, so the caller has to refresh the list view afterwards.
     */
    public void add(List<ChargerecordInfo> listInfos) {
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


    /**
     * Holds the row's views as fetched at inflation, so recycled rows skip repeated findViewById
     * lookups.
     */
    class ViewHolder {
        private TextView name;
        private TextView type;
        private TextView time;
        private TextView socket;
        private TextView electricity;
        private TextView cost;
        private TextView start;
        private TextView end;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored as the view tag. Otherwise the tag set here on first inflation is read
        // back.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_chergerecord, null);
            holdView.name = (TextView) convertView.findViewById(R.id.tv_name);
            holdView.type = (TextView) convertView.findViewById(R.id.sc);
            holdView.time = (TextView) convertView.findViewById(R.id.tv_data);
            holdView.socket = (TextView) convertView.findViewById(R.id.cz);
            holdView.electricity = (TextView) convertView.findViewById(R.id.dl);
            holdView.cost = (TextView) convertView.findViewById(R.id.fy);
            holdView.start = (TextView) convertView.findViewById(R.id.starttime);
            holdView.end = (TextView) convertView.findViewById(R.id.endtime);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
        ChargerecordInfo chargerecord = list.get(position);
        holdView.name.setText(chargerecord.getZx_name());
        // The type view, id sc, shows the record's tel field.
        holdView.type.setText(chargerecord.getTel());
        holdView.time.setText(chargerecord.getDate());
        holdView.socket.setText(chargerecord.getCharge_site());
        holdView.electricity.setText(chargerecord.getElect());
        holdView.cost.setText(chargerecord.getPrice());
        holdView.start.setText(chargerecord.getStarttime());
        holdView.end.setText(chargerecord.getEndtime());
        return convertView;
    }
}
