/*
 * Handles sign-in and links to the password-reset and registration screens. onClick routes the
 * four clickable views. login() reads and checks phone and password, then sends them through the
 * shared Retrofit client and maps the server's one-string reply to a toast. On a "1" reply, the
 * phone and password are saved in the "userInfo" preferences under "username" and "password".
 * Other screens read "username" back from there for their requests. MainActivity then opens and
 * this screen closes.
 */
package com.example.administrator.chargingpile.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.chargingpile.MainActivity;
import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.bean.UserInfo;
import com.example.administrator.chargingpile.db.RequestManager;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView find;
    private Button land;
    private Button register;
    private EditText username;
    private EditText password;
    private RelativeLayout back;
    public RequestManager requestManager;
    private UserInfo info;
    private String userName;
    private String passWord;
    private Application application;
    private ImmersedNotificationBar notificationBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land);
        // RequestManager is obtained through its getInstance factory with this activity as
        // context.
        requestManager = RequestManager.getInstance(this);
        init();
        notificationBar=new ImmersedNotificationBar(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorBlue));
    }

    private void init() {
        back = (RelativeLayout) findViewById(R.id.back);
        find = (TextView) findViewById(R.id.find_psd);
        land = (Button) findViewById(R.id.btn_land);
        register = (Button) findViewById(R.id.btn_newuser);
        username = (EditText) findViewById(R.id.edt_tel);
        password = (EditText) findViewById(R.id.edt_password);
        back.setOnClickListener(this);
        find.setOnClickListener(this);
        land.setOnClickListener(this);
        register.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                // MainActivity is started explicitly before finishing, so it opens even when this
                // screen was not launched from it.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.find_psd:
                // On success, the reset screen starts a new instance of this activity.
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.btn_land:
                login();
                break;
            case R.id.btn_newuser:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }


    }

    /**
     * Unlike the reset screen, this checks for an empty password before checking the phone format.
     * Either way, the first failing check shows its toast and stops.
     */
    private void login() {
        userName = username.getText().toString();
        passWord = password.getText().toString();

        if (userName == null || userName.length() <= 0) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (passWord == null || passWord.length() <= 0) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The same pattern as the reset screen: 11 digits, starting with 1 and then one of
                // 3, 4, 5, 7 or 8.
                if (userName.length() != 11 || !userName.matches("^[1][34578][0-9]{9}$")) {
                    Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("username===", userName + "  ");
                    requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
                    Call<String> call = treatrueApi.getlogin(userName, passWord);
                    Log.e("登陆上传字段", userName + "  ");
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            Log.e("SSSSSS", "" + response);

                           final String body = response.body();
                            // The server replies "2" for a wrong password, "3" for an unregistered
                            // number, "4" for a frozen number and "5" for a login elsewhere. "1"
                            // means success. Any other body, including null, does nothing.
                            if ("2".equals(body)) {
                                Toast.makeText(LandActivity.this, "密码错误", Toast.LENGTH_SHORT).show();

                            } else if ("3".equals(body)) {
                                Toast.makeText(LandActivity.this, "此手机号码尚未进行注册", Toast.LENGTH_SHORT).show();
                            } else if ("4".equals(body)) {
                                Toast.makeText(LandActivity.this, "该号码已被冻结", Toast.LENGTH_SHORT).show();
                            } else if ("5".equals(body)) {
                                Toast.makeText(LandActivity.this, "该号码已在别处登录", Toast.LENGTH_SHORT).show();
                            } else if ("1".equals(body)) {

                                // commit writes synchronously, so the username is stored before
                                // MainActivity starts and any later screen reads "username".
                                SharedPreferences sp1 = getSharedPreferences("userInfo", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp1.edit();
                                edit.putString("username", userName);
                                edit.putString("password", passWord);
                                Log.e("存username", userName+"   ");
                                edit.commit();
                                Toast.makeText(LandActivity.this,"登录成功...",Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(LandActivity.this, MainActivity.class));
                                // Finishing after starting MainActivity keeps this screen off the
                                // back stack.
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Runs only when no usable reply arrives; server rejections come
                            // through onResponse.
                            Toast.makeText(LandActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses resultCode, not requestCode, so any screen returning result 1 clears
        // info.
        switch (resultCode) {
            case 1:
                info = null;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
