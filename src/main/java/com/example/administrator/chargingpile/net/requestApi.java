package com.example.administrator.chargingpile.net;

import com.example.administrator.chargingpile.bean.ChargerecordInfo;
import com.example.administrator.chargingpile.bean.ComplaintInfo;
import com.example.administrator.chargingpile.bean.ConsumptionInfo;
import com.example.administrator.chargingpile.bean.HelpOnlineInfo;
import com.example.administrator.chargingpile.bean.MyCollectionInfo;
import com.example.administrator.chargingpile.bean.OrderInfo;
import com.example.administrator.chargingpile.bean.PersonInfo;
import com.example.administrator.chargingpile.bean.dedicatedInfo;
import com.example.administrator.chargingpile.bean.peripheryInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @des 请求接口
 */

public interface requestApi {

    //登录
    @FormUrlEncoded
    @POST("/charging/index.php/Home/App/login")
    Call<String> getlogin(@Query("username") String username, @Field("password") String password);

    //版本检测
    @POST("/charging/index.php/Home/App/bbjc")
    Call<String> getVersion(@Query("version")String city);

    //退出登录
    @POST("/charging/index.php/Home/App/login_out")
    Call<String> getOut(@Query("username")String city);

    //实名认证
    @FormUrlEncoded
    @POST("/charging/index.php/Home/App/reg")
    Call<String> getRegister(@Query("type")int username,@Query("relname")String phone,
                             @Query("username")String code, @Query("code")String password,
                             @Field("password")String invitation,@Query("invitation")String invitation2);

    //修改密码
    @FormUrlEncoded
    @POST("/charging/index.php/Home/App/xgmm")
    Call<String> changePsd(@Query("username")String username,@Field("oldpassword")String oldpassword,@Field("newpassword")String newpassword);
    //自设下拉框数据
    @GET("/charging/index.php/Home/App/zxbz")
    Call<List<HelpOnlineInfo>> getHelpOnline();

    //注册发送给消息
    @POST("/charging/index.php/Home/App/reg_message")
    Call<String> getMsgCode(@Query("username")String city);

    //分享
    @POST("/charging/index.php/Home/App/share")
    Call<String> getShare(@Query("username")String username);

    //咨询求助专席
    @POST("/charging/index.php/Home/App/zxx")
    Call<List<dedicatedInfo>> getDedication(@Query("city")String city,@Query("search")String username,@Query("page")int page,@Query("username")String username2);

    //咨询求助详情
    @POST("/charging/index.php/Home/App/view")
    Call<String> getView(@Query("id")String city,@Query("username")String username);

    //充值
    @POST("/charging/index.php/Home/App/recharge")
    Call<String> getRecharge(@Query("money")String money,@Query("username")String username);

    //提现
    @POST("/charging/index.php/Home/App/withd")
    Call<String> getWithDrawals(@Query("money")String money,@Query("account")String account,@Query("bank")String bank,@Query("name")String name,@Query("phone")String phone,@Query("username")String username);

    //订单
    @POST("/charging/index.php/Home/Weixinpay/getPrePayOrderForAndriod")
    Call<OrderInfo> getOrder(@Query("money")String money, @Query("docid")String docid,@Query("username")String username, @Query("title")String title, @Query("content")String content, @Query("care")String care, @Query("hours")String hours, @Query("spand")String spand, @Query("place")String place, @Query("time")String time, @Query("type")String type,@Query("city")String city);

    //咨询求助周边
    @POST("/charging/index.php/Home/App/zbxx")
    Call<List<peripheryInfo>> getPeriphery(@Query("care")String care, @Query("page")int page, @Query("lat")String lat, @Query("lng")String lng,@Query("username")String username);

    //消费记录
    @POST("/charging/index.php/Home/App/xfjl")
    Call<List<ConsumptionInfo>> getConsumption(@Query("username")String username,@Query("type")String type,@Query("date")String date);

    //消费记录总计
    @POST("/charging/index.php/Home/App/xfjl_sum")
    Call<String> getConsumptionAll(@Query("username")String username,@Query("type")String type,@Query("date")String date);



    //客户中心
    @POST("/charging/index.php/Home/App/personal")
    Call<PersonInfo> getPerson(@Query("username")String username);
    //客户驾悦
    @POST("/charging/index.php/Home/App/khjy")
    Call<List<ChargerecordInfo>> getFoot(@Query("username")String username, @Query("type")String type, @Query("page")int page);
    //系统客服
    @POST("/charging/index.php/Home/App/xtkf")
    Call<String> getCallNumber(@Query("number")String username);
    //投诉给建议
    @POST("/charging/index.php/Home/App/tsjled")
    Call<List<ComplaintInfo>> getComplaint(@Query("id") String id, @Query("username") String username, @Query("title") String title, @Query("content") String content);
    //投诉给建议
    @POST("/charging/index.php/Home/App/tsjling")
    Call<List<ComplaintInfo>> getAllComplaint(@Query("id") String id, @Query("username") String username, @Query("title") String title, @Query("content") String content);
    //个人中心头像修改
    @POST("/charging/index.php/Home/App/updateinfo")
    Call<String> getChange(@Query("imges") String id, @Query("newusername") String username, @Query("username") String title,@Query("name") String content);
    //判断是否是已完成的充电
    @POST("/charging/index.php/Home/App/chargejudge")
    Call<String> getChargejudge(@Query("username")String username);

    //找回密码
    @FormUrlEncoded
    @POST("/charging/index.php/Home/App/changepaw")
    Call<String> getNewPsd(@Query("username")String username,@Field("password")String password,@Query("code")String code);

    //我的发布
    @POST("/charging/index.php/Home/App/wdfb")
    Call<List<MyCollectionInfo>> getMyRelease(@Query("username")String username);

    //变更信息
    @POST("/charging/index.php/Home/App/info_message")
    Call<String> getMsgCodeChange(@Query("username")String city);
}
