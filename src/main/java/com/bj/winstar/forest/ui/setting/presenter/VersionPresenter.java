/*
 * Checks the server for a newer app version and, if there is one, downloads the package.
 * checkUpdate compares the local version string with the server's through isVersionAtLeast. When
 * no update applies, it calls view.showError with the server version and stops. Otherwise it
 * closes the loading view, resolves the download address, writes the body through
 * FileUtil.downloadApk with the caller's progress listener, and passes the returned string to
 * view.showMessage. Scheduling alternates so view calls happen on the main thread and network and
 * file work on io.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import android.text.TextUtils;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.models.SettingBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.progress.ProgressListener;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.setting.contract.AccountContract;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class VersionPresenter extends BasePresenter<AccountContract.View2> implements AccountContract.Presenter {

    private ForestRepository apiService;

    public VersionPresenter(ForestRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void checkUpdate(final String version, final ProgressListener listener) {
        apiService.checkVersion().compose(view.bindToLifecycle())//绑定生命周期
                .subscribeOn(Schedulers.io())//切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())//转回主线程
                .filter(new Predicate<SettingBean.VersionBean>() {//判断服务器版本 是否更新
                    @Override
                    public boolean test(SettingBean.VersionBean data) throws Exception {

                        //服务器版本 比客户端新 and  服务器版本的url 不能为空
                        if (isVersionAtLeast(version, data.getVVersionNo()) || TextUtils.isEmpty(data.getVUrl())) {
                            view.showError(data.getVVersionNo());
                            return false;
                        }
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())//转回主线程
                .map(new Function<SettingBean.VersionBean, SettingBean.VersionBean>() {
                    @Override
                    public SettingBean.VersionBean apply(SettingBean.VersionBean versionBean) throws Exception {
                        //关闭“获取版本”
                        view.dismissLoading();
                        return versionBean;
                    }
                }).observeOn(Schedulers.io())//切换到IO线程
                .flatMap(new Function<SettingBean.VersionBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(SettingBean.VersionBean bean) throws Exception {
                        String url = bean.getVUrl();

                        //如果url是完整的，就直接下载
                        if (url.startsWith("http") || url.startsWith("ftp")) {
                            return apiService.downloadTableImg(url);
                        } else {
                            String address = SpHelper.getInstance().getString("fileHttpAddress", "http://fileserver.example/fs/");
                            return apiService.downloadTableImg(address + url);
                        }
                    }
                }).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                // Writes the response body while reporting to the caller's listener; the returned
                // string is what the view finally receives.
                return FileUtil.downloadApk(responseBody, listener);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                showResult(data);
            }

            public void showResult(String data) {
                view.showMessage(data);
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                // Failure reaches the view as showMessage(null).
                view.showMessage(null);
            }
        });
    }

    /**
     * Returns true when local is the same as or newer than other, comparing dot-separated parts as
     * integers.
     */
    public boolean isVersionAtLeast(String local, String other) {
        // Part by part as numbers, so "1.10" is newer than "1.9"; a missing part counts as 0.
        String[] cur = local.split("\\."), o = other.split("\\.");
        // The shorter string is padded with zeros, so "3" against "3.0.0" compares equal and the
        // method returns true.
        for (int i = 0; i < Math.max(cur.length, o.length); i++) {
            // A non-numeric part such as "1.2-beta" makes Integer.parseInt throw
            // NumberFormatException, which surfaces as an error in checkUpdate's stream.
            int c = i < cur.length ? Integer.parseInt(cur[i]) : 0, n = i < o.length ? Integer.parseInt(o[i]) : 0;
            // The first differing part decides: "1.4.9" against "1.5.0" stops at the second part
            // with 4 < 5 and returns false.
            if (c != n) return c > n;
        }
        return true;
    }

}
