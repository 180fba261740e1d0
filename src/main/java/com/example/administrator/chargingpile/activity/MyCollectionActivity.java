/*
 * Lists the signed-in user's saved items. The username comes from the "userInfo" preferences
 * written at login and is sent with getMyRelease. A non-null reply replaces the contents of mList,
 * which the adapter shares, and the adapter is then notified. Tapping a row opens the mark detail
 * screen with that item's id.
 */
package com.example.administrator.chargingpile.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.adapter.MyCollectionAdapter;
import com.example.administrator.chargingpile.bean.MyCollectionInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCollectionActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private ListView mCollectionList;
    List<MyCollectionInfo> mList = new ArrayList<>();
    String userName;
    private String idid;
    private MyCollectionAdapter myCollectionAdapter;
    private ImmersedNotificationBar notificationBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        // If nobody has logged in, the default is an empty string, and the request is still sent
        // with it.
        SharedPreferences spf = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = spf.getString("username", "");
        // init must run before requestMessage, because the callback calls notifyDataSetChanged on
        // the adapter that init creates.
        init();
        notificationBar=new ImmersedNotificationBar(this);
        requestMessage();
    }

    private void requestMessage() {

        requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
        Call<List<MyCollectionInfo>> call = treatrueApi.getMyRelease(userName);
        call.enqueue(new Callback<List<MyCollectionInfo>>() {
            @Override
            public void onResponse(Call<List<MyCollectionInfo>> call, Response<List<MyCollectionInfo>> response) {

                Log.e("SSS我的收藏", "" + response);

                // A null body shows the "no collections" toast and leaves the list untouched. An
                // empty list instead clears mList with no toast.
                if (response.body() == null) {
                    Toast.makeText(MyCollectionActivity.this, "暂无收藏", Toast.LENGTH_SHORT).show();
                } else {

                    List<MyCollectionInfo> info = response.body();
                    mList.clear();
                    if (info != null && !info.isEmpty()) {
                        mList.addAll(info);
                    }
                    myCollectionAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<List<MyCollectionInfo>> call, Throwable t) {
                Log.e("22222222","222");
                Toast.makeText(MyCollectionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void init() {

        back = (RelativeLayout) findViewById(R.id.back);
        mCollectionList = (ListView) findViewById(R.id.lv_collection);
        // The adapter is built over mList itself, which is how later clear/addAll calls reach the
        // list view.
        myCollectionAdapter = new MyCollectionAdapter(this, mList);
        mCollectionList.setAdapter(myCollectionAdapter);


        back.setOnClickListener(this);

        mCollectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyCollectionActivity.this, MarkDetailActivity.class);

                MyCollectionInfo item = (MyCollectionInfo) myCollectionAdapter.getItem(i);
                // idid keeps the id of the most recently tapped item.
                idid = item.getId();
                intent.putExtra("ID", idid);
                startActivity(intent);

            }


        });
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;

        }

    }
}
