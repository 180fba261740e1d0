/*
 * Lists one category's nearby items in a ListView and pages through them from the server with
 * Retrofit. onCreateView ties the adapter to mList, registers a pull-down handler that reloads
 * page 1 and a pull-up handler that fetches page + 1 on PullToRefreshView, then starts the first
 * load. loadData sends the category, the page index, the stored coordinates and the username. On a
 * reply it replaces mList for page 1 or appends to it otherwise, advances page only when rows
 * arrived, and notifies the adapter. Each handler passes a CompleteListener, so its header or
 * footer bar hides whether the call succeeds or fails.
 */
package com.example.administrator.chargingpile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.activity.PeripherydetailsActivity;
import com.example.administrator.chargingpile.adapter.PeripheryAdapter;
import com.example.administrator.chargingpile.bean.peripheryInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One nearby channel: its items nearest first from the last location fix, page by page.
 */
public class ChannelFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Category key, read from the arguments in onCreateView and sent with every request.
     */
    private String care;
    /**
     * The last page that returned rows. It starts at 1 and changes only in onResponse, so a failed
     * or empty next-page request leaves it alone and the next pull-up asks for the same number
     * again. Example: with page 3 loaded, a pull-up asks for 4; an empty reply keeps page at 3.
     */
    private int page = 1;
    private PullToRefreshView pullToRefresh;
    private PeripheryAdapter mPeripheryAdapter;
    /**
     * Mutated in place with clear and addAll, followed each time by notifyDataSetChanged; it is
     * never reassigned after the adapter is given it.
     */
    List<peripheryInfo> mList = new ArrayList<>();

    /**
     * Stores the category in the arguments Bundle, so it survives re-creation of the fragment and
     * onCreateView can read it back.
     */
    public static ChannelFragment newInstance(String care) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString("care", care);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        // getArguments() returns null unless arguments were set, so a fragment that was not built
        // through newInstance fails here.
        care = getArguments().getString("care");
        ListView listView = (ListView) view.findViewById(R.id.lv_zb);
        mPeripheryAdapter = new PeripheryAdapter(getActivity(), mList);
        listView.setAdapter(mPeripheryAdapter);
        listView.setOnItemClickListener(this);
        pullToRefresh = (PullToRefreshView) view.findViewById(R.id.zb_pulltorefresh);
        //下拉刷新
        pullToRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Stamps the header with the time this refresh started, using the device's default
                // locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                pullToRefresh.setLastUpdated("上次更新时间  " + dateFormat.format(System.currentTimeMillis()));
                // Page 1 clears and refills the list in onResponse; the listener hides the header
                // bar after a reply or a failure.
                loadData(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        pullToRefresh.onHeaderRefreshComplete();
                    }
                });
            }
        });
        //上拉加载更多
        pullToRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Asks for the page after the last one that returned rows.
                loadData(page + 1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        pullToRefresh.onFooterRefreshComplete();
                    }
                });
            }
        });
        // The first load passes no listener, because neither the header bar nor the footer bar is
        // showing at this point.
        loadData(1, null);
        return view;
    }

    /**
     * A pageindex of 1 means replace and anything higher means append; a null listener is simply
     * skipped.
     */
    private void loadData(final int pageindex, final CompleteListener listener) {
        // Coordinates are read as strings from the "place" preferences; if none were saved, both
        // are sent as empty strings.
        SharedPreferences place = getActivity().getSharedPreferences("place", Context.MODE_PRIVATE);
        // The username defaults to an empty string when nothing is stored under "userInfo".
        String username = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("username", "");
        RetrofitNetClient.getInstance().getTreatrueApi()
                .getPeriphery(care, pageindex, place.getString("myLatitude", ""), place.getString("myLongitude", ""), username)
                .enqueue(new Callback<List<peripheryInfo>>() {
                    // Retrofit on Android delivers this callback on the main thread, which is why
                    // the adapter and the Toast can be used directly here.
                    @Override
                    public void onResponse(Call<List<peripheryInfo>> call, Response<List<peripheryInfo>> response) {
                        // For a non-success HTTP status, Retrofit's body() is null; the check
                        // below treats that like an empty page.
                        List<peripheryInfo> info = response.body();
                        // Clearing happens for page 1 even when the reply is null or empty, so a
                        // refresh that returns nothing leaves an empty list on screen.
                        if (pageindex == 1) {
                            mList.clear();
                        }
                        if (info != null && !info.isEmpty()) {
                            mList.addAll(info);
                            // Example: pageindex 2 with rows sets page to 2; an empty page 2 keeps
                            // page at 1.
                            page = pageindex;
                        } else if (pageindex > 1) {
                            Toast.makeText(getActivity(), "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                        }
                        // Called in every reply case, including the cleared-but-empty page 1.
                        mPeripheryAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<peripheryInfo>> call, Throwable t) {
                        // A failure leaves both mList and page unchanged; it only logs and then
                        // still hides the bar through the listener.
                        Log.e("周边信息未获取到", t + "");
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped row's docid is the only data handed to the details screen, under the extra
        // key "docid".
        peripheryInfo item = (peripheryInfo) mPeripheryAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), PeripherydetailsActivity.class);
        intent.putExtra("docid", item.getDocid());
        startActivity(intent);
    }

    /**
     * Called when a requested page has arrived, or failed to.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
