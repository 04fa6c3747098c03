/*
 * Declares the injection targets the per-screen component serves: one inject method per activity,
 * fragment or service, 20 in all. ActivityComponentImpl implements it, and a caller gets an
 * instance only through ActivityComponentImpl.builder(). Each screen calls inject with itself so
 * that its presenter or repository fields get filled. Adding a screen needs a method here, plus a
 * matching injector field, its setup in initialize and an override in the implementation.
 */
package com.bj.winstar.forest.component;

import com.bj.winstar.forest.MainActivity;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.services.UploadForestService;
import com.bj.winstar.forest.services.UploadLocationService;
import com.bj.winstar.forest.ui.channel.ForestDataFragment;
import com.bj.winstar.forest.ui.channel.TimeRankingActivity;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.map.YunDataMapActivity;
import com.bj.winstar.forest.ui.setting.ChangePwdActivity;
import com.bj.winstar.forest.ui.setting.PersonActivity;
import com.bj.winstar.forest.ui.setting.PersonInfoActivity;
import com.bj.winstar.forest.ui.setting.SettingActivity;
import com.bj.winstar.forest.ui.setting.SettingFragment;
import com.bj.winstar.forest.ui.setting.UserStatisticsActivity;
import com.bj.winstar.forest.ui.sos.NewSosFragment;
import com.bj.winstar.forest.ui.task.TaskForDataActivity;
import com.bj.winstar.forest.ui.task.YunDetailsActivity;
import com.bj.winstar.forest.ui.task.YunRecordsActivity;
import com.bj.winstar.forest.ui.task.YunTaskFragment;

/**
 * @Described：项目中涉及注入的对象在此处进行注入
 *              Dagger 2 采用接口方法的形式注入
 */

public interface ActivityComponent {
    /**
     * Callers must pass the concrete type that is declared. A subclass passed in as its parent
     * type gets only the parent's injected fields.
     */
    void inject(MainActivity mainActivity);

    void inject(LoginActivity loginActivity);

    /**
     * The parameter type is ShowMapActivity. TaskComponentImpl has a separate overload for
     * MapActivity.
     */
    void inject(ShowMapActivity mapActivity);

    void inject(YunTaskFragment liveTaskFragment);

    void inject(NewSosFragment newSosFragment);

    void inject(TimeRankingActivity timeRankingActivity);

    void inject(ChangePwdActivity changePwdActivity);

    void inject(PersonInfoActivity personInfoActivity);

    void inject(TaskForDataActivity taskForDataActivity);

    void inject(YunDataMapActivity yunDataMapActivity);

    void inject(YunRecordsActivity yunRecordsActivity);

    void inject(YunDetailsActivity yunDetailsActivity);

    void inject(ForestDataFragment forestDataFragment);

    void inject(SettingFragment settingFragment);

    /**
     * Services are injected the same way as screens. The service receives objects, not a presenter
     * bound to a view.
     */
    void inject(UploadLocationService uploadLocationService);

    void inject(UploadForestService uploadForestService);

    void inject(SettingActivity settingActivity);

    void inject(MapFragment mapFragment);

    void inject(UserStatisticsActivity statisticsActivity);

    void inject(PersonActivity personActivity);
}
