/*
 * Packs locally stored forests into zips, uploads each zip, then posts the forest as JSON,
 * reporting to the UploadCallback held in view. uploadAll hands each forest to packForest, which
 * builds a folder and zip on an io thread; uploadZip sends the zip and, on success, submitForest
 * sends the JSON, both delivering results on the main thread. Every outcome of these three steps
 * ends in markSubmitStatus, which saves 0 or 1 as the forest's submit status and deletes the
 * folder and zip, so those files exist only during one attempt.
 */
package com.bj.winstar.forest.services.upload;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.base.BaseServicePresenter;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.net.BasicObserver;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.services.submit.UploadContract;
import com.bj.winstar.forest.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

public class UploadManager extends BaseServicePresenter<UploadContract.UploadCallback> implements UploadContract.UploadPresenter {

    /**
     * Network repository for the forest JSON; the database ForestRepository used in
     * markSubmitStatus is a different class.
     */
    private ForestRepository forestRepository;
    private FileRepository fileRepository;


    public UploadManager(ForestRepository forestRepository, FileRepository fileRepository) {
        this.forestRepository = forestRepository;
        this.fileRepository = fileRepository;
    }

    /**
     * 从本地上传
     */
    public void uploadAll(List<Forest> forests){
        // One new thread walks the list; each packForest starts its own io pipeline, so several
        // forests can be in flight at once and callbacks may arrive in any order.
        Observable.fromIterable(forests)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new SimpleObserver<Forest>() {
                    @Override
                    public void onSuccess(Forest forest) {
                        packForest(forest);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors from walking the list land here; the callback gets null and no
                        // status is saved, so onUploadFailure must accept null.
                        view.onUploadFailure(null);
                    }

                });
    }

    public void packForest(Forest forest){
        Observable.create(new ObservableOnSubscribe<Forest>() {
            @Override
            public void subscribe(ObservableEmitter<Forest> emitter) throws Exception {
                /**
                 * 图片资源复制到 f_id_f_start_time/file 文件夹下
                 * json保存到同名文件夹下，以f_id_f_start_time.txt为文件名
                 */
                String dataDir = AppDirectories.getForestDataDir();
                // For example, f_id 12 and start time 1000 give dataDir/12_1000 holding
                // 12_1000.txt and file/, and the zip dataDir/12_1000.zip.
                String filename = forest.getF_id() + "_" + forest.getF_start_time();
                String filePath = dataDir + File.separator + filename;
                // Removing a leftover folder keeps stale media from an earlier attempt out of the
                // new zip.
                if(new File(filePath).exists()){
                    org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(new File(filePath));
                }
                new File(filePath).mkdirs();

                List trackPoints = forest.getFps();
                forest.resetFps();
                FileUtils.writeString(new File(filePath, filename + ".txt"), JsonUtils.toJson(trackPoints));

                String mediaDir = filePath + File.separator + "file";
                if(!new File(mediaDir).exists()){//文件夹不存在
                    new File(mediaDir).mkdirs();
                }

                List<Record> records = forest.getFrs();
                forest.resetFrs();
                // Each existing media file is copied into file/ and its entry rewritten relative
                // to the folder, e.g. /sdcard/a.jpg becomes /file/a.jpg; entries whose file is
                // missing keep their original path.
                for(int i=0; i<records.size();i++){
                    List<String> recordMediaList = JsonUtils.parseList(records.get(i).getMedias(), String.class);
                    if(recordMediaList != null && recordMediaList.size()>0){
                        for(int j=0; j<recordMediaList.size();j++){
                            String oldfile = recordMediaList.get(j);
                            String newfile = mediaDir + File.separator + new File(oldfile).getName();
                            if (new File(oldfile).exists()) {
                                FileUtils.copyFile(oldfile, newfile, true);
                                recordMediaList.set(j, File.separator+"file"+File.separator+new File(oldfile).getName());
                            }
                        }
                    }
                    records.get(i).setMedias(JsonUtils.toJson(recordMediaList));
                }
                forest.setFrs(records);

                // An earlier zip with the same name is deleted before ZipUtil.pack is called with the
                // folder and this file.
                String zipPath = dataDir + File.separator + filename + ".zip";
                File zipFile = new File(zipPath);
                if(zipFile.exists()){zipFile.delete();}
                // With preserveRoot false, entries sit at the zip root (12_1000.txt, file/a.jpg),
                // matching the rewritten media paths; the zip lies beside the folder, so it never
                // packs itself.
                ZipUtil.pack(new File(filePath), zipFile,false);
                // uploadZip reads the zip path, and cleanupFiles deletes both paths afterwards.
                forest.setTrimPath(filePath);
                forest.setTrimZipPath(zipPath);
                emitter.onNext(forest);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Forest>() {
                    @Override
                    public void onSuccess(Forest forest) {
                        uploadZip(forest);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Exceptions thrown while packing land here, possibly before the paths
                        // were set; cleanupFiles tolerates that.
                        markSubmitStatus(0, forest);
                        view.onUploadFailure(forest);
                    }
                });
    }
    /**
     * Response code 0 is the only success: its paths become the forest's platform zip path and
     * submitForest follows. Any other code, or a message routed to showMessage, marks the forest 0
     * and reports failure.
     */
    public void uploadZip(Forest forest){
        fileRepository.uploadXhData(forest.getTrimZipPath())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BasicObserver<UploadFileBean>() {
                    @Override
                    public void onSuccess(UploadFileBean bean) {
                        if(bean.getCode() == 0){
                            forest.setZipPlatformPath(bean.getPaths());
                            submitForest(forest);
                        }else{
                            markSubmitStatus(0, forest);
                            view.onUploadFailure(forest);
                        }
                    }
                    @Override
                    public void showMessage(String cause) {
                        super.showMessage(cause);
                        markSubmitStatus(0, forest);
                        view.onUploadFailure(forest);
                    }
                });
    }

    /**
     * The platform id goes onto the linked Forest_Task only on first submission, when the task is
     * not yet submitted and the id is above 0; otherwise the task is left untouched, yet the
     * forest is still marked 1 and reported as success.
     */
    public void submitForest(Forest forest){
        forestRepository.uploadForestJson(JsonUtils.toJson(forest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSuccess(Long platformId) {
                        /**
                         * 标记本地task已提交
                         */
                        Forest_Task forestTask = forest.getForest_task();
                        if(!forestTask.getIsSubmit()){
                            if(platformId!=null &&platformId>0){//第一次提交
                                forestTask.setPlatform_id(platformId);
                                forestTask.setIsSubmit(true);
                                forestTask.update();
                            }
                        }
                        markSubmitStatus(1, forest);
                        view.onUploadSuccess(forest);
                    }
                    @Override
                    public void showMessage(String cause) {
                        super.showMessage(cause);
                        markSubmitStatus(0, forest);
                        view.onUploadFailure(forest);
                    }
                });
    }



    /**
     * 标记提交状态 (0 未提交, 1 已提交)
     */
    private void markSubmitStatus(int status, Forest forest){
        forest.setIsSubmit(status);
        // The status is saved before cleanup, so it survives even if file deletion fails.
        com.bj.winstar.forest.db.ForestRepository.getInstance().update(forest);
        cleanupFiles(forest);
    }
    /**
     * 清理 数据
     */
    private void cleanupFiles(Forest forest) {
        // A NullPointerException from unset paths (packing failed early) or an IOException is only
        // printed, leaving the saved status in place.
        try {
            DaoManager.getInstance().clearCache();

            org.zeroturnaround.zip.commons.FileUtils.forceDelete(new File(forest.getTrimZipPath()));
            org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(new File(forest.getTrimPath()));
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
        }
    }
}
