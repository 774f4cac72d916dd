/*
 * Lists sub-category items in a vertical RecyclerView through SubCategoryAdapter, fed from the
 * list kept in the AppCommon singleton. The toolbar shows the "title" intent extra. The bars take
 * AppData's theme colors, and the ad banner loads only when the config enables it for this screen.
 * The options menu opens live TV, search, app sharing or the privacy page, and the up button goes
 * back.
 */
package com.zalnevex.live.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppCommon;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.view.adapter.SubCategoryAdapter;
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;

public class MoreActivity extends AppCompatActivity {
    private static final String TAG = "MoreActivity";
    private LinearLayout mLlAdContainer;
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtil.removeToolbarPadding(toolbar);
        setSupportActionBar(toolbar);
        mLlAdContainer = findViewById(R.id.ll_ad_container);
        mRootView = findViewById(R.id.parent);
        // The banner is requested only when the config enables ads for this screen. Otherwise the
        // container stays empty.
        if (AppConfigStatus.getInstance().isMoreScreenAdEnabled()) {
            AppUtil.loadAdView(getApplicationContext(), mLlAdContainer);
        }
        if (getSupportActionBar() != null) {
            // A started activity normally has an intent, so the channel-name branch runs only when
            // getIntent() is null. A missing "title" extra leaves the title unchanged.
            if (getIntent() != null) {
                String title = getIntent().getStringExtra("title");
                if (title != null)
                    getSupportActionBar().setTitle(title);
            } else if (AppData.getInstance().mAppConfigStatus != null) {
                getSupportActionBar().setTitle(AppData.getInstance().mAppConfigStatus.getChannelName());
            }

            // Shows the up arrow, which onOptionsItemSelected maps to back through
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppUtil.overrideFonts(mRootView, AppData.getInstance().normalFont);
        // Malformed or missing color strings make Color.parseColor throw. The catch only logs,
        // leaving the layout's default colors.
        try {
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView tabRecyclerView = findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is handed AppCommon's subListItemData directly, so that list must be filled
        // before this screen opens or the list shows nothing.
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this, AppCommon.getInstance().subListItemData, true);
        tabRecyclerView.setAdapter(subCategoryAdapter);

        findViewById(R.id.powered_by).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.startVidgeorWebPage(MoreActivity.this, mRootView);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search, privacy and home return true to consume the event. Live TV and share app perform
        // their action, then break and fall through to the superclass result.
        switch (item.getItemId()) {
            case R.id.action_live_tv:
                Intent intent = new Intent(this, LiveTvFullScreenActivity.class);
                // The live TV screen receives the channel name under the "ChannelName" key.
                intent.putExtra("ChannelName",AppConfigStatus.getInstance().getChannelName());
                startActivity(intent);
                break;

            case R.id.action_search:
                Intent searchIntent = new Intent(this, SearchStartActivity.class);
                startActivity(searchIntent);
                return true;

            case R.id.action_share_app:
                AppUtil.shareApp(this);
                break;

            case R.id.action_privacy:
                AppUtil.startPrivacyActivity(MoreActivity.this, mRootView);
                return true;

            case android.R.id.home:
                // Up behaves like back, so this screen finishes and returns to whatever opened it.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
