/*
 * Sends a new SOS alarm in up to three chained steps. zipAndUpload copies the alarm's media files
 * into a fresh folder under the forest data directory and zips that folder. uploadZip sends the
 * zip and attaches the returned file info to the alarm, and uploadAlarm posts the alarm and, on a
 * positive id, stores it in the local database. File and network work runs on the io scheduler,
 * and each result reaches the view on the main thread, tied to the view's lifecycle.
 */
package com.bj.winstar.forest.ui.sos.presenter;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.sos.contract.NewSosContract;
import com.bj.winstar.forest.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

public class NewSosPresenter extends BasePresenter<NewSosContract.NewSosView> implements NewSosContract.NewSosContractPresenter {

    ForestRepository alarmService;
    FileRepository fileUploadService;

    public NewSosPresenter(ForestRepository alarmService, FileRepository fileUploadService) {
        this.alarmService = alarmService;
        this.fileUploadService = fileUploadService;
    }


    /**
     * Entry point. An alarm with no media skips zipping and file upload: it reports upload success
     * and goes straight to uploadAlarm.
     */
    public void zipAndUpload(final Alarm_Sos alarm) {
        // The medias field is parsed as a JSON list of strings, each used below as a file path.
        final List<String> medias = JsonUtils.parseList(alarm.getMedias(), String.class);
        if (medias == null || medias.size() == 0) {
            view.showUploadResult(true);
            uploadAlarm(alarm);
            return;
        }
        Observable.create(new ObservableOnSubscribe<Alarm_Sos>() {

            @Override
            public void subscribe(ObservableEmitter<Alarm_Sos> e) throws Exception {
                String forestDataDir = AppDirectories.getForestDataDir();
                // The name is "sos_" followed by the current millisecond time. It is used for both
                // the copy folder and the zip beside it in the data directory.
                String target_name = "sos_" + System.currentTimeMillis();
                String target_path = forestDataDir + File.separator + target_name;

                if (new File(target_path).exists()) {
                    new File(target_path).delete();
                } else {
                    new File(target_path).mkdirs();
                }
                // Only each file's name is kept, not its folder, and paths that no longer exist
                // are skipped.
                for (String p : medias) {
                    String target = target_path + File.separator + new File(p).getName();
                    if (new File(p).exists()) {
                        FileUtils.copyFile(p, target, true);
                    }
                }
                //压缩成zip
                String zipPath = forestDataDir + File.separator + target_name + ".zip";
                File zip = new File(zipPath);
                // Removes any earlier zip with the same name before packing.
                if (zip.exists()) {
                    zip.delete();
                }
                ZipUtil.pack(new File(target_path), zip, false);

                // Both paths are stored on the alarm so that uploadZip and cleanupTempFiles can
                // find them later.
                alarm.setTrimPath(target_path);
                alarm.setTrimZipPath(zipPath);
                e.onNext(alarm);
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Alarm_Sos>() {
                    @Override
                    public void onSuccess(Alarm_Sos value) {
                        view.showZipResult(true);
                        // The zip upload starts only after zipping succeeded.
                        uploadZip(value);
                    }

                    @Override
                    public void showMessage(String s) {
                        super.showMessage(s);
                        view.showZipResult(false);
                    }
                });


    }

    /**
     * Needs getTrimZipPath to be set on the alarm, as zipAndUpload does before calling this.
     */
    public void uploadZip(final Alarm_Sos alarm) {
        fileUploadService.uploadPatrolAlarm(alarm.getTrimZipPath())
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UploadFileBean>() {
                    @Override
                    public void onSuccess(UploadFileBean uploadFileBean) {
                        // The temporary files are removed before the alarm is posted, and the
                        // failure path below removes them too.
                        cleanupTempFiles(alarm);
                        // Attaches the server's file info so the alarm handed to uploadAlarm
                        // carries it.
                        alarm.setBean(uploadFileBean);
                        view.showUploadResult(true);
                        uploadAlarm(alarm);
                    }

                    @Override
                    public void showMessage(String error) {
                        super.showMessage(error);
                        cleanupTempFiles(alarm);
                        view.showUploadResult(false);
                    }
                });
    }

    /**
     * Also called directly by zipAndUpload for alarms without media.
     */
    public void uploadAlarm(final Alarm_Sos alarm) {
        alarmService.sendAlarm(alarm)
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // A positive id is stored as the platform id and the alarm is inserted
                        // locally. The view then gets the value returned by insert, not the
                        // platform id. For example, a server id of 42 sets platform_id to 42, and
                        // the view receives whatever insert returns. Zero or negative ids reach
                        // the view unchanged, and nothing is stored.
                        if (aLong > 0) {
                            alarm.setPlatform_id(aLong);
                            aLong = DaoManager.getInstance().getAlarmSosDao().insert(alarm);
                            view.showPlatformId(aLong);
                        } else {
                            view.showPlatformId(aLong);
                        }
                    }

                    @Override
                    public void showMessage(String error) {
                        super.showMessage(error);
                        // On failure the view receives 0.
                        view.showPlatformId(0);
                    }
                });
    }

    /**
     * Deletes the zip and the folder of copied media. A null path or a failed delete is printed
     * and not rethrown, so the callers still go on to report the result.
     */
    private void cleanupTempFiles(Alarm_Sos alarm) {
        try {
            DaoManager.getInstance().clearCache();

            // The zip is deleted first; if that throws, the folder delete below is skipped.
            org.zeroturnaround.zip.commons.FileUtils.forceDelete(new File(alarm.getTrimZipPath()));

            org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(new File(alarm.getTrimPath()));
        } catch (NullPointerException |IOException e) {
            e.printStackTrace();
        }
    }

}
