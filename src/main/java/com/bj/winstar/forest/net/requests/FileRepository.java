/*
 * Sends a local photo file as a multipart upload through FileService. All four upload methods
 * build the same five parts: the file, an empty device id, the stored current customer id, a
 * destination path and a type flag. They differ only in the path and flag values. One repository
 * is kept in a public static field and replaced by getInstance whenever a different base URL
 * arrives.
 */
package com.bj.winstar.forest.net.requests;

import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.net.services.FileService;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileRepository {
    private FileService service;
    private String baseUrl;
    /**
     * Shared by every caller; getInstance overwrites it whenever the requested base URL differs
     * from the one it was built with.
     */
    public static FileRepository instance;

    public FileRepository(FileService service, String baseUrl) {
        this.service = service;
        this.baseUrl = baseUrl;
    }

    /**
     * When the URL matches the cached instance, the passed service is ignored and the first
     * service stays in use. A null baseUrl throws NullPointerException once an instance exists,
     * because equals is called on it.
     */
    public static FileRepository getInstance(FileService service,String baseUrl){
        if (instance == null)
            instance = new FileRepository(service,baseUrl);
        else if (!baseUrl.equals(instance.baseUrl))
        {
            instance = null;
            instance = new FileRepository(service,baseUrl);
        }
        return instance;
    }


    public Observable<UploadFileBean> uploadXhData(String photo){
        MultipartBody.Part part;
        // OkHttp reads the file contents only when the request body is written, so a missing or
        // unreadable path fails at send time, not here.
        RequestBody file = RequestBody.create(MediaType.parse("Multipart/form-data"), new File(photo));
        // The form field is named "file" and carries only the file's base name, so
        // "/sdcard/pics/a.jpg" is sent with the filename "a.jpg".
        part = MultipartBody.Part.createFormData("file", new File(photo).getName(), file);
        // The device id part is always sent, but always empty.
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),"");
        //获取用户的Id   获取户Id
        long updateId = SpHelper.getInstance().getLong("currentCustomerId",0);
        // With no stored customer id the default 0 is used, and the long is sent as decimal text,
        // for example 0 becomes "0".
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), updateId+"");
        // This upload goes under "xh/xh_data" with type "1". The avatar upload is the only one of
        // the four that sends type "0".
        RequestBody path = RequestBody.create(MediaType.parse("text/plain"),"xh/xh_data");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "1");
        return service.uploadFileData(part,deviceId,userId,path,type);
    }
    public Observable<UploadFileBean> uploadAvatar(String photo){
        MultipartBody.Part part;
        RequestBody file = RequestBody.create(MediaType.parse("Multipart/form-data"), new File(photo));
        part = MultipartBody.Part.createFormData("file", new File(photo).getName(), file);
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),"");
        //获取用户的Id   获取户Id
        long updateId = SpHelper.getInstance().getLong("currentCustomerId",0);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), updateId+"");
        // Avatar uploads use the "web/avatar/img" path, and the type flag below is "0" rather than
        // "1".
        RequestBody path = RequestBody.create(MediaType.parse("text/plain"),"web/avatar/img");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "0");
        return service.uploadFileData(part,deviceId,userId,path,type);
    }

    public Observable<UploadFileBean> uploadPatrolAlarm(String photo){
        MultipartBody.Part part;
        RequestBody file = RequestBody.create(MediaType.parse("Multipart/form-data"), new File(photo));
        part = MultipartBody.Part.createFormData("file", new File(photo).getName(), file);
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),"");
        //获取用户的Id   获取户Id
        long updateId = SpHelper.getInstance().getLong("currentCustomerId",0);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), updateId+"");
        // Patrol alarm photos go under "patrol/patrol_alarm" and share type "1" with the other
        // non-avatar uploads.
        RequestBody path = RequestBody.create(MediaType.parse("text/plain"),"patrol/patrol_alarm");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "1");
        return service.uploadFileData(part,deviceId,userId,path,type);
    }

    public Observable<UploadFileBean> uploadAnyTimePicture(String photo){
        MultipartBody.Part part;
        RequestBody file = RequestBody.create(MediaType.parse("Multipart/form-data"), new File(photo));
        part = MultipartBody.Part.createFormData("file", new File(photo).getName(), file);
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),"");
        //获取用户的Id   获取户Id
        long updateId = SpHelper.getInstance().getLong("currentCustomerId",0);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), updateId+"");
        // Ad-hoc patrol pictures go under "patrol/any_time_picture", and the rest of the request
        // matches uploadPatrolAlarm.
        RequestBody path = RequestBody.create(MediaType.parse("text/plain"),"patrol/any_time_picture");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "1");
        return service.uploadFileData(part,deviceId,userId,path,type);
    }
}
