/*
 * Displays online-help posts as rows showing title, subcontent, user, base and creation time from
 * HelpOnlineInfo entries. The list is given once to the constructor and kept by reference, so
 * edits to it appear after notifyDataSetChanged. getView follows the usual pattern of inflating
 * item_zxbz once per new row and keeping the holder in the row's tag.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.HelpOnlineInfo;

import java.util.List;

public class HelpOlineAdapter extends BaseAdapter {

    private List<HelpOnlineInfo> mList;
    private Context context;


    public HelpOlineAdapter(Context context, List<HelpOnlineInfo> data) {
        this.mList = data;
        this.context = context;
    }


    public int getCount() {
        // A null list gives zero rows, so the list view then asks for no item at all.
        return (mList != null) ? mList.size() : 0;
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        private TextView title;
        private TextView content;
        private TextView user;
        private TextView time;
        private TextView base;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_zxbz, null);
            holdView.title = (TextView) convertView.findViewById(R.id.tv_title);
            holdView.content = (TextView) convertView.findViewById(R.id.tv_content);
            holdView.user = (TextView) convertView.findViewById(R.id.name);
            holdView.time = (TextView) convertView.findViewById(R.id.tv_browsertime);
            // No cast is written here: the generic findViewById takes its type from the TextView
            // field it is assigned to.
            holdView.base=convertView.findViewById(R.id.num);

            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
        // Every field is set again on each call, since a recycled row still holds the text of
        // whichever entry it showed before.
        HelpOnlineInfo helpOnline = mList.get(position);
        holdView.title.setText(helpOnline.getTitle());
        holdView.content.setText(helpOnline.getSubcontent());
        holdView.user.setText(helpOnline.getUser());
        holdView.base.setText(helpOnline.getBase());
        holdView.time.setText(helpOnline.getCreate_time());
        return convertView;
    }
}
