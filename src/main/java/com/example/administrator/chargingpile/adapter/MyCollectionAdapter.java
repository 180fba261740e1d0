/*
 * Shows saved collection entries as rows with a zdcity, a zzcity and an address from
 * MyCollectionInfo, plus the entry's id kept in a hidden TextView. The list comes from the
 * constructor and is held by reference. getView recycles item_mycollection rows through a
 * ViewHolder stored as the row's tag.
 */
package com.example.administrator.chargingpile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.MyCollectionInfo;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter {

    private List<MyCollectionInfo> mList;
    private Context context;


    public MyCollectionAdapter(Context context, List<MyCollectionInfo> data) {
        this.mList = data;
        this.context = context;
    }


    public int getCount() {
        return (mList != null) ? mList.size() : 0;
    }

    public Object getItem(int position) {
        // Returns null instead of indexing when no list was given.
        return mList == null ? null : mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        private TextView zdd;
        private TextView zzd;
        private TextView id;
        private TextView address;

    }

   /**
    * Holds the entry last bound by getView and is overwritten on each call. The id and title
    * fields are not set anywhere in this class.
    */
   MyCollectionInfo collection;
    String id;
    String title;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_mycollection, null);
            holdView.zdd = (TextView) convertView.findViewById(R.id.zdd);
            holdView.zzd = (TextView) convertView.findViewById(R.id.zzd);
            holdView.address = (TextView) convertView.findViewById(R.id.dzd);
            holdView.id = (TextView) convertView.findViewById(R.id.id);
            // The id view stays hidden but still receives the entry id on each bind, so the row
            // carries the id along with its visible views.
            holdView.id.setVisibility(View.GONE);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();

        }
         collection = mList.get(position);
        holdView.zdd.setText(collection.getZdcity());
        holdView.zzd.setText(collection.getZzcity());
        holdView.address.setText(collection.getAdd());
        holdView.id.setText(collection.getId());
        return convertView;
    }
}
