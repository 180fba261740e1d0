/*
 * Lets a user reset a password with a phone number and an SMS code. initview binds the inputs, and
 * initdata attaches this activity as click listener to the back area, the confirm button and the
 * send-code button. On every click, onClick first copies all four text inputs into fields, so
 * login() and the code request see the values at the moment of the tap. The confirm path checks
 * the inputs locally and only then sends phone, password and code to the server through the shared
 * Retrofit client. The server's one-string reply decides whether a toast is shown or the login
 * screen opens.
 */
package com.example.administrator.chargingpile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//找回密码
public class FindPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText telphone;
    private EditText new_password;
    private EditText repeat_password;
    private EditText code;
    private String body;
    private RelativeLayout back;
    private String userName;
    private String newPsd;
    private String rePsd;
    private Button sure;
    private Button sendCode;
    private String msgCode;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must run before initdata, because initdata registers listeners on the views
        // that initview looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initview();
        initdata();
        notificationBar=new ImmersedNotificationBar(this);
    }
    protected void onResume() {
        super.onResume();
        // notificationBar is created in onCreate, which always runs before onResume, so it is set
        // here.
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void initdata() {
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        sendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All inputs are read on every click, including back, so the fields always hold the latest
        // text before any branch uses them.
        userName = telphone.getText().toString();
        newPsd = new_password.getText().toString();
        rePsd = repeat_password.getText().toString();
        msgCode = code.getText().toString();

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sure:
                login();
                break;
            case R.id.btn_code:
                // The phone number is passed as typed, with no empty or format check;
                // RegisterActivity's static helper does the sending.
                RegisterActivity.sendCode(this, userName);
                break;
        }


    }

    /**
     * Checks run in a fixed order: empty phone, phone format, empty password, empty repeat, then
     * mismatch. The first failing check shows its toast and nothing is sent. Only when all pass is
     * the network call made. The SMS code is not checked here; the server judges it.
     */
    private void login() {
        Log.e("手机号码", userName);
        if (userName == null || userName.length() <= 0) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The pattern needs 11 digits starting with 1, then 3, 4, 5, 7 or 8. "13812345678"
            // passes, while "12812345678" fails on its second digit.
            if (userName.length() != 11 || !userName.matches("^[1][34578][0-9]{9}$")) {
                Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();
            } else {
                if (newPsd == null || newPsd.length() <= 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (rePsd == null || rePsd.length() <= 0) {
                        Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!newPsd.equals(rePsd)) {
                            Toast.makeText(this, "两次密码请保持一致", Toast.LENGTH_SHORT).show();
                        } else {
                            requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
                            // rePsd equals newPsd by this point, so sending either gives the same
                            // value.
                            Call<String> call = treatrueApi.getNewPsd(userName, rePsd, msgCode);
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    Log.e("SSSSSS", "" + response);
                                    String body = response.body();
                                    // "0" means a wrong or expired code, "1" means success and
                                    // opens the login screen, and "2" means an unregistered
                                    // number. Any other body, including null, does nothing
                                    // visible. On success this screen is not finished, so it stays
                                    // on the back stack.
                                    if ("0".equals(body)) {
                                        Toast.makeText(FindPasswordActivity.this, "验证码错误或失效", Toast.LENGTH_SHORT).show();
                                    } else if ("1".equals(body)) {

                                        startActivity(new Intent(FindPasswordActivity.this, LandActivity.class));
                                    } else if ("2".equals(body)) {
                                        Toast.makeText(FindPasswordActivity.this, "此手机号码尚未进行注册", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    // Runs when the request fails to complete or its reply cannot
                                    // be converted, not for the server's "0"/"2" replies.
                                    Toast.makeText(FindPasswordActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }


                    }
                }

            }
        }
    }

    private void initview() {
        back = (RelativeLayout) findViewById(R.id.back);
        telphone = (EditText) findViewById(R.id.edt_phone);
        new_password = (EditText) findViewById(R.id.edt_new_password);
        repeat_password = (EditText) findViewById(R.id.edt_repeat_password);
        sure = (Button) findViewById(R.id.btn_sure);
        code = (EditText) findViewById(R.id.edt_code);
        sendCode = (Button) findViewById(R.id.btn_code);


    }
}
