/*
 * Lets the user fill in an SOS report (time, location, free text and captured photos or videos)
 * and hands it to the presenter, which compresses and uploads it. A location reaches selectedPoi
 * and tvSite in one of two ways: reverse geocoding of a device location, which returns
 * asynchronously in onRegeocodeSearched, or a PoiEvent received on the EventBus. Device locations
 * come from LocationManager's cached value or from a one-shot listener that needLocate arms and
 * lastLocateTime re-arms when the fragment is shown. Camera captures share currentMediaPath
 * between createMediaUri and onActivityResult, so only one capture can be pending at a time. The
 * presenter reports back through showZipResult, showUploadResult and showPlatformId, which
 * re-enable the button and, on success, reset the form.
 */
package com.bj.winstar.forest.ui.sos;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.ActionSheetDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.ui.adapter.FormMediaAdapter;
import com.bj.winstar.forest.ui.sos.contract.NewSosContract;
import com.bj.winstar.forest.ui.sos.presenter.NewSosPresenter;
import com.bj.winstar.forest.ui.task.ImageBrowseActivity;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.SpHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class NewSosFragment extends BaseFragment<NewSosPresenter> implements GeocodeSearch.OnGeocodeSearchListener, NewSosContract.NewSosView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Photos are written under this directory, and takePhoto creates it on demand.
     */
    public static final String imageDir = AppDirectories.getImgDir();
    /**
     * Videos are written under this directory, and recordVideo creates it on demand.
     */
    private static final String videoDir = AppDirectories.getVideoDir();
    @BindView(R.id.tv_sos_time)
    TextView tvTime;
    @BindView(R.id.tv_sos_site)
    TextView tvSite;
    @BindView(R.id.et_sos_details)
    EditText etDetails;
    @BindView(R.id.btn_sos)
    Button btnHelp;
    @BindView(R.id.sos_media)
    RecyclerView mSosMedias;
    private FormMediaAdapter mediaAdapter;
    /**
     * Null means no location is chosen yet; submitting is refused while it is null, and a
     * successful submit clears it.
     */
    private PoiItem selectedPoi;
    private GeocodeSearch geocodeSearch;
    /**
     * Point of the most recent reverse-geocode request, paired with the returned address in
     * onRegeocodeSearched; a newer request overwrites it before an older reply arrives.
     */
    private LatLonPoint latLonPoint;
    /**
     * Set by createMediaUri just before a capture intent starts, and read back in onActivityResult
     * to find the captured file.
     */
    private String currentMediaPath;

    //解决定位返回屡次问题
    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocation(AMapLocation aMapLocation) {
            if (needLocate) {
                needLocate = false;
                lastLocateTime = System.currentTimeMillis();
                requestGeocode(aMapLocation);
                LocationManager.getInstance().removeListener(locationListener);
                LocationManager.getInstance().stopLocation();
            }
        }
    };
    /**
     * True while the next device location should be geocoded into the site field; cleared once a
     * location or a POI has been taken.
     */
    private boolean needLocate = true;
    /**
     * Time in milliseconds of the last locate; onSupportVisible compares it with the current time
     * to decide whether to locate again.
     */
    private double lastLocateTime = System.currentTimeMillis();

    /**
     * Creates the fragment with an empty argument bundle; the presenter is injected separately
     * through setPresenter.
     */
    public static NewSosFragment attachPresenter() {
        Bundle args = new Bundle();
        NewSosFragment fragment = new NewSosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the component on top of the app component and injects this fragment's fields,
        // including the presenter used when submitting.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvTime.setText(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        ArrayList<String> items = new ArrayList<>();
        // Media thumbnails are laid out in a vertical grid of four columns.
        mSosMedias.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mediaAdapter = new FormMediaAdapter(R.layout.item_gd_media, items, getActivity());
        mediaAdapter.setOnItemChildClickListener(this);
        mediaAdapter.setEditable(true);
        mSosMedias.setAdapter(mediaAdapter);
        // The add tile reuses the item layout with its image swapped for the add icon;
        // setFooterViewAsFlow makes it sit in the grid after the last thumbnail instead of on its
        // own row.
        View footer = getLayoutInflater().inflate(R.layout.item_gd_media, null);
        mediaAdapter.addFooterView(footer);
        mediaAdapter.setFooterViewAsFlow(true);
        ImageView addIcon = footer.findViewById(R.id.iv_media);
        addIcon.setImageResource(R.drawable.icon_add_medias);
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaPicker();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A thumbnail tap opens the browser on every media path, starting at the tapped position;
        // a badge tap removes that entry and its file.
        switch (view.getId()) {
            case R.id.iv_media:
                String[] mediaPaths = new String[mediaAdapter.getData().size()];
                for (int i = 0; i < mediaAdapter.getData().size(); i++) {
                    mediaPaths[i] = mediaAdapter.getData().get(i);
                }
                ImageBrowseActivity.launch(getActivity(), mediaPaths, position);
                break;
            case R.id.badge_delete:
                // The path is read before remove because the position no longer points at this
                // item afterwards.
                String item = (String) adapter.getItem(position);
                adapter.remove(position);
                if (new File(item).exists()) {
                    new File(item).delete();
                }
                mediaAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.btn_sos, R.id.ll_sos_time, R.id.ll_sos_site})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_sos_time:
                // The picker writes the chosen value directly into tvTime, which is read back when
                // submitting.
                DialogUtils.showDefaultDatePicker(getActivity()).show(tvTime);
                break;
            case R.id.ll_sos_site:
                NewSosPermissions.locateWithPermissionCheck(this);
                break;
            case R.id.btn_sos:
                String time = tvTime.getText().toString();
                String details = etDetails.getText().toString();
                // A location is required; time and details may be empty.
                if (selectedPoi == null) {
                    showToast("位置不能为空");
                    return;
                }
                String site = tvSite.getText().toString();
                // Falls back to 0 when no logged-in user id is stored.
                long loginUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
                // The media list is stored as a JSON string; the numeric fields start at zero and
                // latitude and longitude are then taken from selectedPoi.
                Alarm_Sos sos = new Alarm_Sos(null, 0L, time, loginUserId, site, 0.0, 0.0, 0.0, details, JsonUtils.toJson(mediaAdapter.getData()));
                sos.setLat(selectedPoi.getLatLonPoint().getLatitude());
                sos.setLon(selectedPoi.getLatLonPoint().getLongitude());
                if (null != presenter) {
                    showLoadingDialogWithMessage(getString(R.string.alarm_file_compress_hint));
                    // Disabled so repeated taps cannot start a second upload; each failure
                    // callback and showPlatformId enable it again.
                    btnHelp.setClickable(false);
                    presenter.zipAndUpload(sos);
                }
                break;
        }
    }

    @Override
    public void showZipResult(boolean success) {
        if (success) {
            showLoadingDialogWithMessage(getString(R.string.alarm_compress_success_to_upload));
        } else {
            hideLoadingDialog();
            showToast(getString(R.string.alarm_compress_error));
            btnHelp.setClickable(true);
        }
    }

    @Override
    public void showUploadResult(boolean success) {
        if (success) {
            showLoadingDialogWithMessage(getString(R.string.alarm_file_upload_success));
        } else {
            hideLoadingDialog();
            showToast(getString(R.string.alarm_file_upload_error));
            btnHelp.setClickable(true);
        }
    }

    @Override
    public void showPlatformId(long id) {
        btnHelp.setClickable(true);
        hideLoadingDialog();
        if (id > 0) {
            showToast(getString(R.string.handle_seccess));
            etDetails.setText("");
            tvSite.setText("");
            btnHelp.setClickable(true);
            selectedPoi = null;
            tvTime.setText(DateUtil.formatNow(getString(R.string.bj_date_Format)));
            EventBus.getDefault().post(new ForestEvents.PointAdded());
            needLocate = true;
            lastLocateTime = System.currentTimeMillis();
            mediaAdapter.setNewData(new ArrayList<>());
            locateCurrent();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                selectedPoi = new PoiItem("", latLonPoint, regeocodeResult.getRegeocodeAddress().getFormatAddress(), regeocodeResult.getRegeocodeAddress().getFormatAddress());
                tvSite.setText(selectedPoi.getSnippet());
            } else {
                showToast("error code is " + i);
            }
        }
    }

    /**
     * Sends an asynchronous reverse-geocode query with a search radius of 100 in AMap coordinates;
     * the reply arrives in onRegeocodeSearched.
     */
    private void requestGeocode(Location location) {
        latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 获取当前位置
     */
    private void locateCurrent() {
        if (LocationManager.getInstance().getCurrentLocation() != null) {
            requestGeocode(LocationManager.getInstance().getCurrentLocation());
        } else {
            LocationManager.getInstance().addListener(locationListener);
            LocationManager.getInstance().startLocation();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 5 * 60 * 1000 = 300000 ms, so when the last locate was, for example, 6 minutes (360000
        // ms) ago, the fragment is re-armed to locate again.
        if ((System.currentTimeMillis() - lastLocateTime) > 5 * 60 * 1000) {
            lastLocateTime = System.currentTimeMillis();
            needLocate = true;
        }
        if (needLocate) locateCurrent();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops updates while the page is hidden; needLocate is left unchanged, so a locate still
        // pending resumes in onSupportVisible.
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sos_news;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to NewSosPermissions, which decides whether the guarded action or a denial
        // callback runs.
        NewSosPermissions.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * 显示图片选择初选
     */
    private void showMediaPicker() {
        // New captures are offered only while the adapter holds fewer than 10 items; otherwise a
        // warning toast is shown.
        if (mediaAdapter.getItemCount() < 10) {
            DialogUtils.createActionSheet(getActivity())
                    .addSheetItem(getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    NewSosPermissions.startCameraWithPermissionCheck(NewSosFragment.this);
                                }
                            })
                    .addSheetItem(getString(R.string.take_video), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            NewSosPermissions.startCameraAltWithPermissionCheck(NewSosFragment.this);
                        }
                    })
                    .show();
        } else {
            showToast(getString(R.string.media_warning));
        }
    }

    // requestCode 53 records a video, any other value takes a photo
    public Uri createMediaUri(int requestCode) {
        // The file name is the current time formatted with the resource pattern, so two captures
        // within the same time unit of that pattern get the same path.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.file_name_time_format), Locale.CHINESE);
        String suffix = sdf.format(new Date());
        if (requestCode == 53)
            currentMediaPath = videoDir + File.separator + "VIDEO_" + suffix + ".mp4";
        else
            currentMediaPath = imageDir + File.separator + "IMG_" + suffix + ".jpg";
        File photoFile = new File(currentMediaPath);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        return photoUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 37) {
                String path = FileUtil.compressImage(new File(currentMediaPath), currentMediaPath);
                if (path != null) {
                    mediaAdapter.addData(path);
                }
            } else if (requestCode == 53) {
                mediaAdapter.addData(currentMediaPath);
            }
            mediaAdapter.notifyDataSetChanged();
        } else {
            showToast("取消拍摄媒体！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.PoiEvent event) {
        selectedPoi = event.poi;
        needLocate = false;
        lastLocateTime = System.currentTimeMillis();
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
        if (selectedPoi != null) tvSite.setText(selectedPoi.getSnippet());
    }

    public void takePhoto() {
        // If the directory cannot be created the capture is silently skipped.
        if (!new File(imageDir).exists()) {
            if (!new File(imageDir).mkdirs()) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to the URI from createMediaUri, which also records
        // currentMediaPath for onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createMediaUri(37));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 37);
    }

    public void recordVideo() {
        if (!new File(videoDir).exists()) {
            if (!new File(videoDir).mkdirs()) {
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createMediaUri(53));
        // EXTRA_DURATION_LIMIT is in seconds, so recordings stop after 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        startActivityForResult(intent, 53);
    }

    public void openLocationPicker() {
        startActivity(new Intent(getActivity(), ChoiceLocationActivity.class));
    }

    /**
     * Proceed continues the pending permission request and cancel aborts it; showLocationRationale
     * uses the same pattern with the location text.
     */
    public void showCameraRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint),
                getString(R.string.permission_camera_hint), new View.OnClickListener() {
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

    public void showLocationRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint),
                getString(R.string.permission_location_hint), new View.OnClickListener() {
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
     * Confirming runs the location permission check again; the cancel listener does nothing, so
     * the dialog only closes.
     */
    public void showLocationMultiRationale() {
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint),
                getString(R.string.permission_location_multi_hint), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewSosPermissions.locateWithPermissionCheck(NewSosFragment.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Shown instead of a request when the camera permission can no longer be requested; the two
     * methods below do the same for location and SMS.
     */
    public void onCameraPermissionNever() {
        showToast(getString(R.string.permission_camera_never_hint));
    }

    public void onLocationPermissionNever() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    public void onSmsPermissionNever() {
        showToast(getString(R.string.permission_sms_never_hint));
    }

}
