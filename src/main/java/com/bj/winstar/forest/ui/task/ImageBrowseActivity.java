/*
 * Full-screen pager for a list of image or video URLs, starting at a chosen index. launch packs
 * the URLs and index into the Intent and plays a fade; initData reads them back, builds
 * ImagePagerAdapter and, when there is more than one item, keeps an "n / total" counter updated as
 * pages change. Each page inflates one layout and shows either a zoomable PhotoView loaded by
 * Glide or a JzvdStd player, depending on whether FileUtil treats the URL as an image. A vertical
 * swipe-back fades the black background as it is dragged, video playback is released on pause, and
 * the player gets first claim on back presses.
 */
package com.bj.winstar.forest.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.media.Jzvd;
import cn.winstar.plugin.media.JzvdStd;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.ViewHelper;
import com.bj.winstar.forest.widget.HackyViewPager;
import com.bj.winstar.forest.widget.SwipeBackLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageBrowseActivity extends BaseActivity {
    /**
     * Set in initData and read later by the page-change listener to build the counter text.
     */
    private String[] imageUrls;
    //添加一个播放器播放视频
    private JzvdStd videoPlayer;
    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.page_text)
    TextView mTvImageSize;
    @BindView(R.id.swipe_layout)
    SwipeBackLayout mSwipeBackLayout;
    @BindView(R.id.rl_imagebrowse)
    RelativeLayout mRlImageBrowse;

    /**
     * selectPos is zero-based; finish applies the same fade pair when the browser closes.
     */
    public static void launch(Activity activity, String[] imageUrls, int selectPos) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putExtra("urls", imageUrls);
        intent.putExtra("selectedIndex", selectPos);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * No presenter is used here, so nothing is injected.
     */
    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ViewHelper.setColor(this, android.R.color.black);
        // Starts fully opaque so the swipe listener can fade down from 255.
        mRlImageBrowse.getBackground().setAlpha(255);
        mSwipeBackLayout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL);
        mSwipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onSwipeChanged(float fractionScreen, float fraction) {
                // Alpha falls as the drag grows: fractionScreen 0 gives 255, 0.5 gives 255 -
                // ceil(127.5) = 127, and 1 gives 0.
                mRlImageBrowse.getBackground().setAlpha(255 - (int) Math.ceil(fractionScreen * 255));
            }
        });
    }

    @Override
    public void initData() {
        // With no extras, or no urls array, the pager gets no adapter and no counter is set.
        if (getIntent().getExtras() == null) {
            return;
        }
        imageUrls = getIntent().getExtras().getStringArray("urls");
        // getInt returns 0 when the extra is absent, so the first page is shown.
        int currentIndex = getIntent().getExtras().getInt("selectedIndex");
        if (imageUrls == null) {
            return;
        }
        mViewPager.setAdapter(new ImagePagerAdapter(imageUrls));
        // Keeps two pages on each side alive, so neighbouring images and players are not rebuilt
        // on every swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(currentIndex);
        // With a single item the counter text is left untouched; otherwise index 0 of 4 shows "1 /
        // 4".
        if (imageUrls.length > 1) {
            mTvImageSize.setText((currentIndex + 1) + " / " + imageUrls.length);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTvImageSize.setText((position + 1) + " / " + imageUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Overridden with an empty body, so the base hideProgress behaviour does not run on this
     * screen.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @OnClick(R.id.iv_back)
    public void backOnClick(View view) {
        finish();
    }

    /**
     * Creates a new view for each page and removes it on destroy; photoView and videoContainer
     * only ever refer to the most recently created page, and each video page also overwrites the
     * activity's videoPlayer.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private String[] urls;
        private PhotoView photoView;
        private LinearLayout videoContainer;

        private ImagePagerAdapter(String[] urls) {
            super();
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length > 0 ? urls.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand before returning.
            View view = LayoutInflater.from(ImageBrowseActivity.this)
                    .inflate(R.layout.loadimage, null);
            //判断容是图片还是视频

            if (FileUtil.isImageFile(urls[position])) {
                final ProgressBar loadingBar = view.findViewById(R.id.loading_img);
                photoView = view.findViewById(R.id.photoview);
                // Tapping an image closes the whole browser.
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        ImageBrowseActivity.this.finish();
                    }
                });
                photoView.setVisibility(View.VISIBLE);
                // Glide caches on disk, cross-fades over 500 ms and shows default_error_img on
                // failure; the loading bar appears when loading starts and is hidden on failure,
                // clear or success.
                Glide.with(ImageBrowseActivity.this).load(urls[position]).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(500).error(R.drawable.default_error_img).into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        loadingBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        loadingBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                        loadingBar.setVisibility(View.GONE);
                    }

                });
            } else {
                // Assigning the activity field here is what lets onPause and handleBackPressed
                // know a video page has been built.
                videoPlayer = view.findViewById(R.id.videoplayer);
                videoPlayer.setVisibility(View.VISIBLE);
                videoContainer = view.findViewById(R.id.ll_video);
                videoContainer.setVisibility(View.VISIBLE);
                // Only prepares the player with the URL and an empty string; playback is not
                // started here.
                videoPlayer.setUp(urls[position], "", 0);
            }


            // The page must be added to the container before it is returned, since
            // isViewFromObject matches on this same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player once any video page exists, so playback does not carry on
        // while the activity is hidden.
        if (videoPlayer != null)
            Jzvd.releaseAllVideos();
    }

    @Override
    public void handleBackPressed() {
        // When a video page exists and Jzvd.backPress() returns true, the back press is consumed and the
        // activity stays open.
        if (videoPlayer != null && Jzvd.backPress()) {
            return;
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * Photo taps and the back icon both call finish, so they leave with the same fade pair that
     * launch used on the way in.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
