/*
 * Retrofit declaration of the app's HTTP endpoints under the patrol, shared and rscm paths,
 * relative to the base URL. downloadTableImg is the exception and takes its full address through
 * @Url. Query, Field, Path and Body annotations map arguments onto URL parameters, form fields,
 * path segments and a request body. Most methods return an RxJava Observable; check returns a
 * Retrofit Call instead.
 */
package com.bj.winstar.forest.net.services;

import com.bj.winstar.forest.models.BatchBean;
import com.bj.winstar.forest.models.CheckListBean;
import com.bj.winstar.forest.models.ForestSearchBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.LoginBean;
import com.bj.winstar.forest.models.OtherBean;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.models.RscmRefreshBean;
import com.bj.winstar.forest.models.ServiceBean;
import com.bj.winstar.forest.models.SettingBean;
import com.bj.winstar.forest.models.StatisticsBean;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.models.UserLoginBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Under Retrofit's RxJava2 adapter these Observables are cold. Nothing is sent until subscription,
 * and each new subscription sends the request again. If GsonConverterFactory2 is the converter,
 * each type argument names the data inside the BaseResponse envelope, and a non-zero code arrives
 * through onError as ServerResponseException.
 */
public interface ForestService {

    /**
     * Takes no arguments and has no body parameter; it posts to a fixed relative path and expects
     * a String result.
     */
    @POST("fs/3.txt")
    Observable<String> error();

    /**
     * 保存图片文件路径的json文件
     */
    @POST("patrol/api/app/synchronized/recv")
    Observable<String> uploadingPicturesToJson(@Body RequestBody requestBody);

    /**
     * 将侦码同步的数据生成Json文件
     */
    @POST("patrol/api/app/synchronized/analysis")
    Observable<Long> uploadForestJson(@Body RequestBody requestBody);

    /**
     * 更改头像
     *
     * @param avatarPath 头像路径
     * @return 更新成功的消息
     */
    @GET("patrol/api/app/patrol/updateAvatar")
    Observable<String> updateAvatarImg(@Query("avatarPath") String avatarPath);

    /**
     * 修改密码
     *
     * @param originalPassword 之前密码
     * @param newPassword      新密码
     * @return 修改成功消息
     */
    @FormUrlEncoded
    @POST("patrol/api/app/patrol/changepw")
    Observable<String> changePwd(@Field("oldVPassword") String originalPassword, @Field("newVPassword") String newPassword);

    /**
     * 登陆，获取森林信息
     *
     * @param userCode 账号id
     * @param password 密码
     * @return 用户信息及森林信息
     */
    @GET("patrol/api/app/patrol/login")
    Observable<LoginBean> login(@Query("username") String userCode, @Query("password") String password);

    /**
     * 刷新森林数据
     *
     * @return 森林信息
     */
    @GET("patrol/api/app/patrol/refresh")
    Observable<LoginBean> syncForest();

    /**
     * 同步数据
     *
     * @return 同步后返回的基本信息
     */
    @GET("patrol/api/app/patrol/synchronization")
    Observable<LoginBean> synchronization();

    /**
     * 获取服务列表
     */
    @GET("shared/api/app/service/mylist")
    Observable<List<ServiceBean.DataBean>> getService();

    /**
     * 上传经纬度
     *
     * @param lon 经度
     * @param lat 纬度
     */
    @FormUrlEncoded
    @POST("patrol/api/app/userState/location")
    Observable<String> uploadLocation(@Field("lon") double lon, @Field("lat") double lat, @Field("versionNo") String version);

    /**
     * Sends a GET with no parameters; the result is decoded as a list of OtherBean.WmsListBean,
     * and an empty JSON array gives an empty list.
     */
    @GET("patrol/api/app/group/all")
    Observable<List<OtherBean.WmsListBean>> getWmsList();

    /**
     * No month is passed, so which month the ranking covers is decided entirely by the server.
     */
    @GET("patrol/api/app/patrol/statistics/score/thisMonth")
    Observable<List<OtherBean.RankingBean>> getMonthAverageScore();

    /**
     * Shares its path with check; this form yields the decoded version object.
     */
    @GET("patrol/api/app/version/acquire")
    Observable<SettingBean.VersionBean> checkVersion();

    /**
     * Retrofit's built-in converter handles a ResponseBody result before any added factory, so
     * this body arrives raw and unchecked. The caller must run it with execute or enqueue, use a
     * Call instance only once, and close the body.
     */
    @GET("patrol/api/app/version/acquire")
    Call<ResponseBody> check();

    /**
     * 获取用户巡护的数据
     *
     * @param timestamp  时间
     * @param personId   人员id
     * @param customerId 客户id
     */
    @GET("patrol/api/app/patrol/statistics/patrolData/inMonth")
    Observable<StatisticsBean.DataBean> getMonthData(@Query("timestamp") long timestamp, @Query("personId") long personId, @Query("customerId") long customerId);

    /**
     * Takes the same three query values as getMonthData; each long is written as decimal text, for
     * example timestamp=123&personId=4&customerId=5.
     */
    @GET("patrol/api/app/patrol/statistics/patrolData/inYear")
    Observable<StatisticsBean.DataBean> getYearData(@Query("timestamp") long timestamp, @Query("personId") long personId, @Query("customerId") long customerId);

    /**
     * 登陆
     */
    @POST("shared/api/app/login")
    Observable<UserLoginBean.DataBean> userLogin(@Query("username") String userCode, @Query("password") String password);

    /**
     * A GET with no parameters; the String result is whatever the converter produces for this
     * endpoint.
     */
    @GET("shared/api/app/logout")
    Observable<String> logout();

    /**
     * 刷新 森林卫士\波尔数据
     */
    @GET("rscm/api/app/login/refresh")
    Observable<RscmRefreshBean.DataBean> syncMonitor();

    /**
     * 下载 RSCM 表格图片
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadTableImg(@Url String fileName);

    /**
     * 获取 RSCM 普通任务批次
     */
    @GET("rscm/api/app/task/batch")
    Observable<List<BatchBean.DataBean>> getBatch(@Query(value = "mobile") String userCode);

    /**
     * 普通任务
     */
    @GET("rscm/api/app/task/personal")
    Observable<CheckListBean.DataBean> getCheckData(@Query(value = "mobile") String userCode, @Query(value = "customerId") long customerId);

    /**
     * 通过批次id获取任务列表
     */
    @GET("rscm/api/app/task/batch/task")
    Observable<List<CheckListBean.DataBean.TaskBean>> getChackDataForBatchId(@Query(value = "mobile") String userCode, @Query(value = "batchId") int batchId);

    /**
     * 提交任务
     */
    @POST("rscm/api/app/task/commit")
    Observable<String> submitCheckData(@Body RequestBody requestBody);

    /**
     * 获取监测数据\巡护点基本信息
     */
    @POST("patrol/api/app/patrol/marker/history")
    Observable<ForestSearchBean.DataBean> getSearchResult(@Body RequestBody requestBody);

    /**
     * 获取平台监测数据(森林数据)
     */
    @GET("patrol/api/app/pdata/list")
    Observable<PlatformForestBean.ForestBean> getPlatformForests(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("start") String beginTime, @Query("end") String endTime);

    /**
     * 获取巡护轨迹图
     */
    @GET("patrol/api/app/pdata/details/tracks/{id}")
    Observable<List<String>> getDataTrack(@Path("id") long platformId);

    /**
     * 获取巡护记录
     */
    @GET("patrol/api/app/pdata/details/records/{id}")
    Observable<List<PlatformForestBean.RecordsBean>> getDataRecords(@Path("id") long platformId);

    /**
     * 获取巡护记录详情
     */
    @GET("patrol/api/app/pdata/details/contents/{id}")
    Observable<PlatformForestBean.DetailsBean> getRecordDetails(@Path("id") long recordId);

    /**
     * 上传报警数据
     */
    @GET("patrol/api/app/patrol/alarm")
    Observable<Long> sendAlarm(@Query("dTime") String dTime, @Query("vRemark") String vRemark, @Query("lon") double lon, @Query("lat") double lat);

    /**
     * 上传报警数据
     */
    @POST("patrol/api/app/patrol/alarm/filePath")
    Observable<Long> sendAlarmAddFilePath(@Query("dTime") String dTime, @Query("vRemark") String vRemark, @Query("lon") double lon, @Query("lat") double lat, @Body UploadFileBean image);

    /**
     * 获取用户的实时位置信息
     */
    @GET("patrol/api/app/userState/team/location")
    Observable<List<LocationBean.DataBean>> getUserLocation();

    /**
     * 上报错误信息
     */
    @POST("shared/api/app/help/report/error")
    Observable<String> errorReport(@Body RequestBody requestBody);

}
