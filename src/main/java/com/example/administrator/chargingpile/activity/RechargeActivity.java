/*
 * Sends a top-up of the typed amount for the stored user. The screen closes only when the server
 * replies "1"; any other reply leaves it open with a note that payment did not complete and the
 * balance is unchanged.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//充值
public class RechargeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read as plain text in recharge; nothing here parses it as a number.
     */
    private EditText money;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        money = (EditText) findViewById(R.id.edt_money);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        notificationBar = new ImmersedNotificationBar(this);
    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    private void recharge() {
        String amount = money.getText().toString();
        // Only emptiness is checked, so text such as 0 or 12.5 goes to the server exactly as
        // typed.
        if (amount.length() <= 0) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to an empty string when no user is stored.
        String userName = getSharedPreferences("userInfo", MODE_PRIVATE).getString("username", "");
        RetrofitNetClient.getInstance().getTreatrueApi().getRecharge(amount, userName).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("SSSSSS", "" + response);
                // A null body or any other value takes the not-completed branch, not the
                // request-failed one.
                if ("1".equals(response.body())) {
                    Toast.makeText(RechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(RechargeActivity.this, "支付未完成，余额未变", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Reached only when the call itself fails, not for an unexpected reply.
                Toast.makeText(RechargeActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
