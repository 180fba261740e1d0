/*
 * Registers a new account in two steps over one form. The code button asks the server to text a
 * code to the number. The register button sends the name, number, code, password and optional
 * invitation. Both buttons first pass checkPhone on the number read at the moment of the click. A
 * "1" reply to the register request opens LandActivity and closes this screen.
 */
package com.example.administrator.chargingpile.activity;

import android.app.Activity;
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

//注册
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private EditText telphone;
    private EditText code;
    private EditText password;
    private EditText name;
    private EditText invitation;
    private Button sendCode;
    private Button register;
    /**
     * Overwritten from the phone field on every click, before any check, so both actions use the
     * number currently typed.
     */
    private String userName;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initview();
        notificationBar = new ImmersedNotificationBar(this);
    }

    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void initview() {
        back = (RelativeLayout) findViewById(R.id.back);
        telphone = (EditText) findViewById(R.id.edt_phone);
        code = (EditText) findViewById(R.id.edt_code);
        password = (EditText) findViewById(R.id.edt_password);
        name = (EditText) findViewById(R.id.edt_name);
        invitation = (EditText) findViewById(R.id.edt_invitation);
        sendCode = (Button) findViewById(R.id.btn_code);
        register = (Button) findViewById(R.id.btn_register);
        back.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so even the back button refreshes it.
        userName = telphone.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                if (checkPhone()) {
                    sendCode(this, userName);
                }
                break;
            case R.id.btn_register:
                if (checkPhone()) {
                    register();
                }
                break;
        }
    }

    /**
     * Returns true only for a non-empty number that is eleven characters long and matches the
     * pattern; otherwise it shows the matching message and returns false.
     */
    private boolean checkPhone() {
        if (userName.length() <= 0) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (userName.length() != 11 || !userName.matches("^[1][34578][0-9]{9}$")) {
            Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /** Asks the server to text a code to the number; FindPasswordActivity sends its code the same way. */
    static void sendCode(final Activity activity, String userName) {
        requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
        treatrueApi.getMsgCode(userName).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("SSSSSS", "" + response);
                // Any body other than "1", including null, is reported as a failed send.
                if ("1".equals(response.body())) {
                    Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void register() {
        String msgCode = code.getText().toString();
        String psd = password.getText().toString();
        String relname = name.getText().toString();
        // Code, password and name are checked in that order; the invitation field is never checked
        // and may be sent empty.
        if (msgCode.length() <= 0) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (psd.length() <= 0) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (relname.length() <= 0) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
            // The leading 1 is passed as-is together with the form values.
            Call<String> call = treatrueApi.getRegister(1, relname, userName, msgCode, psd, invitation.getText().toString());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("SSSSSS", "" + response);
                    String body = response.body();
                    // "0" means the code is wrong or expired, "2" means the number is already
                    // registered and "1" means success; any other body shows nothing and the form
                    // stays open.
                    if ("0".equals(body)) {
                        Toast.makeText(RegisterActivity.this, "验证码错误或失效", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(body)) {
                        Toast.makeText(RegisterActivity.this, "该手机号码已注册", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(body)) {
                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        // Opens LandActivity so the user can log in with the new account; this
                        // screen is closed behind it.
                        startActivity(new Intent(RegisterActivity.this, LandActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(RegisterActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
