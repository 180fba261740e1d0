/*
 * Shows the stored user's complaint records on two tabs: the "complaint" tab lists what
 * getComplaint returns and the "becomplaint" tab lists what getAllComplaint returns. onCreate
 * selects the first tab, hides the second panel and fetches the first tab's data. onClick switches
 * the button selection and panel visibility, then sends the matching request on every tap. Both
 * requests read "username" from the "userInfo" preferences, run asynchronously through Retrofit
 * and either bind a new ComplaintAdapter to that tab's ListView or show a toast when the body is
 * null.
 */
package com.example.administrator.chargingpile.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.adapter.ComplaintAdapter;
import com.example.administrator.chargingpile.bean.ComplaintInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingListActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private ImmersedNotificationBar notificationBar;
    private TextView type;
    private Button complaint,becomplaint;
    private ListView listView,listView1;
    private ComplaintAdapter complaintAdapter;
    private LinearLayout ll_complaint,ll_becomplaint;
    /**
     * Replaced by each response body, so it holds the rows from whichever request finished last,
     * not the data of one particular tab.
     */
    List<ComplaintInfo> list=new ArrayList<ComplaintInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        notificationBar=new ImmersedNotificationBar(this);
        init();

        // Only ll_becomplaint is hidden here; the first panel is visible because the layout shows
        // it.
        complaint.setSelected(true);
        ll_becomplaint.setVisibility(View.GONE);
        requestMonth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void init(){
        back=(RelativeLayout) findViewById(R.id.back);
        complaint=(Button) findViewById(R.id.complaint);
        becomplaint=(Button) findViewById(R.id.btn_becomplaint);
        listView=(ListView) findViewById(R.id.lv_complaint);
        listView1=(ListView) findViewById(R.id.lv_becomplaint);
        ll_complaint=(LinearLayout) findViewById(R.id.ll_complaint);
        ll_becomplaint=(LinearLayout) findViewById(R.id.ll_becomplaint);

        back.setOnClickListener(this);
        complaint.setOnClickListener(this);
        becomplaint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No results are cached, so tapping a tab again, even the one already shown, sends a new
        // request and rebuilds its list.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.complaint:
                complaint.setSelected(true);
                becomplaint.setSelected(false);
                ll_complaint.setVisibility(View.VISIBLE);
                ll_becomplaint.setVisibility(View.GONE);
                requestMonth();

                break;
            case R.id.btn_becomplaint:
                complaint.setSelected(false);
                becomplaint.setSelected(true);
                ll_becomplaint.setVisibility(View.VISIBLE);
                ll_complaint.setVisibility(View.GONE);
                requestAll();

                break;

        }
    }

    private void requestMonth(){
       SharedPreferences sp=getSharedPreferences("userInfo", MODE_PRIVATE);
        String username=sp.getString("username","");
        requestApi treatrueApi= RetrofitNetClient.getInstance().getTreatrueApi();
        // Only the user name argument is filled; the other three parameters are passed as null.
        Call<List<ComplaintInfo>> call=treatrueApi.getComplaint(null,username,null,null);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views and show toasts directly.
        call.enqueue(new Callback<List<ComplaintInfo>>() {
            @Override
            public void onResponse(Call<List<ComplaintInfo>> call, Response<List<ComplaintInfo>> response) {
                Log.e("SSSSSS", "" + response);
                // Retrofit also gives a null body for non-success HTTP responses, so a server
                // error shows the same toast as having no records. An empty list is not null and
                // leads to an empty ListView with no toast.
                if(response.body()==null){
                    Toast.makeText(RankingListActivity.this,"暂无投诉记录",Toast.LENGTH_SHORT).show();
                }
                else {
                    // A new adapter is built for each response, so the rows start from this
                    // response instead of being added to those of an earlier adapter.
                    complaintAdapter = new ComplaintAdapter(RankingListActivity.this);
                    listView.setAdapter(complaintAdapter);
                    List<ComplaintInfo> info = response.body();
                    list = info;
                    complaintAdapter.add(list);
                    complaintAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ComplaintInfo>> call, Throwable t) {
                Log.e("22222222","222");
            }
        });
    }

    /**
     * Follows the same steps as requestMonth, but calls getAllComplaint and fills listView1 for
     * the "becomplaint" tab.
     */
    private void requestAll(){
        SharedPreferences sp=getSharedPreferences("userInfo", MODE_PRIVATE);
        String username=sp.getString("username","");
        requestApi treatrueApi= RetrofitNetClient.getInstance().getTreatrueApi();
        Call<List<ComplaintInfo>> call=treatrueApi.getAllComplaint(null,username,null,null);
        call.enqueue(new Callback<List<ComplaintInfo>>() {
            @Override
            public void onResponse(Call<List<ComplaintInfo>> call, Response<List<ComplaintInfo>> response) {
                Log.e("SSSSSS", "" + response);
                if(response.body()==null){
                    Toast.makeText(RankingListActivity.this,"暂无投诉记录",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Binding to listView1 rather than listView keeps the two tabs' lists
                    // separate, even though both use the shared list field.
                    complaintAdapter = new ComplaintAdapter(RankingListActivity.this);
                    listView1.setAdapter(complaintAdapter);
                    List<ComplaintInfo> info = response.body();
                    list = info;
                    complaintAdapter.add(list);
                    complaintAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ComplaintInfo>> call, Throwable t) {
                Log.e("22222222","222");
            }
        });
    }
}
