/*
 * Drives the saved-pictures screen: it lists tables for the current customer, lists a user's
 * pictures paired index by index with their tables, deletes the checked ones and uploads them.
 * Upload is a chain of calls: uploadCheckedPictures picks the checked records, compressPictures
 * copies their media files into a fresh folder and zips it, uploadZip sends the archive, and
 * uploadPictureRecords rewrites media paths to the server folder and posts the records as JSON.
 * After a successful post the records are marked submitted and the temporary folder and zip are
 * deleted. Each step reports back to the view on the main thread.
 */
package com.bj.winstar.forest.ui.picture.injection;

import android.text.TextUtils;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.PictureRepository;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.models.BaseResponse;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.models.UploadPictureBean;
import com.bj.winstar.forest.net.BasicObserver;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.picture.contract.PictureContract;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.FileUtils;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

public class PicturePresenter extends BasePresenter<PictureContract.View2> implements PictureContract.Presenter {

    /**
     * Posts the picture records as a JSON string.
     */
    private ForestRepository pictureService;
    /**
     * Sends the zip archive of media files.
     */
    private FileRepository uploadService;

    public PicturePresenter(ForestRepository pictureService, FileRepository uploadService) {
        this.pictureService = pictureService;
        this.uploadService = uploadService;
    }

    public void loadTables() {
        Observable.create((ObservableOnSubscribe<List<Yun_Table>>) e -> {

            // 0 when none is stored; the customer lookup then decides whether tables are loaded.
            long customerId = SpHelper.getInstance().getLong("currentCustomerId", 0L);

            // An unknown customer yields null, which the view receives as showTables(null).
            if (DaoManager.getInstance().findCustomerById(customerId) != null) {
                e.onNext(DaoManager.getInstance().listEnabledYunTables(customerId));
            } else {
                e.onNext(null);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Yun_Table>>() {

            @Override
            public void onResult(List<Yun_Table> tables) {
                view.showTables(tables);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showTables(null);
            }
        });
    }

    /**
     * 加载已保存的照片对应的表
     */
    public void loadPictures(boolean shouldUpload) {
        Observable.create((ObservableOnSubscribe<List<Yun_Table>>) e -> {
            List<Picture> list = null;
            long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
            // Without a logged-in user the view only gets showTables(null); showPictures is not
            // called.
            if (userId > 0) {
                try {
                    // A lookup failure is printed and leaves list null, which is handled as an
                    // empty result.
                    list = PictureRepository.getInstance().getPictures(shouldUpload, userId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                List<Yun_Table> tables = new ArrayList<>();
                List<Picture> shown = new ArrayList<>();

                // Pairs each picture with a fresh table object and drops pictures whose table is
                // gone, so tables and shown stay index-aligned. Example: pictures A (table 5), B
                // (table missing), C (table 5) give shown [A, C] and two separate table objects
                // for table 5.
                if (list != null && list.size() > 0) {

                    for (Picture picture : list) {
                        // A fresh table object per picture: the session cache would hand back one
                        // shared object, so its check and date would apply to every picture of it.
                        DaoManager.getInstance().clearCache();
                        Yun_Table yunTable = DaoManager.getInstance().findYunTable(picture.getTableId());
                        if (yunTable != null) {
                            // Selection starts cleared; the delete and upload steps read these
                            // flags.
                            yunTable.setChecked(false);
                            // The table's date carries the picture's timestamp for display.
                            yunTable.setD_created(DateUtil.formatIsoMillis(picture.getTimestamp()));
                            tables.add(yunTable);
                            shown.add(picture);
                        }
                    }

                    // The pictures whose table exists reach the view from inside the emitter,
                    // before the matching table list is delivered.
                    view.showPictures(shown);
                    e.onNext(tables);
                } else {
                    // Here list is null or empty and tables is empty.
                    view.showPictures(list);
                    e.onNext(tables);
                }
            } else {
                e.onNext(null);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Yun_Table>>() {

            @Override
            public void onResult(List<Yun_Table> tables) {
                view.showTables(tables);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showTables(null);
            }
        });
    }

    /**
     * 删除选中的照片记录
     */
    public void deleteCheckedPictures(List<Picture> pictures, List<Yun_Table> tables) {
        Observable.create((ObservableOnSubscribe<List<Picture>>) e -> {
            List<Picture> updatedList = new ArrayList<>();
            // Index i of tables is taken to match index i of pictures, as loadPictures builds
            // them, so pictures must be at least as long as tables. Example: checks [false, true,
            // true] select pictures 1 and 2.
            for (int i = 0; i < tables.size(); i++) {
                if (tables.get(i).isChecked()) {
                    updatedList.add(pictures.get(i));
                }
            }
            if (updatedList.size() > 0) {
                PictureRepository.getInstance().deletePictures(updatedList);
            }
            // An empty list is still emitted, so the view hears back even when nothing was
            // checked.
            e.onNext(updatedList);
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Picture>>() {

            @Override
            public void onResult(List<Picture> pictures) {
                view.showDeletedPictures(pictures);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showDeletedPictures(null);
            }
        });
    }

    public void uploadCheckedPictures(List<Picture> pictures, List<Yun_Table> tables) {
        // Uses the same index alignment as deleteCheckedPictures. If nothing is selected, it fails
        // with a localized message, which onFailure shows as the response message.
        Observable.create((ObservableOnSubscribe<UploadPictureBean>) e -> {
            UploadPictureBean uploadPictureBean = new UploadPictureBean();
            List<Picture> updatedList = new ArrayList<>();
            for (int i = 0; i < tables.size(); i++) {
                if (tables.get(i).isChecked()) {
                    updatedList.add(pictures.get(i));
                }
            }
            if (updatedList.size() > 0) {
                uploadPictureBean.setRecords(updatedList);
                e.onNext(uploadPictureBean);
            } else {
                e.onError(new Throwable(PluginContextHolder.getContext().getString(R.string.toast_no_select_data)));
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<UploadPictureBean>() {

            @Override
            public void onResult(UploadPictureBean uploadBean) {
                // Starts the next chain from the main thread; its failures are reported by
                // compressPictures, not here.
                compressPictures(uploadBean);
            }

            @Override
            public void onFailure(Throwable e) {
                BaseResponse response = new BaseResponse();
                response.setMsg(e.getMessage());
                view.showUploadResult(response);
            }
        });
    }

    /**
     * 将照片文件复制到临时目录并打包为 zip，然后上传
     */
    public void compressPictures(final UploadPictureBean uploadBean) {
        Observable.create((ObservableOnSubscribe<UploadPictureBean>) e -> {

            String rootDirPath = AppDirectories.getForestDataDir();
            // The millisecond timestamp names the folder and, with .zip added, the archive beside
            // it, e.g. picture_1700000000000 and picture_1700000000000.zip.
            String pictureDirName = "picture_" + System.currentTimeMillis();
            String pictureDirPath = rootDirPath + File.separator + pictureDirName;

            if (new File(pictureDirPath).exists()) {
                new File(pictureDirPath).delete();
                new File(pictureDirPath).mkdirs();
            } else {
                new File(pictureDirPath).mkdirs();
            }

            boolean shouldTrim = false;
            for (Picture p : uploadBean.getRecords()) {
                // medias holds a JSON array of local file paths.
                List<String> medias = JsonUtils.parseList(p.getMedias(), String.class);

                for (int i = 0; i < medias.size(); i++) {
                    String inputImage = medias.get(i);

                    File inputFile = new File(inputImage);
                    // Files are copied flat by name, so the folder keeps no per-picture structure;
                    // paths whose file does not exist are skipped.
                    String outputImage = pictureDirPath + File.separator + inputFile.getName();
                    if (new File(inputImage).exists()) {
                        FileUtils.copyFile(inputImage, outputImage, true);
                        shouldTrim = true;
                    }
                }
            }

            // Built only when at least one file was copied; otherwise trimZipPath stays unset and
            // the records are sent without a zip.
            if (shouldTrim) {
                String zipPath = rootDirPath + File.separator + pictureDirName + ".zip";
                File zipFile = new File(zipPath);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                // With false, the folder name is not kept as a root entry, so the files sit at the
                // top of the archive.
                ZipUtil.pack(new File(pictureDirPath), zipFile, false);
                uploadBean.setTrimPath(pictureDirPath);
                uploadBean.setTrimZipPath(zipPath);
            }
            e.onNext(uploadBean);

        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<UploadPictureBean>() {

            @Override
            public void onResult(UploadPictureBean bean) {
                // No zip path means no file was copied, so the records go up directly; otherwise
                // the zip is sent first.
                if (TextUtils.isEmpty(bean.getTrimZipPath())) {
                    uploadPictureRecords(bean);
                } else {
                    uploadZip(bean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                BaseResponse response = new BaseResponse();
                response.setMsg(PluginContextHolder.getContext().getString(R.string.alarm_compress_error));
                view.showUploadResult(response);
            }
        });
    }

    public void uploadZip(final UploadPictureBean uploadBean) {
        uploadService.uploadAnyTimePicture(uploadBean.getTrimZipPath())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasicObserver<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                // Code 0 is success; any other code shows the upload error and stops the chain.
                if (uploadFileBean.getCode() == 0) {
                    String pathObj = uploadFileBean.getPaths();
                    // Drops the extension and adds a separator to form the server folder, e.g.
                    // a/b.zip becomes a/b/.
                    String path = pathObj.substring(0, pathObj.lastIndexOf("."));
                    path += File.separator;
                    uploadBean.setZipPlatformPath(path);
                    uploadPictureRecords(uploadBean);
                } else {
                    BaseResponse response = new BaseResponse();
                    response.setMsg(PluginContextHolder.getContext().getString(R.string.alarm_file_upload_error));
                    view.showUploadResult(response);
                }
            }

            @Override
            public void showMessage(String string) {
                // After the base observer's handling, the view also gets the bean back.
                super.showMessage(string);
                view.showUploadBean(uploadBean);
            }
        });
    }

    /**
     * 修改实体对象，将文件信息改为平台界面展示的路径，然后上传记录
     */
    public void uploadPictureRecords(final UploadPictureBean uploadPictureBean) {
        Observable.create((ObservableOnSubscribe<UploadPictureBean>) e -> {
            // The path rewrite is applied to the clone's records, and the clone is what gets
            // posted.
            UploadPictureBean clone = (UploadPictureBean) uploadPictureBean.clone();
            for (Picture p : clone.getRecords()) {
                List<String> medias = JsonUtils.parseList(p.getMedias(), String.class);
                for (int i = 0; i < medias.size(); i++) {
                    File file = new File(medias.get(i));
                    // Keeps only the file name and prefixes the server folder: /x/y/a.jpg with
                    // a/b/ becomes a/b/a.jpg.
                    medias.set(i, clone.getZipPlatformPath() + file.getName());
                }
                p.setMedias(JsonUtils.toJson(medias));
            }
            e.onNext(clone);
        }).compose(view.bindToLifecycle()).flatMap(new Function<UploadPictureBean, ObservableSource<String>>() {

            @Override
            public ObservableSource<String> apply(UploadPictureBean uploadBean) throws Exception {
                // Posts all records as one JSON array string; the response becomes the next item.
                return pictureService.uploadPicturesJson(JsonUtils.toJson(uploadBean.getRecords()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver() {

            @Override
            public void onSuccess(Object response) {
                // The response is treated as a String.
                onUploadSuccess((String) response);
            }

            @Override
            public void showMessage(String string) {
                super.showMessage(string);
                view.showUploadBean(uploadPictureBean);
            }

            public void onUploadSuccess(String response) {
                // Marks the records of the bean passed in, not the clone's, then returns that bean
                // to the view.
                markSubmitted(uploadPictureBean);
                view.showUploadBean(uploadPictureBean);
            }

        });
    }

    private void markSubmitted(UploadPictureBean uploadBean) {
        for (Picture p : uploadBean.getRecords()) {
            // Runs on the main thread, where the observer sits; each record is updated with its
            // own call.
            p.setSubmit(true);
            PictureRepository.getInstance().updatePicture(p);
        }
        cleanTempFiles(uploadBean);
    }

    private void cleanTempFiles(UploadPictureBean uploadBean) {
        try {
            DaoManager.getInstance().clearCache();
            // A null path makes new File throw NullPointerException, caught below with IO errors;
            // the zip is deleted first, so a failure there skips the folder deletion.
            org.zeroturnaround.zip.commons.FileUtils.forceDelete(new File(uploadBean.getTrimZipPath()));
            org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(new File(uploadBean.getTrimPath()));
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
        }
    }
}
