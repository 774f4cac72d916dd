/*
 * Serves as a launcher screen: each button opens one player activity (full-screen live, custom
 * live, VOD, custom VOD or FM audio) with a fixed channel name and flags sent as intent extras.
 * onCreate loads the layout, calls EvvolinStatusInit.init, binds every button and registers this
 * activity as its click listener. onClick dispatches on the clicked view's id. The VOD branches
 * build a VodInfo list with one of the private helpers and attach it as JSON. The only state kept
 * is the button fields set in onCreate.
 */
package com.evvolin.vidlibrary.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.utils.Utils;

import java.util.ArrayList;

/**
 * One OnClickListener instance, this activity, serves every button, so clicks reach onClick and
 * are told apart only by view id, never by which field holds the button.
 */
public class TestNewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    /**
     * Assigned in onCreate; onClick reads some of them again only to call setEnabled(true) on the
     * clicked button.
     */
    private Button fm1,fm2,fm3,mBtnLiveTv3;
    private Button customlivetv1,customlivetv2,customlivetv3;

    private Button vodBtn1,vodBtn2,vodBtn3;
    private Button  mVodCustom1,mVodCustom2,mVodCustom3;
    private Button mBtnLiveTv,mBtnLiveTv2;
    private Button mBtnCustomLive1,mBtnCustomLive3,mBtnCustomLive2;


    @Override
    protected void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null without a content view,
        // so every setOnClickListener would then throw.
        setContentView(R.layout.activity_test_new);
        // Runs once per onCreate, before any button is wired, so it has always run before a player
        // activity is started from this screen.
        EvvolinStatusInit.init(this);

        // Field names follow the buttons' order, not the layout ids: mBtnLiveTv2 is bound to
        // livetv1, mBtnLiveTv3 to livetv2 and vodBtn1 to amBtnVod. onClick dispatches on view id,
        // so follow the ids rather than the field names.
        mBtnLiveTv = findViewById(R.id.amBtnLiveTv);
        mBtnLiveTv2 = findViewById(R.id.livetv1);
        mBtnLiveTv3 = findViewById(R.id.livetv2);

        vodBtn1 = findViewById(R.id.amBtnVod);
        vodBtn2 = findViewById(R.id.vod1);
        vodBtn3 = findViewById(R.id.vod2);

        mBtnLiveTv.setOnClickListener(this);
        mBtnLiveTv3.setOnClickListener(this);
        mBtnLiveTv2.setOnClickListener(this);

        vodBtn1.setOnClickListener(this);
        vodBtn2.setOnClickListener(this);
        vodBtn3.setOnClickListener(this);

        //fm
        fm1 = findViewById(R.id.fm1);
        fm2 = findViewById(R.id.fm2);
        fm3 = findViewById(R.id.fm3);

        fm1.setOnClickListener(this);
        fm2.setOnClickListener(this);
        fm3.setOnClickListener(this);



        //Custom live tv

        mBtnCustomLive1 = findViewById(R.id.customlive1);
        mBtnCustomLive2 = findViewById(R.id.customlive2);
        mBtnCustomLive3 = findViewById(R.id.customlive3);


        mBtnCustomLive1.setOnClickListener(this);
        mBtnCustomLive2.setOnClickListener(this);
        mBtnCustomLive3.setOnClickListener(this);


        //test for custom live tv

        customlivetv1 = findViewById(R.id.customlivetv1);
         customlivetv2 = findViewById(R.id.customlivetv2);
         customlivetv3 = findViewById(R.id.customlivetv3);

        customlivetv1.setOnClickListener(this);
        customlivetv2.setOnClickListener(this);
        customlivetv3.setOnClickListener(this);

        //test for custom vod tv
        mVodCustom1 = findViewById(R.id.customvod1);
        mVodCustom2 = findViewById(R.id.customvod2);
        mVodCustom3 = findViewById(R.id.customvod3);

        mVodCustom1.setOnClickListener(this);
        mVodCustom2.setOnClickListener(this);
        mVodCustom3.setOnClickListener(this);




        // Only some buttons are explicitly enabled here. vodBtn3, fm3, customlivetv3, mVodCustom3,
        // mBtnLiveTv3 and the customlive buttons keep whatever enabled state the layout gives them.
        mBtnLiveTv.setEnabled(true);
        mBtnLiveTv2.setEnabled(true);
        vodBtn1.setEnabled(true);
        vodBtn2.setEnabled(true);

        fm1.setEnabled(true);
        fm2.setEnabled(true);

        customlivetv1.setEnabled(true);
        customlivetv2.setEnabled(true);

        mVodCustom1.setEnabled(true);
        mVodCustom2.setEnabled(true);


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(final View view) {
        // Ids are compared top to bottom and the first match wins; a click from any id not listed
        // falls through every branch and does nothing.
        if(view.getId()==R.id.amBtnLiveTv){
            mBtnLiveTv.setEnabled(true);
            // The live branches differ only in target class, ChannelName and whether
            // block_rotation is put; all three other flags are always false.
            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if(view.getId()==R.id.livetv1){

            mBtnLiveTv2.setEnabled(true);

            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            // Unlike amBtnLiveTv, this launch also asks for rotation to be blocked.
            intent.putExtra("block_rotation",true);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if(view.getId()==R.id.livetv2){

            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            // The third button of each group sends ChannelName test3 where the first two send
            // nn_newsnation.
            intent.putExtra("ChannelName","test3");
            startActivity(intent);


        }else if(view.getId()==R.id.customlive1){
            mBtnCustomLive1.setEnabled(true);

            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("block_rotation",true);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if(view.getId()==R.id.customlive2){

            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);


        }else if(view.getId()==R.id.customlive3){
            final Intent intent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","test3");
            startActivity(intent);

        }else if(view.getId()==R.id.amBtnVod){
            vodBtn1.setEnabled(true);

            // A new list is built on every click; nothing is cached between launches.
            final ArrayList<VodInfo> vodInfo = getVodInfoListPublic();
            final Intent vod_intent = new Intent(this, VODActivity.class);
            // Gson turns the whole list into one JSON string, so the extra is a String, not a list
            // of VodInfo objects.
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);


        }else if(view.getId()==R.id.vod1){

            vodBtn2.setEnabled(true);

            // getVodInfoListGujarathi returns the same four entries as getVodInfoListPublic, so
            // this launch sends the same payload as amBtnVod.
            final ArrayList<VodInfo> vodInfo = getVodInfoListGujarathi();
            final Intent vod_intent = new Intent(TestNewActivity.this, VODActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);

            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);

        }else if(view.getId()==R.id.vod2){
            // Same four entries again; only ChannelName test3 sets this launch apart from vod1.
            final ArrayList<VodInfo> vodInfo = getVodInfoListTelugu();
            final Intent vod_intent = new Intent(TestNewActivity.this, VODActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","test3");
            startActivity(vod_intent);


        }else if(view.getId()==R.id.customvod1){
            mVodCustom1.setEnabled(true);

            final ArrayList<VodInfo> vodInfo = getVodInfoListPublic();
            // Same payload and extras as amBtnVod; only the target activity differs.
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);

        }else if(view.getId()==R.id.customvod2){
            mVodCustom2.setEnabled(true);


            final ArrayList<VodInfo> vodInfo = getVodInfoListGujarathi();
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);

        }else if(view.getId()==R.id.customvod3){
            final ArrayList<VodInfo> vodInfo = getVodInfoListTelugu();
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","test3");
            startActivity(vod_intent);

        }else if (view.getId() == R.id.fm1) {
            fm1.setEnabled(true);

            // FM launches carry only ChannelName, with none of the playback flags.
            Intent intent = new Intent(TestNewActivity.this, FmAudioActivity.class);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if (view.getId() == R.id.fm2){
            fm2.setEnabled(true);

            Intent intent = new Intent(TestNewActivity.this, FmAudioActivity.class);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if (view.getId() == R.id.fm3){

            Intent intent = new Intent(TestNewActivity.this, FmAudioActivity.class);
            intent.putExtra("ChannelName","test3");
            startActivity(intent);
        }
        else if(view .getId() == R.id.customlivetv1){
            customlivetv1.setEnabled(true);

            // No StreamUrl extra is put, so TestingCustomLiveTv reads null for it; it reads the
            // boolean flags sent here as given.
            final Intent intent = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("block_rotation",true);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);
        }


        else if(view .getId() == R.id.customlivetv2){

            customlivetv2.setEnabled(true);

            final Intent intent = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("block_rotation",true);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","nn_newsnation");
            startActivity(intent);

        }else if(view .getId() == R.id.customlivetv3){

            // block_rotation is omitted here, so TestingCustomLiveTv reads it as false and passes
            // false to blockOrientation.
            final Intent intent = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            intent.putExtra("isLiveEventEnabled", false);
            intent.putExtra("isHidePause",false);
            intent.putExtra("isHideFullScreen",false);
            intent.putExtra("ChannelName","test3");
             startActivity(intent);

        }else if(view.getId()==R.id.customvod1){

            final ArrayList<VodInfo> vodInfo = getVodInfoListPublic();
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);

        }else if(view.getId()==R.id.customvod2){

            final ArrayList<VodInfo> vodInfo = getVodInfoListGujarathi();
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);

            vod_intent.putExtra("ChannelName","nn_newsnation");
            startActivity(vod_intent);

        }else if(view.getId()==R.id.customvod3){

            final ArrayList<VodInfo> vodInfo = getVodInfoListTelugu();
            final Intent vod_intent = new Intent(this, TestCustomVodActivity.class);
            vod_intent.putExtra("vod_url_list", new Gson().toJson(vodInfo));
            vod_intent.putExtra("block_rotation",true);
            vod_intent.putExtra("ChannelName","test3");
            startActivity(vod_intent);

        }

    }

    @NonNull
    private ArrayList<VodInfo> getVodInfoList() {
        final ArrayList<VodInfo> vodInfo = new ArrayList<VodInfo>();
        vodInfo.add(new VodInfo("second", "http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4", "", ""));
        return vodInfo;
    }
    @NonNull
    private ArrayList<VodInfo> getVodInfoListPublic() {
        final ArrayList<VodInfo> vodInfo = new ArrayList<VodInfo>();
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
         vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234abcd.mp4/playlist.m3u8"), "0_1234abcd", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234aaaa.mp4/playlist.m3u8"), "0_1234aaaa", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
        return vodInfo;
    }
    @NonNull
    private ArrayList<VodInfo> getVodInfoListTelugu() {
        final ArrayList<VodInfo> vodInfo = new ArrayList<VodInfo>();
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234abcd.mp4/playlist.m3u8"), "0_1234abcd", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234aaaa.mp4/playlist.m3u8"), "0_1234aaaa", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
        return vodInfo;
    }
    @NonNull
    private ArrayList<VodInfo> getVodInfoListGujarathi() {
        final ArrayList<VodInfo> vodInfo = new ArrayList<VodInfo>();
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234abcd.mp4/playlist.m3u8"), "0_1234abcd", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_1234aaaa.mp4/playlist.m3u8"), "0_1234aaaa", ""));
        vodInfo.add(new VodInfo("Vod", Utils.hostUrl("http://streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8"), "0_0123abcd", ""));
        return vodInfo;
    }


    /**
     * Calls finish() directly instead of super.onBackPressed(), so Back always ends this activity.
     */
    @Override
    public void onBackPressed() { finish(); }


    @Override
    protected void onResume() { super.onResume(); }

}
