/*
 * Shows a live player in custom-view mode above a scrolling list, configured from the launching
 * intent's extras. onCreate feeds ChannelName, StreamUrl and three boolean flags to the
 * LivePlayerView, fills the RecyclerView, then checks connectivity. When offline it tears the
 * player down and shows an error alert. onResume and onPause forward to the player; onDestroy
 * tears it down and cancels the alert. Every listener callback is a no-op.
 */
package com.evvolin.vidlibrary.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

import java.util.ArrayList;

public class TestingCustomLiveTv extends YouTubeBaseActivity implements LivePlayerView.OnLivePlayerListener {

    private LivePlayerView mLivePlayerView = null;
    private RecyclerView mRvList;
    private RecyclerView.Adapter  mAdapter;
    private ArrayList<CustomAdapter.DataModel> mList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_live_activity);


        // live player data
        mLivePlayerView = findViewById(R.id.alLpvLivePlayerView);
        //to enable custom live view pass true
        mLivePlayerView.isCustomView(true);

        final String channelName = getIntent().getStringExtra("ChannelName");
        mLivePlayerView.setChannelName(channelName);

        // getStringExtra yields null when the extra is absent, as it is for every launch from
        // TestNewActivity, so the player then receives null.
        final String stream_url = getIntent().getStringExtra("StreamUrl");
        mLivePlayerView.setLiveStream(stream_url);
        // Flags the caller did not put read as false, because getBooleanExtra below defaults to
        // false.
        mLivePlayerView.hideControls(getBooleanExtra("isHidePause"),getBooleanExtra("isHideFullScreen"));
        mLivePlayerView.blockOrientation(getBooleanExtra("block_rotation"));

        mRvList = findViewById(R.id.alRvList);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(getLayoutManager());
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // Adds twenty copies of one headline and desk label; a new activity instance starts with
        // an empty mList, so each onCreate yields exactly twenty rows.
        for(int i=0;i<20;i++){
            mList.add(new CustomAdapter.DataModel("Narendra Modi PM Modi to address world's largest hackathon on Saturday","Politics Desk "));

        }
        mAdapter = new CustomAdapter(mList);
        mRvList.setAdapter(mAdapter);


        // Runs after the player is fully configured, so when offline the player is first set up,
        // then destroyed; the activity stays open with its list.
        if (!Connectivity.isConnected(this)) {
            if (mLivePlayerView != null) {
                mLivePlayerView.onDestroy();
            }
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime",this);
        }

    }
    @Override
    public void onLiveTvStarted() { }
    @Override
    public void onLiveTvResume() { }
    @Override
    public void onLiveTvPaused() { }
    @Override
    public void onPortraitMode() { }
    @Override
    public void onLandscapeMode() { }
    @Override
    public void onLiveTvError(final String error) { }

    public boolean getBooleanExtra(final String key) {
        return getIntent().getBooleanExtra(key, false);
    }
    @Override
    public void onBackPressed() { super.onBackPressed(); }
    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayerView != null) {
            mLivePlayerView.onResume();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayerView != null) {
            mLivePlayerView.onPause();
        }
    }
    private RecyclerView.LayoutManager getLayoutManager() {

        RecyclerView.LayoutManager layoutManager=null;
        if(isTablet(this))
          layoutManager = new GridLayoutManager(this,2);
        else
            layoutManager = new LinearLayoutManager(this);


        return layoutManager;
    }
    public boolean isTablet(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Inches per axis are pixels divided by that axis's dpi, and the diagonal comes from
        // Pythagoras. Example: 1080x1920 at 420 dpi gives 2.57 and 4.57 inches, about 5.25
        // diagonal, so a phone with a one-column list. 1600x2560 at 320 dpi gives 5 and 8, about
        // 9.43, so a two-column grid.
        float screenWidth  = dm.widthPixels / dm.xdpi;
        float screenHeight = dm.heightPixels / dm.ydpi;
        double size = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
        return size >= 6.5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LivePlayerView.getThis().onDestroy();
        AppUtils.CancelAlert();


    }
}
