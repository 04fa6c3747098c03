/*
 * Uses ForestRepository to download a file, change the password, and copy the login data into the
 * local database. During the sync, an io thread stores the customer and department, then tasks and
 * their teammates, tables, teammates when the TXZ function is present, plan positions, and finally
 * the user; the view then gets the result on the main thread. Table icon downloads started during
 * the sync are not awaited, so they can finish after the view has been told.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Customer;
import com.bj.winstar.forest.db.bean.Department;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.YunAccompany;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.LoginBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.setting.contract.FileContract;
import com.bj.winstar.forest.builders.EntityMapper;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.SpHelper;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class SettingPresenter extends BasePresenter<FileContract.View2>
        implements FileContract.Presenter {
    /**
     * Used for every network call in this class; set once by the constructor, which
     * SettingPresenterFactory calls.
     */
    private ForestRepository apiService;

    public SettingPresenter(ForestRepository service){
        apiService = service;
    }

    /**
     * Saves the download under the text after the last slash, so ".../img/a.png" is saved as
     * "a.png", and a URL with no slash keeps its whole text. The view gets the saved path, or null
     * on a network error.
     */
    public void downloadFile(String imgUrl) {
        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        apiService.downloadTableImg(imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        String imagePath = FileUtil.saveImage(fileName,response);
                        view.showFilePath(imagePath);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //网络出错
                        view.showFilePath(null);
                    }
                });
    }

    public void changePassword(String oldPwd, String newPwd) {
        apiService.changePwd(oldPwd,newPwd)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The success value is cast to String but never read; any success counts
                        // as a changed password.
                        onPasswordChanged((String) o);
                    }

                    public void onPasswordChanged(String s) {
                        view.showLoginResult(true);
                    }

                    @Override
                    public void showMessage(String s) {
                        // Keeps the base observer's message handling, then reports failure to the
                        // view.
                        super.showMessage(s);
                        view.showLoginResult(false);
                    }
                });
    }

    /**
     * The view gets true once every step in the mapping below has finished; an exception at any
     * step ends the stream with an error instead.
     */
    public void loadLoginData() {
        apiService.synchronize()
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Function<LoginBean,Boolean>() {
                    @Override
                    public Boolean apply(LoginBean loginBean) throws Exception {
                        // The user is mapped first but inserted last, after the tasks that use its
                        // id.
                        User user = EntityMapper.toUser(loginBean.getCustomerUser());
                        Customer customer = EntityMapper.toCustomer(loginBean.getCustomer());
                        // The customer is stored early because saveTables and saveTeammates read
                        // its customer id.
                        DaoManager.getInstance().insertCustomer(customer);
                        Department department = EntityMapper.toDepartment(loginBean.getCustomerDept());
                        DaoManager.getInstance().insertDepartment(department);
                        //保存巡护任务 存在这里面
                        saveTasks(user, loginBean);
                        saveTables(customer, loginBean);
                        List<LoginBean.FuncListBean> funcList = loginBean.getFuncList();
                        if (funcList != null && funcList.size() > 0) {
                            for (LoginBean.FuncListBean func : funcList) {
                                //拥有 TXZ 功能时保存同伴信息
                                if ("TXZ".equals(func.getvCode())) {
                                    SpHelper.getInstance().put("functionTxz",true);
                                    saveTeammates(user,customer,loginBean);
                                    break;
                                }
                            }
                        }
                        savePositions(loginBean);
                        DaoManager.getInstance().insertUser(user);
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        view.showLoginResult(aBoolean);
                    }

                    @Override
                    public void showMessage(String s) {
                        super.showMessage(s);
                        view.showLoginResult(false);
                    }
                });
    }

    /**
     * Stores each patrol task from the login data for this user as submitted, along with its
     * teammates, then updates pending local tasks that the server no longer lists.
     */
    private void saveTasks(User user, LoginBean loginBean) {
        List<Forest_Task> platformTasks = new ArrayList<>();
        for (LoginBean.PatrolTasksListBean patrolTasksListBean : loginBean.getPatrolTasksList()) {
            Forest_Task patrolTask = new Forest_Task();
            patrolTask.setPlatform_id(patrolTasksListBean.getId());
            patrolTask.setV_name(patrolTasksListBean.getVName());
            patrolTask.setI_customer_id(patrolTasksListBean.getICustomerId());
            patrolTask.setI_type(patrolTasksListBean.getIType());
            patrolTask.setD_start(patrolTasksListBean.getDStart());
            patrolTask.setD_end(patrolTasksListBean.getDEnd());
            patrolTask.setI_exe_count(patrolTasksListBean.getIExeCount());
            patrolTask.setI_interval(patrolTasksListBean.getIInterval());
            patrolTask.setOk_exe_count(patrolTasksListBean.getExecNumber());
            patrolTask.setD_created(patrolTasksListBean.getDCreated());
            patrolTask.setD_updated(patrolTasksListBean.getDUpdated());
            patrolTask.setI_origin(patrolTasksListBean.getIOrigin());
            patrolTask.setV_origin_id(patrolTasksListBean.getVOriginId());
            patrolTask.setV_remark(patrolTasksListBean.getVRemark());
            patrolTask.setI_dept_id(patrolTasksListBean.getIDeptId());
            patrolTask.setI_route_id(patrolTasksListBean.getIRouteId());
            patrolTask.setRoute(patrolTasksListBean.getRoute());
            patrolTask.setI_feature_type(patrolTasksListBean.getiFeatureType());
            patrolTask.setIsSubmit(true);
            patrolTask.setUser_id(user.getId());
            platformTasks.add(patrolTask);
            // Each task is saved as soon as it is built; platformTasks keeps the built copies for
            // the comparison below.
            ForestTaskRepository.getInstance().saveProgress(patrolTask);

            if (patrolTasksListBean.getTeammates() != null && patrolTasksListBean.getTeammates().size() > 0) {
                for (LoginBean.PatrolTasksListBean.TeammatesBean mates : patrolTasksListBean.getTeammates()) {
                    YunAccompany yunAccompany = new YunAccompany();
                    yunAccompany.setUser_id(mates.getUserId());
                    yunAccompany.setPerson_name(mates.getPersonName());
                    yunAccompany.setLogin_name(mates.getLoginName());
                    yunAccompany.setDept_name(mates.getDeptName());
                    yunAccompany.setPlatform_id(patrolTasksListBean.getId());
                    // The logged-in user is left out; each other teammate is stored with the
                    // task's platform id.
                    if(mates.getUserId()!=user.getId()) {
                        DaoManager.getInstance().insertYunAccompany(yunAccompany);
                    }
                }
            }
        }
        // A pending task with a nonzero platform id that, by Forest_Task.equals, matches none of
        // the tasks just built gets status 2, and its done count is set to its planned count (a
        // planned count of 4 makes the done count 4). Tasks with platform id 0 are left alone.
        for (Forest_Task patrolTask : ForestTaskRepository.getInstance().listPending(user.getId())) {
            if (patrolTask.getPlatform_id() != 0 && !platformTasks.contains(patrolTask)) {
                patrolTask.setV_status(2);
                patrolTask.setOk_exe_count(patrolTask.getI_exe_count());
                patrolTask.update();
            }
        }
    }

    /**
     * Stores every plan position of every task that has a plan, keyed by the task's platform id; a
     * task without a plan adds nothing.
     */
    private void savePositions(LoginBean loginBean){
        for(int i =0;i<loginBean.getPatrolTasksList().size();i++){
            if(loginBean.getPatrolTasksList().get(i).getPlan()!=null){
                for(int j =0;j<loginBean.getPatrolTasksList().get(i).getPlan().getPositions().size();j++){
                    Plan_Position plan_position = new Plan_Position();
                    plan_position.setTask_id(loginBean.getPatrolTasksList().get(i).getId());
                    plan_position.setName(loginBean.getPatrolTasksList().get(i).getPlan().getPositions().get(j).getName());
                    plan_position.setRadius(loginBean.getPatrolTasksList().get(i).getPlan().getPositions().get(j).getRadius());
                    // Position values and table ids are stored as string lists: [116.4, 39.9]
                    // becomes ["116.4", "39.9"], and tables [3, 12] become ["3", "12"].
                    plan_position.setPosition(doublesToStrings(loginBean.getPatrolTasksList().get(i).getPlan().getPositions().get(j).getPosition()));
                    plan_position.setTables(integersToStrings(loginBean.getPatrolTasksList().get(i).getPlan().getPositions().get(j).getTables()));
                    plan_position.setTable_groups(loginBean.getPatrolTasksList().get(i).getPlan().getPositions().get(j).getTableGroup());
                    DaoManager.getInstance().insertPlanPosition(plan_position);
                }
            }

        }
    }

    /**
     * Stores the mapped patrol tables, fetching each icon in the background, and sets status 0 on
     * stored tables that the login data no longer lists.
     */
    private void saveTables(Customer customer, LoginBean loginBean) {
        List<Yun_Table> yunTables = EntityMapper.toPatrolTables(loginBean.getPatrolTables());
        String fileAddress = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/");
        for (final Yun_Table yun_table : yunTables) {
            final String httpUrl =fileAddress+ yun_table.getV_icon();
            // The icon URL is the saved base address plus v_icon, and the file name is the text
            // after its last slash, so a v_icon of "icons/a.png" gives "a.png".
            final String fileName = httpUrl.substring(httpUrl.lastIndexOf("/") + 1);
            // Each download is its own io subscription and is not awaited, so the table row may be
            // written after this method and the sync have returned.
            apiService.downloadTableImg(httpUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            // On success the table stores the local image path in place of the
                            // remote icon name; on failure it is stored with the remote name
                            // unchanged.
                            String imagePath = FileUtil.saveImage(fileName,response);
                            yun_table.setV_icon(imagePath);
                            DaoManager.getInstance().insertYunTable(yun_table);
                        }
                        @Override
                        public void onFailure(Throwable e) {
                            //网络出错
                            DaoManager.getInstance().insertYunTable(yun_table);
                        }
                    });
            // Table items are inserted right away, before the table's own insert, which waits on
            // the download.
            DaoManager.getInstance().insertYunTItems(yun_table.getYtis());
        }
        // Stored tables for this customer that equal none of the freshly mapped tables are written
        // back with status 0.
        for (Yun_Table yun_table : DaoManager.getInstance().listYunTables(customer.getI_customer_id())) {
            if (!yunTables.contains(yun_table)) {
                yun_table.setI_status(0);
                DaoManager.getInstance().insertYunTable(yun_table);
            }
        }
    }

    /**
     * Stores the customer-wide teammates, tagged with the customer id and skipping the logged-in
     * user; a null or empty list stores nothing.
     */
    private void saveTeammates(User user, Customer customer, LoginBean loginBean) {
        if (loginBean.getTeammate()!=null&&loginBean.getTeammate().size()>0) {
            for (LoginBean.TeammateBean teammate : loginBean.getTeammate()) {
                Accompany accompany = new Accompany();
                accompany.setPerson_id(teammate.getPersonId());
                accompany.setUser_id(teammate.getUserId());
                accompany.setLogin_name(teammate.getLoginName());
                accompany.setPerson_name(teammate.getPersonName());
                accompany.setDept_id(teammate.getDeptId());
                accompany.setDept_name(teammate.getDeptName());
                accompany.setI_customer_id(customer.getI_customer_id());
                if(teammate.getUserId()!=user.getId()) {
                    DaoManager.getInstance().insertAccompany(accompany);
                }
            }
        }
    }

    /**
     * Converts each element with String.valueOf and keeps the order; an empty list gives an empty
     * list, and a null element becomes the text "null".
     */
    public static List<String> integersToStrings(List<Integer> integers) {
        List<String> strings = new ArrayList<>();
        for (Integer integer : integers) {
            strings.add(String.valueOf(integer));
        }
        return strings;
    }

    /**
     * Same conversion for Double values: 39.9 becomes "39.9", and a whole value such as 5.0 keeps
     * its decimal, giving "5.0".
     */
    public static List<String> doublesToStrings(List<Double> doubles) {
        List<String> strings = new ArrayList<>();
        for (Double d : doubles) {
            strings.add(String.valueOf(d));
        }
        return strings;
    }
}
