/*
 * Lists nearby places from peripheryInfo entries. Each row shows title, content, distance, date,
 * the care value in the fl view, and a strip of five score icons. The list is fixed by reference
 * in the constructor, and getView inflates item_zb only for fresh rows and caches ten views in a
 * ViewHolder tag. The score string decides for each icon whether it shows the hp or the cp
 * drawable.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.peripheryInfo;

import java.util.List;

public class PeripheryAdapter extends BaseAdapter {

    private List<peripheryInfo> mList;
    private Context context;


    public PeripheryAdapter(Context context, List<peripheryInfo> data) {
        this.mList = data;
        this.context = context;
    }


    public int getCount() {
        // A null list yields zero rows.
        return (mList != null) ? mList.size() : 0;
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        private TextView score;
        private TextView title;
        private TextView distance;
        private TextView content;
        private TextView date;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private ImageView iv5;
        private TextView type;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        // Fresh rows are inflated without a parent, so inflate does not apply the layout params of
        // item_zb's root here.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_zb, null);
            holdView.distance = (TextView) convertView.findViewById(R.id.tv_meter);
            holdView.title = (TextView) convertView.findViewById(R.id.title);
            holdView.content = (TextView) convertView.findViewById(R.id.tv_2);
            holdView.date = (TextView) convertView.findViewById(R.id.tv_3);
            holdView.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            holdView.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
            holdView.iv3 = (ImageView) convertView.findViewById(R.id.iv3);
            holdView.iv4 = (ImageView) convertView.findViewById(R.id.iv4);
            holdView.iv5 = (ImageView) convertView.findViewById(R.id.iv5);
            holdView.type = (TextView) convertView.findViewById(R.id.fl);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
        // Every text and all five icons are set on each bind, since a recycled row keeps the
        // values of the entry it showed before.
        peripheryInfo periphery = mList.get(position);
        holdView.title.setText(periphery.getTitle());
        holdView.content.setText(periphery.getContent());

        // Distance and date are shown as the strings supplied, with no formatting here.
        holdView.distance.setText(periphery.getDistance());
        holdView.date.setText(periphery.getDate());
        // The score is compared as text, so only the exact strings 0 to 5 select a partial strip.
        // A value with whitespace, or one like 3.5, falls through to the final branch.
        String score=periphery.getScore();
        // The type view, id fl, is filled from the care field.
        holdView.type.setText(periphery.getCare());
        // An empty score shows five cp icons, the same as 0.
        if (score.equals("")) {
            holdView.iv1.setImageResource(R.drawable.cp);
            holdView.iv2.setImageResource(R.drawable.cp);
            holdView.iv3.setImageResource(R.drawable.cp);
            holdView.iv4.setImageResource(R.drawable.cp);
            holdView.iv5.setImageResource(R.drawable.cp);

        } else if(score.equals("0")) {
            holdView.iv1.setImageResource(R.drawable.cp);
            holdView.iv2.setImageResource(R.drawable.cp);
            holdView.iv3.setImageResource(R.drawable.cp);
            holdView.iv4.setImageResource(R.drawable.cp);
            holdView.iv5.setImageResource(R.drawable.cp);
        }else if(score.equals("1")){
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.cp);
            holdView.iv3.setImageResource(R.drawable.cp);
            holdView.iv4.setImageResource(R.drawable.cp);
            holdView.iv5.setImageResource(R.drawable.cp);
        }else if (score.equals("2")){
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.hp);
            holdView.iv3.setImageResource(R.drawable.cp);
            holdView.iv4.setImageResource(R.drawable.cp);
            holdView.iv5.setImageResource(R.drawable.cp);
        }
        else if (score.equals("3")){
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.hp);
            holdView.iv3.setImageResource(R.drawable.hp);
            holdView.iv4.setImageResource(R.drawable.cp);
            holdView.iv5.setImageResource(R.drawable.cp);
        }
        else if (score.equals("4")){
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.hp);
            holdView.iv3.setImageResource(R.drawable.hp);
            holdView.iv4.setImageResource(R.drawable.hp);
            holdView.iv5.setImageResource(R.drawable.cp);
        }
        else if (score.equals("5")){
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.hp);
            holdView.iv3.setImageResource(R.drawable.hp);
            holdView.iv4.setImageResource(R.drawable.hp);
            holdView.iv5.setImageResource(R.drawable.hp);
        }
        else {
            holdView.iv1.setImageResource(R.drawable.hp);
            holdView.iv2.setImageResource(R.drawable.hp);
            holdView.iv3.setImageResource(R.drawable.hp);
            holdView.iv4.setImageResource(R.drawable.hp);
            holdView.iv5.setImageResource(R.drawable.hp);
        }
        // The bound view goes back to the list, and a recycled one keeps the holder tag from its
        // first inflation.
        return convertView;
    }
}
