/*
 * Shows the logged-in user's charge records. It attaches an empty adapter first, then requests the
 * records with the stored user name. Whatever list comes back is handed to the adapter and the
 * list is refreshed.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.adapter.ChargerecordAdapter;
import com.example.administrator.chargingpile.bean.ChargerecordInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//充电记录
public class ChargerecordActivity extends AppCompatActivity {

    private ChargerecordAdapter chargerecordAdapter;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargerecord);
        notificationBar = new ImmersedNotificationBar(this);
        ListView listView = (ListView) findViewById(R.id.lv_chargerecord);
        chargerecordAdapter = new ChargerecordAdapter(this);
        listView.setAdapter(chargerecordAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty string is used when no user is stored, and the request is still sent.
        String userName = getSharedPreferences("userInfo", MODE_PRIVATE).getString("username", "");
        // Arguments: the user name, null, then 1.
        RetrofitNetClient.getInstance().getTreatrueApi().getFoot(userName, null, 1).enqueue(new Callback<List<ChargerecordInfo>>() {
            @Override
            public void onResponse(Call<List<ChargerecordInfo>> call, Response<List<ChargerecordInfo>> response) {
                Log.e("SSS充电记录", "" + response);
                // The message is only a notice: the body is still passed to the adapter on the
                // next line whether it is empty or not.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(ChargerecordActivity.this, "暂无充电记录", Toast.LENGTH_SHORT).show();
                }
                chargerecordAdapter.add(response.body());
                chargerecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ChargerecordInfo>> call, Throwable t) {
                // A failed request is only logged, so the list stays empty with no message to the
                // user.
                Log.e("22222222", "222");
            }
        });
    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }
}
