/*
 * Exposes ForestService calls to the rest of the app, mostly by passing arguments straight through
 * and returning the service's Observable. A few methods do more first. login encrypts the
 * password, sendAlarm picks between two endpoints depending on whether an alarm carries an
 * attached bean, and several methods wrap a caller-supplied JSON string in a UTF-8 JSON request
 * body. One instance is cached per base URL in the same way as the other repositories.
 */
package com.bj.winstar.forest.net.requests;

import android.location.Location;

import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.util.PasswordCipher;
import com.bj.winstar.forest.models.ForestSearchBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.LoginBean;
import com.bj.winstar.forest.models.OtherBean;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.models.SettingBean;
import com.bj.winstar.forest.models.StatisticsBean;
import com.bj.winstar.forest.net.services.ForestService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ForestRepository {

    private ForestService service;
    private String baseUrl;
    /**
     * Private, so it can only be reached through getInstance, which rebuilds it when the base URL
     * changes.
     */
    private static ForestRepository instance;


    public ForestRepository(ForestService service, String baseUrl) {
        this.baseUrl = baseUrl;
        this.service = service;
    }

    /**
     * A matching URL returns the cached instance and ignores the given service. A different URL
     * builds a new repository around the given service.
     */
    public static ForestRepository getInstance(ForestService service, String baseUrl) {
        if (instance == null)
            instance = new ForestRepository(service, baseUrl);
        else if (!baseUrl.equals(instance.baseUrl)) {
            instance = null;
            instance = new ForestRepository(service, baseUrl);
        }

        return instance;
    }

    public Observable<LoginBean> login(String code, String pwd) {
        // If PasswordCipher.encrypt throws, the stack trace is printed and pwd keeps the caller's
        // original text, which is then passed to service.login.
        try {
            pwd = PasswordCipher.encrypt(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service.login(code, pwd);
    }

    public Observable<PlatformForestBean.ForestBean> getPlatformForests(int pageNum, int pageSize, String forest_name, String area_code) {
        return service.getPlatformForests(pageNum, pageSize, forest_name, area_code);
    }

    public Observable<List<String>> getDataTrack(long id) {
        return service.getDataTrack(id);
    }

    public Observable<List<PlatformForestBean.RecordsBean>> getDataRecords(long id) {
        return service.getDataRecords(id);
    }

    public Observable<PlatformForestBean.DetailsBean> getRecordDetails(long id) {
        return service.getRecordDetails(id);
    }

    public Observable<Long> sendAlarm(Alarm_Sos alarm) {
        // An alarm whose bean is set uses the file-path variant, which also sends that bean.
        // Otherwise only time, details, longitude and latitude are sent.
        if (alarm.getBean() != null){
            return service.sendAlarmAddFilePath(alarm.getTime(),alarm.getDetails(),alarm.getLon(),alarm.getLat(),alarm.getBean());
        }
        return service.sendAlarm(alarm.getTime(),alarm.getDetails(),alarm.getLon(),alarm.getLat());
    }

    public Observable<Long> uploadForestJson(String path) {
        // The argument named path is not read as a file. Its text becomes the JSON request body as
        // given.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), path);
        return service.uploadForestJson(requestBody);
    }

    public Observable<String> uploadLocation(Location location, String path) {
        // Only longitude and latitude are taken from the Location, in that order, and other fields
        // such as accuracy or time are dropped.
        return service.uploadLocation(location.getLongitude(), location.getLatitude(), path);
    }

    public Observable<SettingBean.VersionBean> checkVersion() {
        return service.checkVersion();
    }

    public Observable<String> changePwd(String origin, String new_pwd) {
        return service.changePwd(origin, new_pwd);
    }

    public Observable<LoginBean> synchronize() {
        return service.synchronization();
    }

    public Observable<List<OtherBean.RankingBean>> getMonthAverageScore() {
        return service.getMonthAverageScore();
    }

    public Observable<ResponseBody> downloadTableImg(String fileName) {
        return service.downloadTableImg(fileName);
    }

    public Observable<List<OtherBean.WmsListBean>> getWmsList() {
        return service.getWmsList();
    }

    public Observable<String> updateAvatarImg(String path) {
        return service.updateAvatarImg(path);
    }

    public Observable<String> uploadPicturesJson(String path){
        // As in uploadForestJson, the string itself is the request body, labelled as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), path);
        return service.uploadingPicturesToJson(requestBody);
    }

    public Observable<StatisticsBean.DataBean> getMonthData(long userId, long start, long end){
        return service.getMonthData(userId,start,end);
    }

    public Observable<StatisticsBean.DataBean> getYearData(long userId, long start, long end){
        return service.getYearData(userId,start,end);
    }

    public Observable<ForestSearchBean.DataBean> searchForests(String server){
        // The server argument is sent verbatim as the JSON search body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), server);
        return service.getSearchResult(requestBody);
    }

    public Observable<String> reportError(String error){
        // The error text is posted unchanged under the JSON media type, so it must already be JSON
        // text if the endpoint parses it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), error);
        return service.errorReport(requestBody);
    }

    public Observable<List<LocationBean.DataBean>> getUserLocation(){
        return service.getUserLocation();
    }

}
