/*
 * Lets a user change the nickname, the phone number or both. It checks that the fields are not
 * both empty and that any number given has the allowed format, then sends one request with the
 * stored user name. On success it replaces the stored user name with the new number, if one was
 * given.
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

//修改资料：昵称和手机号码
public class ChangeMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText nickname;
    private EditText telphone;
    /**
     * Used only in onResume to color the status bar.
     */
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_message);
        nickname = (EditText) findViewById(R.id.edt_nickname);
        telphone = (EditText) findViewById(R.id.edt_phone);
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
                save();
                break;
        }
    }

    private void save() {
        String name = nickname.getText().toString();
        // Despite its name, newName holds the phone field's text.
        final String newName = telphone.getText().toString();
        // Either field may be left empty, but not both; an empty field is sent as an empty string.
        if (name.length() <= 0 && newName.length() <= 0) {
            Toast.makeText(this, "请输入要修改的内容", Toast.LENGTH_SHORT).show();
        } else if (newName.length() > 0 && !newName.matches("^[1][34578][0-9]{9}$")) {
            Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();
        } else {
            final SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            String userName = sp.getString("username", "");
            // Arguments in order: null, the new number, the stored user name, the nickname.
            RetrofitNetClient.getInstance().getTreatrueApi().getChange(null, newName, userName, name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("SSSSSS", "" + response);
                    String body = response.body();
                    // "1" means success and "2" means the number is already registered; any other
                    // body, including null, is reported as a failed change.
                    if ("1".equals(body)) {
                        if (newName.length() > 0) {
                            // Later requests read username from userInfo, so the new number
                            // becomes the login name from here on.
                            sp.edit().putString("username", newName).commit();
                        }
                        Toast.makeText(ChangeMessageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if ("2".equals(body)) {
                        Toast.makeText(ChangeMessageActivity.this, "该手机号码已被注册", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChangeMessageActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(ChangeMessageActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
