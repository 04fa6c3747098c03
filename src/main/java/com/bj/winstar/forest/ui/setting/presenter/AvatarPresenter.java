/*
 * Uploads a chosen avatar image, then records it on the server and locally. uploadAvatar sends the
 * file at the given path. On success it hands the returned value to saveAvatarLocally, which
 * reports it through ForestRepository. Then it copies the image into the app's icon directory,
 * updates the logged-in user's database record and passes the local copy's path to view.showName.
 * Failures in either step end in view.showName(null). Both methods dereference the view at once,
 * so it must be attached before they are called.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import android.text.TextUtils;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.UploadFileBean;
import com.bj.winstar.forest.net.BasicObserver;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.setting.contract.NameContract;
import com.bj.winstar.forest.util.FileUtils;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AvatarPresenter extends BasePresenter<NameContract.View2> implements NameContract.Presenter {

    /**
     * FileRepository used for the upload step; the ForestRepository below records the uploaded
     * path on the server.
     */
    private FileRepository uploadApi;
    private ForestRepository fileApi;

    public AvatarPresenter(FileRepository uploadApi, ForestRepository fileApi) {
        this.uploadApi = uploadApi;
        this.fileApi = fileApi;
    }

    @Override
    public void uploadAvatar(String path) {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // observer can touch the view directly.
        uploadApi.uploadAvatar(path).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasicObserver<UploadFileBean>() {
                    @Override
                    public void onSuccess(UploadFileBean data) {
                        // The value returned by the upload travels on together with the original
                        // local path, so the same file can later be copied locally.
                        saveAvatarLocally(path, data.getPaths());
                    }

                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        // After the base handling, a null value tells the view the upload failed.
                        view.showName(null);
                    }
                });
    }

    @Override
    public void saveAvatarLocally(String path, String paths) {
        // The server update comes first, and the local copy and database changes run in map only
        // after it emits. Map sits before observeOn(mainThread), so the file and database work
        // stays off the main thread.
        fileApi.updateAvatarImg(paths).compose(view.bindToLifecycle()) //绑定生命周期
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String newFilePath) throws Exception {

                        // 0 is the fallback when no login id is stored.
                        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);

                        //本地保存
                        String desPath = AppDirectories.getWorkformIconDir() + File.separator + new File(path).getName();
                        // The copy keeps the source file's name, so a later upload of an equally
                        // named file lands on the same destination path.
                        FileUtils.copyFile(path, desPath, true);

                        User user = DaoManager.getInstance().findUserById(userId);
                        user.setImgPlatform(paths);

                        //删除原来的图片
                        String imgLocal = user.getImgLocal();
                        // The equality check matters when the old local path equals desPath:
                        // deleting it would remove the copy just made. The old file is removed
                        // only after the new copy exists.
                        if (!TextUtils.isEmpty(imgLocal) && !imgLocal.equals(desPath) && new File(imgLocal).exists()) {
                            new File(imgLocal).delete();
                        }

                        user.setImgLocal(desPath);
                        // The server path and the local path are saved together in one update.
                        DaoManager.getInstance().updateUser(user);

                        // This path becomes the onSuccess value passed to the view.
                        return desPath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showResult(data);
                    }

                    public void showResult(String data) {
                        view.showName(data);
                    }

                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        // Same failure convention as the upload step: view.showName(null).
                        view.showName(null);
                    }
                });
    }
}
