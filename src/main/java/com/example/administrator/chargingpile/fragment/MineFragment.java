/*
 * Shows the signed-in user's profile screen and sends its menu rows to other screens. Each time
 * the view is created and each time the fragment resumes, person() reads the username from the
 * "userInfo" preferences and fetches the profile asynchronously. When a reply arrives while the
 * view still exists, it fills the avatar, nickname and balances and hides or shows rows by the
 * profile's type. The ButterKnife fields are usable only between bind in onCreateView and unbind
 * in onDestroyView, so each callback checks the view or the attachment before it touches views or
 * starts anything. Clicks go through onViewClicked, which starts activities, opens a share sheet,
 * asks the server for a number to dial, or signs out by clearing the saved preferences.
 */
package com.example.administrator.chargingpile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.activity.AddActivity;
import com.example.administrator.chargingpile.activity.ChangeMessageActivity;
import com.example.administrator.chargingpile.activity.ChangePasswordActivity;
import com.example.administrator.chargingpile.activity.ChargerecordActivity;
import com.example.administrator.chargingpile.activity.DeviceManagementActivity;
import com.example.administrator.chargingpile.activity.HelpOnlineActivity;
import com.example.administrator.chargingpile.activity.LandActivity;
import com.example.administrator.chargingpile.activity.MyCollectionActivity;
import com.example.administrator.chargingpile.activity.NoticeActivity;
import com.example.administrator.chargingpile.activity.OperateActivity;
import com.example.administrator.chargingpile.activity.RankingListActivity;
import com.example.administrator.chargingpile.activity.RechargeActivity;
import com.example.administrator.chargingpile.activity.RechargeDetailsActivity;
import com.example.administrator.chargingpile.bean.PersonInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.net.requestApi;
import com.example.administrator.chargingpile.util.RoundedTransformationBuilder;
import com.example.administrator.chargingpile.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends Fragment {
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.ll_sbgly)
    LinearLayout llSbgly;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * may only be used between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_cz)
    RelativeLayout rlCz;
    @BindView(R.id.rl_mmxg)
    RelativeLayout rlMmxg;
    @BindView(R.id.rl_tcdlpt)
    RelativeLayout rlTcdlpt;
    @BindView(R.id.iv_round)
    RoundedImageView ivRound;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl_czmx)
    RelativeLayout rlCzmx;
    @BindView(R.id.rl_zlxg)
    RelativeLayout rlZlxg;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rl_cdjl)
    RelativeLayout rlCdjl;
    @BindView(R.id.rl_sbgl)
    RelativeLayout rlSbgl;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_sbgj)
    RelativeLayout rlSbgj;
    @BindView(R.id.rl_tj)
    RelativeLayout rlTj;
    @BindView(R.id.rl_tcdl)
    RelativeLayout rlTcdl;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.rl_wdsc)
    RelativeLayout rlWdsc;
    @BindView(R.id.rl_gj)
    RelativeLayout rlGj;
    @BindView(R.id.rl_phb)
    RelativeLayout rlPhb;
    @BindView(R.id.rl_yqhy)
    RelativeLayout rlYqhy;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.rl_sb)
    RelativeLayout rlSb;
    @BindView(R.id.rl_zxbz)
    RelativeLayout rlZxbz;
    @BindView(R.id.cz)
    ImageView cz;
    @BindView(R.id.tj)
    ImageView tj;
    @BindView(R.id.rl_yyzk)
    RelativeLayout rlYyzk;

    @BindView(R.id.rl_lxkf)
    RelativeLayout rlLxkf;
    private Context context;
    /**
     * Profile type from the latest profile reply; person() sets it and picks the layout branch
     * from it.
     */
    String status;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.fragment_mine, container, false);
       // This only enqueues the request, so it can come before bind: the reply is delivered later
       // on the main thread, after onCreateView has returned and the fields are bound. onResume
       // calls person() again, so a fresh view sends two profile requests and the reply handled
       // last sets the views.
       person();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }
      //请求个人信息
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile each time the fragment comes back to the foreground, so a nickname
        // or balance changed on a screen started from here shows on return.
        person();
    }

    private void person() {
        // The same preferences file that both sign-out cases clear.
        SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String username = sp.getString("username", "");
        requestApi treatrueApi = RetrofitNetClient.getInstance().getTreatrueApi();
        // The Call is queued, not run here; Retrofit on Android delivers onResponse and onFailure
        // on the main thread, where views may be changed.
        final Call<PersonInfo> call = treatrueApi.getPerson(username);
        call.enqueue(new Callback<PersonInfo>() {
            @Override
            public void onResponse(Call<PersonInfo> call, Response<PersonInfo> response) {
                Log.e("SSSSSS", "" + response);
                // No body (an error status or an unknown user), or views already unbound, changes
                // nothing.
                PersonInfo item=response.body();
                if (item == null || getView() == null) return;
                // Crops the avatar to an oval with a white border of width 10; Picasso loads
                // item.getHead() in the background and puts the image in ivRound only when it
                // arrives.
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.WHITE)
                        .borderWidth(10)
                        .oval(true)
                        .build();
                // getActivity() is non-null here because getView() was checked above.
                Picasso.with(getActivity())
                        .load(item.getHead())
                       .transform(transformation)
                        .into(ivRound);
                name.setText(item.getNickname());
             // Only "0" and "1" change the layout. Any other type, or none, leaves the layout as
             // inflated.
             status=item.getType();
                // Type "0" hides llPt, five rows, ll4, ll5 and the separators view1 and view2,
                // then writes money into tvSb and integral into tvGj.
                if("0".equals(status)){
                    llPt.setVisibility(View.GONE);
                    rlWdsc.setVisibility(View.GONE);
                    rlCdjl.setVisibility(View.GONE);
                    rlPhb.setVisibility(View.GONE);
                    rlYqhy.setVisibility(View.GONE);
                    ll4.setVisibility(View.GONE);
                    ll5.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    tvSb.setText(item.getMoney());
                    tvGj.setText(item.getIntegral());

                }
                else if("1".equals(status)){
                    llSbgly.setVisibility(View.GONE);
                    llPt.setVisibility(View.VISIBLE);
                    rlSbgl.setVisibility(View.GONE);
                    rlSbgj.setVisibility(View.GONE);
                    rlYyzk.setVisibility(View.GONE);
                    rlTcdl.setVisibility(View.GONE);
                    tvIntegral.setText(item.getIntegral());
                    tvMoney.setText(item.getMoney());
                }
            }

            @Override
            public void onFailure(Call<PersonInfo> call, Throwable t) {
                Log.e("22222222", "222");
                // isAdded() guards the Toast because getActivity() returns null once the fragment
                // is detached.
                if (isAdded()) Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. A profile reply that arrives after this finds no view
        // and changes nothing.
        unbinder.unbind();
    }

    /**
     * One handler for all listed row ids; the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.rl_money, R.id.rl_cz, R.id.rl_czmx, R.id.rl_cdjl, R.id.rl_wdsc, R.id.rl_mmxg, R.id.rl_zlxg, R.id.rl_phb,
            R.id.rl_yqhy, R.id.rl_sbgl, R.id.rl_sbgj, R.id.rl_tj, R.id.rl_yyzk, R.id.rl_zxbz, R.id.rl_lxkf, R.id.rl_tcdl, R.id.rl_tcdlpt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cz:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.rl_tj:
                startActivity(new Intent(getActivity(), AddActivity.class));
                break;
            case R.id.rl_mmxg:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.rl_zlxg:
                startActivity(new Intent(getActivity(), ChangeMessageActivity.class));
                break;
            case R.id.rl_wdsc:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.rl_sbgl:
                startActivity(new Intent(getActivity(), DeviceManagementActivity.class));
                break;
            case R.id.rl_cdjl:
                startActivity(new Intent(getActivity(),ChargerecordActivity.class));
                break;
            case R.id.rl_sbgj:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.rl_phb:
                startActivity(new Intent(getActivity(), RankingListActivity.class));
                break;
            case R.id.rl_yyzk:
                startActivity(new Intent(getActivity(), OperateActivity.class));
                break;
            case R.id.rl_yqhy:
                showShare();
                break;
            case R.id.rl_tcdl:
                // Sign-out: commit() writes the cleared preferences synchronously, so no saved
                // user is left when LandActivity starts. finish() then closes the host activity,
                // so Back does not return to this screen.
                SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.commit();
                Intent intent = new Intent(getActivity(), LandActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.rl_zxbz:
                startActivity(new Intent(getActivity(), HelpOnlineActivity.class));
                break;
            case R.id.rl_czmx:
                startActivity(new Intent(getActivity(), RechargeDetailsActivity.class));
                break;
            case R.id.rl_lxkf:
                call();
                break;
            case R.id.rl_tcdlpt:
                // Same sign-out steps as the rl_tcdl case, in the same order.
                SharedPreferences sp1 = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit1 = sp1.edit();
                edit1.clear();
                edit1.commit();
                Intent intent1 = new Intent(getActivity(), LandActivity.class);
                startActivity(intent1);
                getActivity().finish();
                break;
        }
    }

    /**
     * Asks the server for a number, passing "1", and on success opens the dialer with that number
     * filled in. ACTION_DIAL needs no call permission, and the user still has to press call.
     */
    private void call() {
        final retrofit2.Call<String> call = RetrofitNetClient.getInstance().getTreatrueApi().getCallNumber("1");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                Log.e("SSSSSS", "" + response);
                String item = response.body();
                // No number (an error status), or a fragment already gone: no dialer.
                if (item == null || !isAdded()) return;
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                // The body is used as is after the tel: scheme; for example, a body "12345" gives
                // the URI tel:12345.
                Uri data = Uri.parse("tel:" + item);
                intent2.setData(data);
                startActivity(intent2);
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // Reaching the server failed.
                if (isAdded()) Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //分享的方法
    private void showShare() {
        // OnekeyShare only collects the settings below, and nothing appears until show() at the
        // end, so every setter must come before that call.
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle("智能充电桩");
// titleUrl跳转链接
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本
        oks.setText("智能充电桩这个充电软件真的太好用了，我已经安装了，你也赶快装下，现在就去安装并注册");
        oks.setSite("智能充电桩");
        oks.setSiteUrl("http://sharesdk.cn");
        oks.setImageUrl("http://sharesdk.cn2130903042");
// url分享链接
        oks.setUrl("http://sharesdk.cn");
// comment是我对这条分享的评论
        oks.setComment("我是评论文本");
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
// 启动分享GUI
        oks.show(getActivity());
    }
}
