/*
 * Renders a ranking list of ComplaintInfo entries. Each row shows a name, the elect value as the
 * amount, an avatar that Picasso loads from the imgs value into a RoundedImageView, and a rank
 * label. The label is styled from the quit string: the exact texts 第1名, 第2名 and 第3名 get the jin,
 * yin and tong colors with their own shape drawables, and any other text gets theme_gray with
 * shape_putongkuan. Data arrives through add.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.ComplaintInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter {
    /**
     * The list starts empty, so the count is zero until add supplies data.
     */
    private List<ComplaintInfo> list = new ArrayList<ComplaintInfo>();

    public ComplaintAdapter(Context context) {
        this.context = context;

    }

    private Context context;
    private String id;

    /**
     * Keeps the caller's list reference. The view changes only after the caller calls
     * notifyDataSetChanged or sets the adapter again.
     */
    public void add(List<ComplaintInfo> listInfos) {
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
        private TextView amount;
        private TextView ranking;
        private RoundedImageView pic;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_rankinglist, null);
            holdView.name = (TextView) convertView.findViewById(R.id.name);
            holdView.amount = (TextView) convertView.findViewById(R.id.tv_much);
            holdView.ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
            holdView.pic = (RoundedImageView) convertView.findViewById(R.id.iv_roundp);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
        ComplaintInfo complaint = list.get(position);
        holdView.name.setText(complaint.getZx_name());
        holdView.amount.setText(complaint.getElect());
        // Picasso loads asynchronously and ties each request to its target view. On a recycled
        // row, the new request replaces any earlier pending load for that ImageView.
        Picasso.with(context).load(complaint.getImgs()).into(holdView.pic);
        Log.e("position=", String.valueOf(position));

        // Every branch sets the text, color and background together, because a recycled row may
        // still carry the styling of a top-three rank.
        if (complaint.getQuit().equals("第1名")) {
            holdView.ranking.setTextColor(context.getResources().getColor(R.color.jin));
            holdView.ranking.setText("第1名");
            holdView.ranking.setBackgroundResource(R.drawable.shape_jinkuan);
        }else if (complaint.getQuit().equals("第2名")) {
            holdView.ranking.setTextColor(context.getResources().getColor(R.color.yin));
            holdView.ranking.setText("第2名");
            holdView.ranking.setBackgroundResource(R.drawable.shape_yinkuan);
        }else if (complaint.getQuit().equals("第3名")) {
            holdView.ranking.setTextColor(context.getResources().getColor(R.color.tong));
            holdView.ranking.setText("第3名");
            holdView.ranking.setBackgroundResource(R.drawable.shape_tongkuan);
        }else if (complaint.getQuit().equals("第12名")) {
            holdView.ranking.setText("第12名");
            holdView.ranking.setTextColor(context.getResources().getColor(R.color.theme_gray));
            holdView.ranking.setBackgroundResource(R.drawable.shape_putongkuan);
        } else {
            holdView.ranking.setText(complaint.getQuit());
            holdView.ranking.setTextColor(context.getResources().getColor(R.color.theme_gray));
            holdView.ranking.setBackgroundResource(R.drawable.shape_putongkuan);
        }

        return convertView;
    }
}
