/*
 * Shows the profile and settings tab: user name, avatar, an unread-notification badge and a list
 * of entries, most of which open another activity through btnOnClick. initView reads the logged-in
 * user id and file server base address from SpHelper, registers with EventBus and loads the
 * avatar; initData fills in the name. The injected SettingPresenter syncs data and downloads the
 * avatar, reporting back through showLoginResult and showFilePath. The measure entry is routed
 * through SettingFragmentPermissions, which onRequestPermissionsResult also feeds.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.map.OfflineMapActivity;
import com.bj.winstar.forest.ui.setting.contract.FileContract;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;
import com.bj.winstar.forest.util.SpHelper;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment<SettingPresenter> implements FileContract.View2 {
	@BindString(R.string.title_setting_fragment)
	String title;
	@BindView (R.id.tv_title)
	TextView tvTitle;
	@BindView (R.id.rl_red)
	RelativeLayout rlRed;
	@BindView (R.id.iv_right)
	ImageView ivRight;
	@BindView (R.id.tv_red_dot)
	TextView tvRedDot;
	@BindView (R.id.user_img)
	ImageView userImg;
	@BindView (R.id.user_name)
	TextView tvUserName;
	@BindView(R.id.data_sync)
	TextView tvSync;

	/**
	 * 0 means no logged-in user, and initData then skips the lookup.
	 */
	private long userId;

	/**
	 * initData and loadAvatar both reload this from the database; showFilePath writes through it,
	 * so it must be set by then.
	 */
	private User user;
	/**
	 * The avatar's platform path is appended by plain concatenation, so any separator must already
	 * be in one of the two parts.
	 */
	private String  fileHttpAddress;

	public SettingFragment() {
	}

	public static SettingFragment newInstance() {
		// The arguments bundle is empty; the fragment reads its state from SpHelper instead.
		Bundle args = new Bundle();
		SettingFragment fragment = new SettingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setPresenter(AppComponent appComponent) {
		// Injection through the activity component fills the presenter; btnOnClick and loadAvatar
		// both guard against it still being null.
		ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		tvTitle.setText(title);
		rlRed.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.svg_icon_bar_right);
		// Calling the handler directly makes the unread badge correct at first display, before any
		// ForestUpdated event is posted.
		onMessageEvent(new ForestEvents.ForestUpdated());
		// Must come before loadAvatar, which looks up the user by this id and builds URLs from
		// fileHttpAddress.
		userId = SpHelper.getInstance().getLong("loginUserId", 0L);
		fileHttpAddress = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/");
		// After registration, later ForestUpdated and ForestDeleted posts reach the handlers below
		// on the main thread.
		EventBus.getDefault().register(this);
		loadAvatar();

	}

	@OnClick ({R.id.ll_user, R.id.user_statistics, R.id.tv_measure, R.id.password_change, R.id.data_sync, R.id.map_download, R.id.setting, R.id.about, R.id.iv_right})
	public void btnOnClick(View v) {
		Intent intent = null;
		// Branches that start nothing return early so they never reach startActivity; the rest set
		// intent and break.
		switch (v.getId()) {
			case R.id.ll_user:
				intent = new Intent(getActivity(), PersonInfoActivity.class);
				break;
			// 用户统计
			case R.id.user_statistics:
				intent = new Intent(getActivity(), UserStatisticsActivity.class);
				break;
			// 测径
			case R.id.tv_measure:
				// Returns without starting an activity; the measure screen is opened from
				// openMeasure.
				SettingFragmentPermissions.checkLocationPermissions(this);
				return;
			// 修改密码
			case R.id.password_change:
				intent = new Intent(getActivity(), ChangePwdActivity.class);
				break;
			// 数据同步
			case R.id.data_sync:
				if(presenter != null) {
					showLoadingDialog();
					// Sync stays disabled behind a loading dialog until showLoginResult re-enables
					// it, so a second sync cannot start meanwhile; without a presenter nothing
					// happens.
					tvSync.setClickable(false);
					presenter.loadLoginData();
				}
				return;
			// 离线地图下载
			case R.id.map_download:
				intent = new Intent(getActivity(), OfflineMapActivity.class);
				break;
			// 设置
			case R.id.setting:
				intent = new Intent(getActivity(), SettingActivity.class);
				break;
			// 关于
			case R.id.about:
				intent = new Intent(getActivity(), AboutActivity.class);
				break;
			// 消息
			case R.id.iv_right:
				intent = new Intent(getActivity(), NotificationActivity.class);
				break;
			default:
				break;
		}
		startActivity(intent);
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void initData() {
		// Only the name is filled here; the avatar comes from loadAvatar.
		if(userId != 0) {
			user = DaoManager.getInstance().findUserById(userId);
			if (user != null) {
				tvUserName.setText(user.getV_name());
			}
		}
	}

	/**
	 * Picks the image source: with no local path, the server URL; with a local path whose file is
	 * gone, the server URL plus a presenter download whose result arrives in showFilePath;
	 * otherwise the local file. For example, base "B/" and platform path "p.jpg" load "B/p.jpg".
	 */
	private void loadAvatar() {
		user = DaoManager.getInstance().findUserById(userId);
		if (user == null) {
			userImg.setImageResource(R.drawable.icon_default_img);
			return;
		}
		DrawableTypeRequest<String> glide;

		if (TextUtils.isEmpty(user.getImgLocal())) {
            String imgLocal = user.getImgLocal();
			glide = Glide.with(this).load(fileHttpAddress + user.getImgPlatform());
		} else {
			if(!new File(user.getImgLocal()).exists()) {
				// 本地头像文件不存在时从服务器加载并重新下载
				glide = Glide.with(this).load(fileHttpAddress + user.getImgPlatform());
				if(presenter != null) {
					presenter.downloadFile(fileHttpAddress + user.getImgPlatform());
				}
			} else {
				glide = Glide.with(this).load(user.getImgLocal());
			}
		}
		// Memory caching is off as well as disk, so a replaced avatar at the same path or URL is
		// fetched again each time; the default icon covers both loading and failure, and corners
		// are rounded with radius 10.
		glide.placeholder(R.drawable.icon_default_img)
				.thumbnail(0.5f)
				.diskCacheStrategy(DiskCacheStrategy.NONE)  //不使用缓存
				.skipMemoryCache (true)
				.error (R.drawable.icon_default_img)
				.transform (new RoundedCornersTransformation (getActivity (), 10))
				.into(userImg);
	}

	/**
	 * 数据同步结果
	 *
	 * @param isSuccess
	 */
	@Override
	public void showLoginResult(boolean isSuccess) {
		// Undoes what the data_sync branch of btnOnClick set, whatever the outcome; only success
		// posts ForestRefresh for other subscribers.
		hideLoadingDialog();
		tvSync.setClickable(true);
		if(isSuccess) {
			showToast(getString(R.string.data_sync_success));
			EventBus.getDefault().post(new ForestEvents.ForestRefresh());
		} else {
			showToast(getString(R.string.data_sync_failed));
		}
	}

	@Override
	public void showFilePath(String path) {
		// An empty path leaves the stored user untouched; otherwise the local path is saved, so
		// the next loadAvatar uses the file.
		if(!TextUtils.isEmpty(path)) {
			user.setImgLocal(path);
			DaoManager.getInstance().updateUser(user);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ForestEvents.ForestDeleted event) {
		// Reloading re-reads the user from the database before choosing the image source.
		loadAvatar();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ForestEvents.ForestUpdated event) {
		// The badge shows the exact count, so 3 unread shows "3"; zero hides it with GONE so it
		// takes no space.
		long num = NotificationRepository.getInstance().countUnread();
		if (num > 0) {
			tvRedDot.setText(num + "");
			tvRedDot.setVisibility(View.VISIBLE);
		} else {
			tvRedDot.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求测径
	 */
	public void openMeasure() {
		// btnOnClick never starts this screen itself; only this method does.
		startActivity(new Intent(getActivity(), MeasureActivity.class));
	}

	/**
	 * 请求定位权限的理由，（显示为什么需要这个权限）
	 *
	 * @param request
	 */
	public void showLocationRationale(final permissions.dispatcher.PermissionRequest request) {
		// The confirm button resumes the pending permission request and the cancel button abandons
		// it.
		DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint), getString(R.string.permission_measure_location_hint), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request.proceed();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request.cancel();
			}
		}).show();
	}

	/**
	 * 双权限请求理由，
	 */
	public void showMultiLocationRationale() {
		DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint), getString(R.string.permission_location_multi_hint), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming restarts the whole check through SettingFragmentPermissions; the
				// cancel listener below does nothing.
				SettingFragmentPermissions.checkLocationPermissions(SettingFragment.this);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}).show();
	}

	/**
	 * 不再询问权限
	 */
	public void showNeverAskToast() {
		showToast(getString(R.string.permission_never_toast_hint));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to SettingFragmentPermissions after the default handling.
		SettingFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);

	}
}
