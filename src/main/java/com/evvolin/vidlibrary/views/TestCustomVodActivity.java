/*
 * Reads a JSON list of VodInfo from the intent, hands it to a VodPlayerView in custom-view mode
 * and mirrors it as rows in a RecyclerView. mVodList is the shared source. mList is built from it
 * in the same order, so an adapter position is also an index into mVodList, and a row tap plays
 * the entry at that index. Lifecycle calls are forwarded to the player, and the listener callbacks
 * are left empty.
 */
package com.evvolin.vidlibrary.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * VOD player in custom-view mode, shown above the list of its videos; a tap on a row plays that
 * video. Extras: vod_url_list (the videos as Gson JSON of a VodInfo list), block_rotation and
 * ChannelName.
 */
public class TestCustomVodActivity extends YouTubeBaseActivity implements VodPlayerView.OnVodPlayerListener {

    private VodPlayerView mVodPlayerView;
    private RecyclerView mRvList;
    /**
     * Filled once in onCreate by getVodList; rows and clicks both index into it.
     */
    private ArrayList<VodInfo> mVodList = new ArrayList<VodInfo>();
    /**
     * One DataModel per VodInfo, in the order of mVodList.
     */
    private ArrayList<CustomAdapter.DataModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_custom_vod);

        mVodPlayerView = findViewById(R.id.atcvVpvVodPlayerView);
        //to enable custom vod view pass true
        mVodPlayerView.isCustomView(true);

        String channelName = getIntent().getStringExtra("ChannelName");
        mVodPlayerView.setChannelName(channelName);
        String vodUrlList = getIntent().getStringExtra("vod_url_list");
        // Without the extra, no list is handed to the player and the list stays empty.
        if (vodUrlList != null) {
            // Parsed before the player is given the list, so setVideoList sees it already filled.
            getVodList(vodUrlList);
            mVodPlayerView.setVideoList(mVodList);
        }
        mVodPlayerView.blockOrientation(getBooleanExtra("block_rotation"));

        // One row per video: its title, and its URL below.
        for (VodInfo info : mVodList) {
            mList.add(new CustomAdapter.DataModel(info.getTitle(), info.getUrl()));
        }
        mRvList = findViewById(R.id.atcvRvList);
        // Fixed size tells the RecyclerView that item changes do not change its own size.
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setAdapter(new CustomAdapter(mList));
        // CustomAdapter has no click hook, so each row gets its listener when it is attached.
        mRvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnRowClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Detach clears the listener, so a view in the recycled pool holds no reference to
                // it.
                view.setOnClickListener(null);
            }
        });

        //Stop the player and show an error alert when there is no network
        if (!Connectivity.isConnected(this)) {
            // The list and rows are already built above, so the screen still shows them after the
            // player is gone.
            if (mVodPlayerView != null)
                mVodPlayerView.onDestroy();
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }
    }

    /**
     * Plays the tapped row's video; addVideo finds it in the player's list by its URL.
     */
    private final View.OnClickListener mOnRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // NO_POSITION comes back for a view whose adapter position is pending, for example
            // during a layout change. The size check keeps a stale position inside mVodList.
            int position = mRvList.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && position < mVodList.size()) {
                mVodPlayerView.addVideo(mVodList.get(position));
            }
        }
    };

    /**
     * A missing extra reads as false.
     */
    public boolean getBooleanExtra(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    private void getVodList(String vodUrlList) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<VodInfo> type at runtime, which
        // Gson needs to build VodInfo elements rather than maps.
        Type type = new TypeToken<List<VodInfo>>() {
        }.getType();
        // Clearing first means a second call replaces the list instead of appending to it.
        mVodList.clear();
        // Malformed JSON makes fromJson throw, and a JSON null yields null, which addAll does not
        // accept; neither case is caught here.
        mVodList.addAll(gson.fromJson(vodUrlList, type));
    }

    @Override
    public void onVodStarted() { }

    @Override
    public void onVodPaused() { }

    @Override
    public void onVodResume() { }

    @Override
    public void onVodInLandscapeMode() { }

    @Override
    public void onVodInPortraitMode() { }

    @Override
    public void onNextVideo(VodInfo info) { }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayerView != null) {
            mVodPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayerView != null) {
            mVodPlayerView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mVodPlayerView != null) {
            mVodPlayerView.onBackPressedInterstitialAd();
            mVodPlayerView.isBackpressed = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any network alert from onCreate before the window goes away.
        AppUtils.CancelAlert();
        super.onDestroy();
    }
}
