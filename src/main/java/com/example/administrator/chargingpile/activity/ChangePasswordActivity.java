/*
 * Changes the password after checking, in order, that the old, new and repeated fields are filled
 * and that the new and repeated values match; the first failed check shows its message and stops.
 * The request carries the stored user name with the old and new passwords. Only a "1" reply counts
 * as success, which also stores the new password under userInfo.
 */
package com.example.administrator.chargingpile.activity;

import android.content.SharedPreferences;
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

//修改密码
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText old_password;
    private EditText new_password;
    private EditText repeat_password;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        old_password = (EditText) findViewById(R.id.edt_old_password);
        new_password = (EditText) findViewById(R.id.edt_new_password);
        repeat_password = (EditText) findViewById(R.id.edt_repeat_password);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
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
            case R.id.btn_sure:
                change();
                break;
        }
    }

    private void change() {
        String oldPsd = old_password.getText().toString();
        final String newPsd = new_password.getText().toString();
        String rePsd = repeat_password.getText().toString();
        // Only emptiness is checked; there is no length or content rule for the new password.
        if (oldPsd.length() <= 0) {
            Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (newPsd.length() <= 0) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (rePsd.length() <= 0) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
        } else if (!newPsd.equals(rePsd)) {
            Toast.makeText(this, "两次密码请保持一致", Toast.LENGTH_SHORT).show();
        } else {
            final SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            String userName = sp.getString("username", "");
            RetrofitNetClient.getInstance().getTreatrueApi().changePsd(userName, oldPsd, newPsd).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("SSSSSS", "" + response);
                    // Any body other than "1", including null, is shown as a wrong old password.
                    if ("1".equals(response.body())) {
                        // Keeps the locally stored password equal to the one the server now holds.
                        sp.edit().putString("password", newPsd).commit();
                        Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, "原密码错误", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(ChangePasswordActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
