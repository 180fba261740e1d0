/*
 * Shows help entries fetched from the server in a list with pull gestures. mList is the adapter's
 * backing list: each successful reply clears it, refills it and notifies the adapter. A header
 * pull stamps the update time and refetches. A footer pull moves the page counter and refetches
 * while page is at most pageall. Every request path ends in onCompelete, which stops both pull
 * indicators after a delay. Tapping a row opens a detail screen with the entry's id and title.
 */
package com.example.administrator.chargingpile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.adapter.HelpOlineAdapter;
import com.example.administrator.chargingpile.bean.HelpOnlineInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;
import com.example.administrator.chargingpile.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpOnlineActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout back;
    private PullToRefreshView pullToRefresh;
    private SwipeRefreshLayout refreshLayout;
    private ListView mListView;
    private View view;
    /**
     * The adapter keeps this same list instance, so it must be changed in place and never
     * reassigned, or the list view stops updating.
     */
    List<HelpOnlineInfo> mList=new ArrayList<>();
    private HelpOlineAdapter mHelpOlineAdapter;
    private int page=1;//记录加载哪一页数据
    /**
     * pageall starts at 1 and nothing shown changes it. The first footer pull takes page from 1 to
     * 2, and every later pull shows the "no more data" toast.
     */
    private int pageall=1;

    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_online);
        notificationBar = new ImmersedNotificationBar(this);

        initView();
        requestMessage();

    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    //实现结束刷新...
    public void onCompelete() {
        // Waits 2000 ms, then ends both the footer and header refresh states, whichever one
        // started. It is called after success, after failure, and when no more pages remain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefresh.onFooterRefreshComplete();
                pullToRefresh.onHeaderRefreshComplete();
            }
        }, 2000);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.help_listview);
        mHelpOlineAdapter = new HelpOlineAdapter(HelpOnlineActivity.this, mList);
        mListView.setAdapter(mHelpOlineAdapter);
        pullToRefresh = (PullToRefreshView) findViewById(R.id.help_pulltorefresh);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.help_refresh_layout);
        back = (RelativeLayout) findViewById(R.id.back);
        // The SwipeRefreshLayout is disabled, so only PullToRefreshView reacts to pull gestures.
        refreshLayout.setEnabled(false);
       mListView.setOnItemClickListener(this);
        //返回上一层
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉加载更多
        pullToRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // page is incremented before the request, so the check passes only while page is
                // still at most pageall.
                if(page<=pageall){
                    page++;
                    requestMessage();
                }else {
                    onCompelete();
                    Toast.makeText(HelpOnlineActivity.this,"已经没有最新的数据了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //下拉刷新
        pullToRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // The label records the time of the pull, set before the request, not the time the
                // data arrived.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = dateFormat.format(System.currentTimeMillis());
                pullToRefresh.setLastUpdated("上次更新时间  " + format);
                requestMessage();
            }
        });
    }

    /**
     * The request carries no page number, so header and footer pulls fetch the same list, and each
     * reply replaces mList instead of appending to it.
     */
    private void requestMessage(){
        RetrofitNetClient
                .getInstance()
                .getTreatrueApi()
                .getHelpOnline()
                .enqueue(new Callback<List<HelpOnlineInfo>>() {
                    @Override
                    public void onResponse(Call<List<HelpOnlineInfo>> call, Response<List<HelpOnlineInfo>> response) {
                        Log.e("toutiao",response.toString());
                        List<HelpOnlineInfo> info=response.body();
                        // The list is cleared before the check, so a null or empty body leaves the
                        // screen empty.
                        mList.clear();
                        if(info!=null&&!info.isEmpty()){
                            mList.addAll(info);
                        }
                        mHelpOlineAdapter.notifyDataSetChanged();
                        // Both callbacks call onCompelete, so the pull indicators stop whether the
                        // request succeeds or fails.
                        onCompelete();
                    }
                    @Override
                    public void onFailure(Call<List<HelpOnlineInfo>> call, Throwable t) {
                        Log.e("toutiaoshibai",t+"");
                        onCompelete();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The detail screen receives the entry under the extras "ID" and "title".
        Intent intent=new Intent(HelpOnlineActivity.this,HeadLinedetailsActivity.class);
        HelpOnlineInfo item = (HelpOnlineInfo) mHelpOlineAdapter.getItem(position);
        if(item==null){
            Log.e("666666",item.toString());
        }
        String itemId = item.getId();
        intent.putExtra("ID",itemId);
        String text = item.getTitle();
        intent.putExtra("title",text);
        startActivity(intent);

    }
}
