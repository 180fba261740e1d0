/*
 * Loads the user's recharge entries and their total with two independent requests that share the
 * same arguments. Either reply may arrive first. The list fills the adapter and the total fills
 * the text view, and each is handled without waiting for the other.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.adapter.ConsumptionAdapter;
import com.example.administrator.chargingpile.bean.ConsumptionInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All of the user's recharges (type "1", every month) and their total.
 */
public class RechargeDetailsActivity extends AppCompatActivity {

    /**
     * Starts empty and is filled once, from the list reply.
     */
    private ConsumptionAdapter consumptionAdapter;
    /**
     * Keeps its layout text until the total reply arrives; a failed total request leaves it
     * unchanged.
     */
    private TextView total;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_details);
        notificationBar = new ImmersedNotificationBar(this);
        ListView listView = (ListView) findViewById(R.id.lv_consumption);
        total = (TextView) findViewById(R.id.tv_total);
        consumptionAdapter = new ConsumptionAdapter(this);
        listView.setAdapter(consumptionAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestMessage();
    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void requestMessage() {
        String userName = getSharedPreferences("userInfo", MODE_PRIVATE).getString("username", "");
        requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
        // Arguments: user name, type "1" and an empty string; getConsumptionAll below gets the
        // same three values, so both describe the same set of entries.
        treatrueApi.getConsumption(userName, "1", "").enqueue(new Callback<List<ConsumptionInfo>>() {
            @Override
            public void onResponse(Call<List<ConsumptionInfo>> call, Response<List<ConsumptionInfo>> response) {
                Log.e("SSS充值明细", "" + response);
                // Only a notice: the body is still passed to the adapter afterwards.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(RechargeDetailsActivity.this, "暂无充值记录", Toast.LENGTH_SHORT).show();
                }
                // notifyDataSetChanged must follow, or the ListView keeps showing the old, empty
                // contents.
                consumptionAdapter.add(response.body());
                consumptionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ConsumptionInfo>> call, Throwable t) {
                // A failed list request is only logged; the user sees no message.
                Log.e("22222222", "222");
            }
        });
        treatrueApi.getConsumptionAll(userName, "1", "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is inserted as sent: a reply of 150 shows 合计：150元.
                total.setText("合计：" + response.body() + "元");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("22222222", "222");
            }
        });
    }
}
