/*
 * Shows one video-on-demand screen. The launching intent supplies the title, description, upload
 * time, duration, share data and a JSON list of videos; the text fields fill the poster views and
 * the parsed list goes to the player view. Two seconds after creation a simulated click on the
 * player starts playback, and onStop cancels that pending click. The portrait and landscape
 * callbacks show or hide the app bar, ad strip and powered-by view. The isLandscape flag they set
 * makes onResume and the video pause and resume callbacks reapply fullscreen.
 */
package com.zalnevex.live.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.model.AppConfigStatus;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.player.VodPlayerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomVodActivity extends AppCompatActivity implements VodPlayerView.OnVodPlayerListener {

    private static final String TAG = CustomVodActivity.class.getSimpleName();
    private VodPlayerView mVodPlayerView;
    /**
     * Passed to the player as this one instance. getVodList refills it in place rather than
     * replacing it.
     */
    private ArrayList<VodInfo> mList = new ArrayList<>();
    private View mRootView;
    private LinearLayout mLlAdContainer;
    /**
     * Written only by onVodInLandscapeMode and onVodInPortraitMode. Read to restore fullscreen
     * after the window may have dropped it.
     */
    private boolean isLandscape = false;
    private View mAppBarLayout;
    /**
     * Created in onCreate and drained in onStop, so onStop relies on onCreate having run.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotstar_video_activity);
        mRootView = findViewById(R.id.parent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mAppBarLayout = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        mLlAdContainer = findViewById(R.id.ll_ad_container);
        AppUtil.loadAdView(getApplicationContext(), mLlAdContainer);
        // The title is only set once the app config has been loaded. Otherwise the action bar
        // keeps its existing title.
        if (getSupportActionBar() != null && AppData.getInstance().mAppConfigStatus != null) {
            getSupportActionBar().setTitle(AppData.getInstance().mAppConfigStatus.getChannelName());
        }
        AppUtil.overrideFonts(findViewById(R.id.parent), AppData.getInstance().boldFont);
        // Color.parseColor throws on a malformed or missing color string. The catch only logs it,
        // so the bars and toolbar keep their layout colors instead of crashing the screen.
        try {
            // Navigation and status bar colors can only be set from API 21 (Lollipop).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
                getWindow().setStatusBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
            }
            if (toolbar != null && AppData.getInstance().colorPrimary != null) {
                toolbar.setBackgroundColor(Color.parseColor(AppData.getInstance().colorPrimary));
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
        }
        mVodPlayerView = findViewById(R.id.PrlVodPlayerView);
        mVodPlayerView.setChannelName(AppConfigStatus.getInstance().getChannelName());
        String vodList = getIntent().getStringExtra("vod_url_list");
        final String imageUrl = getIntent().getStringExtra("image");
        final String title = getIntent().getStringExtra("title");
        final String id = getIntent().getStringExtra("id");
        String desc = getIntent().getStringExtra("desc");
        String uploadTime = getIntent().getStringExtra("upload_time");
        String duration = getIntent().getStringExtra("duration");
        // A missing duration is shown as "-", but uploadTime has no default. For example, a null
        // upload time and duration "12:30" give "Published on null | Duration: 12:30".
        duration = duration == null ? "-" : duration;
        String upload = "Published on " + uploadTime + " | " + "Duration: " + duration;
        ((TextView) findViewById(R.id.tvPosterTitle)).setText(title);
        ((TextView) findViewById(R.id.tvPosterDetails)).setText(desc);
        ((TextView) findViewById(R.id.tv_published_date)).setText(upload);

        AppUtil.overrideFonts(findViewById(R.id.tvPosterTitle), AppData.getInstance().boldFont);
        AppUtil.overrideFonts(findViewById(R.id.tvPosterDetails), AppData.getInstance().normalFont);
        // Without the "vod_url_list" extra, mList stays empty.
        if (vodList != null) {
            getVodList(vodList);
            mVodPlayerView.setVideoList(mList);
        }

        // Runs whether or not a list was supplied, so the player always gets mList, which is empty
        // when the extra is absent.
        mVodPlayerView.setVideoList(mList);
        findViewById(R.id.powered_by).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.startVidgeorWebPage(CustomVodActivity.this, mRootView);
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: >>>");
                AppUtil.shareNews(CustomVodActivity.this, title, imageUrl, id);
            }
        });
        /* Automatically play the vod after a short delay */
        Runnable runnable = new Runnable() {
            // Fires 2000 ms after onCreate and triggers the player view's own click handling,
            // which is how playback starts without user input.
            public void run() {
                Log.d(TAG, "run: after 2000");
                mVodPlayerView.performClick();
            }
        };
        // Bound to the looper of the thread running onCreate, the main thread, so the delayed
        // click runs on the UI thread.
        mHandler = new Handler();
        mHandler.postDelayed(runnable, 2000);
    }

    /**
     * Parses a JSON array into VodInfo objects. The TypeToken keeps the generic element type so
     * Gson builds VodInfo instances rather than generic maps.
     */
    private void getVodList(String responseString) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<VodInfo>>() {
        }.getType();
        // Clearing first makes a repeated call replace the list instead of appending to it.
        mList.clear();
        mList.addAll(gson.fromJson(responseString, type));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending post on this handler, so the auto-play click cannot fire once the
        // screen is no longer visible.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the privacy item is handled here. Everything else falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_privacy) {
            AppUtil.startPrivacyActivity(CustomVodActivity.this, mRootView);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen can bring back the system bars, so landscape mode reapplies
        // fullscreen.
        if (isLandscape) {
            AppUtil.setFullScreen(this);
        }
        // Forwards the lifecycle to the player so it can resume playback. onPause forwards the
        // pause.
        if (null != mVodPlayerView) {
            mVodPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mVodPlayerView) {
            mVodPlayerView.onPause();
        }
    }

    @Override
    public void onVodStarted() {
    }

    @Override
    public void onVodPaused() {
        if (isLandscape) {
            AppUtil.setFullScreen(this);
        }
    }

    @Override
    public void onVodResume() {
        if (isLandscape) {
            AppUtil.setFullScreen(this);
        }
    }

    @Override
    public void onVodInPortraitMode() {
        // Undoes onVodInLandscapeMode: shows the surrounding views again, clears FLAG_FULLSCREEN
        // and resets the decor view's system UI flags so the status and navigation bars return.
        isLandscape = false;
        findViewById(R.id.powered_by).setVisibility(View.VISIBLE);
        mAppBarLayout.setVisibility(View.VISIBLE);
        mLlAdContainer.setVisibility(View.VISIBLE);
        setTheme(R.style.AppTheme);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onVodInLandscapeMode() {
        // Hides the toolbar area, ad strip and powered-by view so the player fills the window.
        isLandscape = true;
        AppUtil.setFullScreen(this);
        findViewById(R.id.powered_by).setVisibility(View.GONE);
        setTheme(R.style.FullScreenTheme);
        mLlAdContainer.setVisibility(View.GONE);
        mAppBarLayout.setVisibility(View.GONE);

    }

    @Override
    public void onNextVideo(VodInfo vodInfo) {
        // The next video is only logged. The player itself decides what plays.
        Log.d(TAG, " vodInfo : " + vodInfo.toString());

    }
}
