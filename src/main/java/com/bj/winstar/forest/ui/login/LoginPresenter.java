/*
 * Logs a user in through the server or, without a network, against a locally stored user. Online,
 * the response is mapped on an IO thread into a User while the session id, customer, department,
 * patrol tasks, custom tables, teammates and user row are written locally and the user's caches
 * are reloaded; the view then gets the user, or null on failure, on the main thread. Offline, the
 * stored password is compared with PasswordCipher.encrypt of the typed name and password. Image
 * downloads write their rows from callbacks, so those writes can land after showLoginResult.
 */
package com.bj.winstar.forest.ui.login;

import android.text.TextUtils;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.MeasureRepository;
import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Customer;
import com.bj.winstar.forest.db.bean.Department;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.YunAccompany;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.MeasureManager;
import com.bj.winstar.forest.models.LoginBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.PasswordCipher;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.ToastUtils;
import com.bj.winstar.forest.builders.EntityMapper;

import cn.winstar.plugin.rx.observer.SimpleObserver;
import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.util.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

    /**
     * Remote API used both for the login call and for image downloads.
     */
    ForestRepository loginApi;

    public LoginPresenter(ForestRepository loginApi) {
        this.loginApi = loginApi;
    }

    public void login(String username, String password) {
        // Network availability alone decides between the server login and the offline check.
        if (VersionUtils.isNetworkAvailable(PluginContextHolder.getContext())) {
            loginApi.login(username, password)
                    .compose(view.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<LoginBean, User>() {
                        @Override
                        public User apply(LoginBean loginBean) throws
                                Exception {
                            User user = EntityMapper.toUser(loginBean.getCustomerUser());
                            SpHelper.getInstance().put("winstarSessionId", loginBean.getSessionId());
                            Customer customer = EntityMapper.toCustomer(loginBean.getCustomer());
                            DaoManager.getInstance().insertCustomer(customer);
                            Department dept = EntityMapper.toDepartment(loginBean
                                    .getCustomerDept());
                            DaoManager.getInstance().insertDepartment(dept);
                            saveForestTasks(user, loginBean);
                            saveCustomerTables(customer, loginBean);
                            List<LoginBean.FuncListBean> funcList = loginBean.getFuncList();
                            // The accompany data is stored only when the TXZ function is present.
                            // The flag is cleared first and set true here only for this account.
                            SpHelper.getInstance().put("functionTxz", false);
                            if (null != funcList && funcList.size() > 0) {
                                for (LoginBean.FuncListBean funcListBean : funcList) {
                                    if ("TXZ".equals(funcListBean.getvCode())) {
                                        SpHelper.getInstance().put("functionTxz", true);
                                        saveAccompanies(user, customer, loginBean);
                                        break;
                                    }
                                }
                            }
                            // With an image, the user row is written first and written again with
                            // the local image path from the download callback. That write may come
                            // after the cache reloads below and after showLoginResult.
                            saveUserWithImage(user);
                            // The four reloads take the user id and run after the task and user
                            // rows above are written; rows written from download callbacks may not
                            // be there yet.
                            com.bj.winstar.forest.db.ForestRepository.getInstance().reloadUserCache(user.getId());
                            ForestManager.getInstance().loadForest(user
                                    .getId());
                            MeasureRepository.getInstance().reloadUserMeasures(user
                                    .getId());
                            MeasureManager.getInstance().loadMeasure(user
                                    .getId());
                            return user;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<User>() {
                        @Override
                        public void onSuccess(User user) {
                            view.showLoginResult(user);
                        }

                        @Override
                        public void showMessage(String msg) {
                            super.showMessage(msg);
                            view.showLoginResult(null);
                        }

                    });

        } else {
            // Offline, a user can sign in only if a row with this name is already stored locally.
            User user = DaoManager.getInstance().findUserByName(username);
            if (user != null) {
                // The typed name and password are encrypted and compared as strings with the
                // stored v_password; a mismatch shows a toast and reports null.
                String pw = PasswordCipher.encrypt(username, password);
                if (user.getV_password().equals(pw)) {
                    view.showLoginResult(user);
                } else {
                    ToastUtils.show("密码错误，请重新输入");
                    view.showLoginResult(null);
                }
            } else {
                // Without a network and without a stored user there is nothing to check against,
                // so null is reported and the toast asks for a connection.
                view.showLoginResult(null);
                ToastUtils.show("请检查网络连接！");
            }
        }
    }

    //缓存巡护用户图片
    private void saveUserWithImage(final User user) {
        // Images are fetched from the stored file server base address, or the built-in default
        // when none is stored, followed by the image's relative path.
        String url = SpHelper.getInstance().getString("fileHttpAddress", "http://home.patrol-system.example/fs/");
        final String imageFile = user.getImgPlatform();
        if (TextUtils.isEmpty(imageFile)) {
            DaoManager.getInstance().insertUser(user);
        } else {
            // The row is written before the download so the user exists locally even if the
            // download never completes.
            DaoManager.getInstance().insertUser(user);
            loginApi.downloadTableImg(url + imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // The file name is the text after the last slash: a path like
                            // a/b/face.jpg gives face.jpg, and a path without a slash is used
                            // whole because lastIndexOf returns -1 and substring starts at 0.
                            String fileName = imageFile.substring(imageFile.lastIndexOf("/") + 1);
                            String fileImgPath = FileUtil.saveImage(fileName, responseBody);
                            user.setImgLocal(fileImgPath);
                            DaoManager.getInstance().insertUser(user);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On failure the row is written again unchanged, without a local image
                            // path.
                            DaoManager.getInstance().insertUser(user);
                        }

                    });
        }
    }

    //缓存计划数据
    private void saveForestTasks(final User user, LoginBean loginBean) {
        // Collects the tasks from this response so the pending check below can tell which local
        // tasks the server no longer sends.
        List<Forest_Task> serverTasks = new ArrayList<>();
        List<LoginBean.PatrolTasksListBean> list = loginBean.getPatrolTasksList();
        for (LoginBean.PatrolTasksListBean listBean : list) {
            Forest_Task task = new Forest_Task();
            task.setPlatform_id(listBean.getId());
            task.setV_name(listBean.getVName());
            task.setI_customer_id(listBean.getICustomerId());
            task.setI_type(listBean.getIType());
            task.setD_start(listBean.getDStart());
            task.setD_end(listBean.getDEnd());
            task.setI_exe_count(listBean.getIExeCount());
            task.setI_interval(listBean.getIInterval());
            task.setOk_exe_count(listBean.getExecNumber());
            task.setD_created(listBean.getDCreated());
            task.setD_updated(listBean.getDUpdated());
            task.setI_origin(listBean.getIOrigin());
            task.setV_origin_id(listBean.getVOriginId());
            task.setV_remark(listBean.getVRemark());
            task.setI_dept_id(listBean.getIDeptId());
            task.setI_route_id(listBean.getIRouteId());
            task.setRoute(listBean.getRoute());
            task.setI_feature_type(listBean.getiFeatureType());
            // Tasks that come from the server are marked as already submitted and owned by the
            // logged-in user.
            task.setIsSubmit(true);
            task.setUser_id(user.getId());
            serverTasks.add(task);
            // Each task is saved as soon as it is built, so saveProgress receives every task in
            // the response.
            ForestTaskRepository.getInstance().saveProgress(task);
            List<LoginBean.PatrolTasksListBean.TeammatesBean> tList = listBean.getTeammates();
            if (tList != null && tList.size() > 0) {
                for (LoginBean.PatrolTasksListBean.TeammatesBean t : tList) {
                    YunAccompany accompany = new YunAccompany();
                    accompany.setUser_id(t.getUserId());
                    accompany.setPerson_name(t.getPersonName());
                    accompany.setLogin_name(t.getLoginName());
                    accompany.setDept_name(t.getDeptName());
                    accompany.setPlatform_id(listBean.getId());
                    // The logged-in user is skipped, so only other teammates are stored for each
                    // task, keyed by the task's platform id.
                    if (t.getUserId() != user.getId())
                        DaoManager.getInstance().insertYunAccompany(accompany);
                }
            }
        }
        //更新待执行状态
        List<Forest_Task> pendingTasks = ForestTaskRepository.getInstance().listPending(user.getId());
        // Pending local tasks that the server no longer lists are closed: status becomes 2 and the
        // done count is set to the planned count, so a task planned for 5 runs with 3 done ends
        // with 5. Tasks with platform id 0 are skipped.
        for (Forest_Task fTask : pendingTasks) {
            long platformId = fTask.getPlatform_id();
            if (platformId == 0)
                continue;
            // contains uses Forest_Task.equals, so whether a stored task matches a freshly built
            // one depends on which fields equals compares.
            if (!serverTasks.contains(fTask)) {
                fTask.setV_status(2);
                fTask.setOk_exe_count(fTask.getI_exe_count());
                fTask.update();
            }
        }
    }

    //缓存自定义表单数据
    private void saveCustomerTables(Customer customer, LoginBean loginBean) {
        // Tables are mapped from the response and each icon is downloaded separately; the table
        // row is written only from that download's callback.
        List<Yun_Table> list = EntityMapper.toPatrolTables(loginBean.getPatrolTables());
        String fileHttpAddress = SpHelper.getInstance().getString("fileHttpAddress", "http://home.patrol-system.example/fs/");
        for (final Yun_Table yunTable : list) {
            String vIcon = fileHttpAddress + yunTable.getV_icon();
            // The icon's file name is the last path segment of the full address, e.g. a base
            // ending in /fs/ plus icons/t1.png gives t1.png.
            final String fileName = vIcon.substring(vIcon.lastIndexOf("/") + 1);
            loginApi.downloadTableImg(vIcon)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            String fileImgPath = FileUtil.saveImage(fileName, responseBody);
                            yunTable.setV_icon(fileImgPath);
                            DaoManager.getInstance().insertYunTable(yunTable);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            DaoManager.getInstance().insertYunTable(yunTable);
                        }

                    });
            // Items are inserted at once, so they can exist before their table row is written.
            DaoManager.getInstance().insertYunTItems(yunTable.getYtis());
        }

        //离线修改图层状态
        List<Yun_Table> yList = DaoManager.getInstance().listYunTables(customer.getI_customer_id());
        // Stored tables of this customer that are missing from the new list get status 0. Because
        // the new rows are written from download callbacks, this read may see only rows from
        // earlier logins; list.contains uses Yun_Table.equals.
        for (Yun_Table yTable : yList) {
            if (!list.contains(yTable)) {
                yTable.setI_status(0);
                DaoManager.getInstance().insertYunTable(yTable);
            }
        }
    }

    //缓存专管员与协巡员数据
    private void saveAccompanies(final User user, Customer customer, final LoginBean loginBean) {
        // Called only when the TXZ function is present; each teammate other than the logged-in
        // user is stored with this customer's id.
        List<LoginBean.TeammateBean> tList = loginBean.getTeammate();
        if (tList != null && tList.size() > 0) {
            for (LoginBean.TeammateBean t : tList) {
                Accompany accompany = new Accompany();
                accompany.setPerson_id(t.getPersonId());
                accompany.setUser_id(t.getUserId());
                accompany.setLogin_name(t.getLoginName());
                accompany.setPerson_name(t.getPersonName());
                accompany.setDept_id(t.getDeptId());
                accompany.setDept_name(t.getDeptName());
                accompany.setI_customer_id(customer.getI_customer_id());
                if (t.getUserId() != user.getId())
                    DaoManager.getInstance().insertAccompany(accompany);
            }
        }
    }
}
