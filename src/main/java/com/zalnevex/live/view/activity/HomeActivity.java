/*
 * Builds the home screen by applying colours and fonts, then running a chain of network requests
 * whose results arrive in onSuccess, told apart by request type. The app status response fills the
 * AppConfigStatus singleton and AppData, runs the version check, handles notification launches,
 * loads the banner ad and then requests the category details. The category response fills
 * mTabDetailsHashmap, and the tabs are built from it either straight away or once the optional
 * live event request succeeds or fails. Tabs must be built only after categories are parsed,
 * because populateTabs and addTabViewFragment read the map that parseCategoryDetailsNew fills.
 */
package com.zalnevex.live.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnevex.live.App;
import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.APIRequestHandler;
import com.zalnevex.live.controller.api.ApiHandlerCallBack;
import com.zalnevex.live.controller.api.util.AppCommon;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.controller.api.util.Keys;
import com.zalnevex.live.controller.api.util.VersionController;
import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.model.CategoryDetails;
import com.zalnevex.live.model.SecondaryStream;
import com.zalnevex.live.view.adapter.TabViewPagerAdapter;
import com.zalnevex.live.view.fragment.TabViewFragment;
import com.zalnevex.live.widget.NonSwipeViewPager;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.utils.Utils;
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;
import com.evvolin.vidlibrary.views.VODActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for every request it starts, so onSuccess and onFailure must route each
 * result by the integer request type passed when the request was made.
 */
public class HomeActivity extends AppCompatActivity implements ApiHandlerCallBack {

    private static final String TAG = "HomeActivity";
    /**
     * Maps each tab title to its list of categories; being a LinkedHashMap it keeps the order in
     * which keys were parsed, and that order becomes the tab order on screen.
     */
    private LinkedHashMap<String,ArrayList<CategoryDetails>> mTabDetailsHashmap = new LinkedHashMap<>();
    private View mRootView;
    /**
     * Created on the first back press and reused afterwards, so its visibility decides whether a
     * later back press exits.
     */
    private Snackbar mSnackBarExitwarn = null;
    private App mApp;
    private Toolbar toolbar;
    /**
     * Set by handleNotification and read right after it in parseAppStatus, so the auto-start
     * prompt is skipped when the screen was opened from a notification.
     */
    private boolean isNotification;
    private TabLayout tabLayout;
    /**
     * Holds fragments in the same order as the adapter pages and the tab titles, so a page
     * position can index it directly.
     */
    private LinkedList<TabViewFragment> mTabViewFragmentList = new LinkedList<>();
    private LinearLayout mLlAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_home);

        // Must run before overrideFonts below, which reads the normalFont that this call stores in
        // AppData.
        initializeFonts(this);

        // Empties the shared tab data before this screen starts loading fresh content.
        AppCommon.getInstance().mTabData.clear();
        mRootView = findViewById(R.id.parent);
        mLlAdContainer = findViewById(R.id.ll_ad_container);
        AppUtil.overrideFonts(mRootView,AppData.getInstance().normalFont);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.tabLayout);

        // Fallback colours are set before setToolBarColor so that parseColor has a value even
        // before the app status response supplies its own.
        if(AppData.getInstance().colorPrimary == null){
            AppData.getInstance().colorPrimary = "#21c2ef";
        }

        if(AppData.getInstance().colorPrimaryDark == null){
            AppData.getInstance().colorPrimaryDark = "#0e94ce";
        }

        setToolBarColor();
        // Starts the request chain (type 0); everything else that depends on server data happens
        // later in onSuccess.
        getAppConfigStatus();

        findViewById(R.id.powered_by).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.startVidgeorWebPage(HomeActivity.this, mRootView);
            }
        });

        // The live TV icon and the matching menu item use the same network check and channel-name
        // extra, so the two should be changed together.
        findViewById(R.id.iv_live_tv_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(HomeActivity.this)) {
                    Intent liveTvIntent = new Intent(HomeActivity.this, LiveTvFullScreenActivity.class);
                    liveTvIntent.putExtra("ChannelName", AppConfigStatus.getInstance().getChannelName());
                    startActivity(liveTvIntent);
                } else {
                    Snackbar.make(mRootView, getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * Called from onCreate with the default colours and again from parseAppStatus after server
     * colours arrive; parseColor throws on a badly formed string, and the catch keeps that from
     * stopping the caller.
     */
    private void setToolBarColor() {

        try {
            // Window bar colours are only set from API 21 up, since those setters do not exist on
            // older releases.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
                getWindow().setStatusBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
            }

            if (toolbar != null && AppData.getInstance().colorPrimary != null) {
                toolbar.setBackgroundColor(Color.parseColor(AppData.getInstance().colorPrimary));
                tabLayout.setBackgroundColor(Color.parseColor(AppData.getInstance().colorPrimary));
            }
        }catch (Exception e){
            Log.e(TAG, "setToolBarColor: ",e );
        }
    }

    /**
     * Routes a notification launch by its video_id extra: no id keeps the home screen, "live"
     * opens live TV, "liveevent" opens live TV with the live event flag, and any other id opens
     * the VOD player. It runs after the app status is parsed because the channel name and VOD URL
     * template come from that response.
     */
    private void handleNotification() {


        //Handling notification
        try {

            Log.d(TAG, "inside handleNotification");
            Intent intentReceived = getIntent();
            isNotification = intentReceived.getBooleanExtra("is_notification", false);

            Log.d(TAG, "isNotification: " + isNotification);

            if (isNotification) {
                String videoId = intentReceived.getStringExtra("video_id");
                String videoTitle = intentReceived.getStringExtra("video_title");

                Log.d(TAG, "videoId: " + videoId);
                Log.d(TAG, "videoTitle: " + videoTitle);
                // A notification without a video id leaves isNotification true, so the auto-start
                // prompt is still skipped for that launch.
                if (videoId == null) {
                    Log.d(TAG, "No video id passed. Hence opening Home activity");
                    return;
                } else if (videoId.equalsIgnoreCase("live")) {

                    //Open Live TV activity
                    Log.d(TAG, "Calling LiveTVActivity from notifications");

                    Intent liveTvIntent = new Intent(this, LiveTvFullScreenActivity.class);
                    liveTvIntent.putExtra("ChannelName", AppConfigStatus.getInstance().getChannelName());
                    liveTvIntent.putExtra("is_from_notification", true);
                    liveTvIntent.putExtra("mIsVideoTittle", videoTitle);
                    startActivity(liveTvIntent);
                } else if(videoId.equalsIgnoreCase("liveevent")){
                    Log.d(TAG, "Calling LiveTVActivity from notifications");

                    Intent liveTvIntent = new Intent(this, LiveTvFullScreenActivity.class);
                    liveTvIntent.putExtra("ChannelName", AppConfigStatus.getInstance().getChannelName());
                    liveTvIntent.putExtra("is_from_notification", true);
                    liveTvIntent.putExtra("isLiveEventEnabled",true);
                    liveTvIntent.putExtra("mIsVideoTittle", videoTitle);
                    startActivity(liveTvIntent);
                }else {
                    //Open VOD activity
                    Log.d(TAG, "Calling VODActivity from notifications");
                    // If the template was never set, the replace below throws and the catch at the
                    // end of this method only logs it, so no screen opens.
                    String vodUrlTemplate = AppConfigStatus.getInstance().getNotificationVodUrlTemplate();

                    // Every occurrence of the literal text video_id in the template is replaced,
                    // e.g. a template ".../video_id/play" with id "123" becomes ".../123/play".
                    String videoUrl = vodUrlTemplate.replace("video_id", videoId);
                    Log.d(TAG, "videoUrl: " + videoUrl);

                    ArrayList<VodInfo> vod_list = new ArrayList<>();
                    VodInfo vodInfo = new VodInfo(videoTitle, videoUrl, videoId, "");
                    vod_list.add(vodInfo);

                    Intent intent = new Intent(this, VODActivity.class);
                    intent.putExtra("ChannelName", AppConfigStatus.getInstance().getChannelName());
                    intent.putExtra("is_from_notification", true);
                    intent.putExtra("mIsVideoTittle", videoTitle);
                    // The player receives a one-item list serialised to JSON with Gson rather than
                    // a parcelable extra.
                    intent.putExtra("vod_url_list", new Gson().toJson(vod_list));
                    startActivity(intent);
                }
                mApp = (App) getApplication();
            }
        } catch (Exception e) {
            Log.d(TAG, "exception in handleNotification: " + e);
        }
    }

    /**
     * Shows the auto-start help screen on chosen days of the month, only on devices whose
     * manufacturer matches the checked value, and at most once per date.
     */
    private void showNotificationEnableMessageForMIPhones() {

        SharedPreferences sharedpreferences = getSharedPreferences("AppPreference",
                Context.MODE_PRIVATE);
        Date currentDate = Calendar.getInstance().getTime();
        String date = new SimpleDateFormat("ddMMyyyy").format(currentDate);
        // The day comes from the first two characters of the ddMMyyyy string, so "07" parses to 7
        // and is compared as "7"; the server list must therefore use days without leading zeros.
        int currentDay = Integer.parseInt(date.substring(0, 2));
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The stored default of 0 never equals a real date, so the first matching day always
        // qualifies.
        int prevDay = sharedpreferences.getInt("sp_date",0);

        String enableNotificationMessageMiDays = AppConfigStatus.getInstance().getEnableNotificationMessageMiDays();

        // Splitting on "," keeps any spaces, so a list like "1, 15" yields " 15", which never
        // equals "15".
        String[] daysList = enableNotificationMessageMiDays.split(",");


        //check if current day is one among the list of days obtained from app status api
        //check if current device is mi and show the auto start screen for them

        if((prevDay!=Integer.parseInt(date)) && Arrays.asList(daysList).contains(String.valueOf(currentDay)) &&
                "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            // The date (ddMMyyyy) is saved before the screen opens, so it is shown at most once
            // that day even if the activity is recreated.
            editor.putInt("sp_date",Integer.parseInt(date));
            editor.commit();
            startActivity(new Intent(this, AutoStartNotify.class));
        }
    }

    /**
     * The first back press only shows a warning; a second press while that warning is visible
     * exits, and once it has been dismissed the next press shows it again instead of exiting.
     */
    @Override
    public void onBackPressed() {

        if (mSnackBarExitwarn != null) {
            if (mSnackBarExitwarn.isShown())
                super.onBackPressed();
            else
                mSnackBarExitwarn.show();
        } else {
            mSnackBarExitwarn = Snackbar.make(mRootView, "Press once again to exit!", Snackbar.LENGTH_LONG);
            mSnackBarExitwarn.show();
        }
    }

    /**
     * Loads both typefaces from the app assets into the shared AppData, where other views read
     * them.
     */
    private void initializeFonts(Context context){
        AppData.getInstance().boldFont = Typeface.createFromAsset(context.getAssets(), "font_bold.ttf");
        AppData.getInstance().normalFont = Typeface.createFromAsset(context.getAssets(),"font_regular.ttf");
    }

    /**
     * The appStatus argument is not read here; the method sets up the action bar and then starts
     * the category request.
     */
    private void populateValues(AppConfigStatus appStatus) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setIcon(R.mipmap.app_icon);
        }

        getVodDetails();
    }

    /**
     * Creates one fragment per map key in insertion order, collects the titles in the same order
     * and attaches the adapter to the pager and tab strip.
     */
    private void populateTabs() {
        Log.d(TAG, "populateTabs: ");
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        final NonSwipeViewPager viewPager = findViewById(R.id.tabViewpager);
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());

        final LinkedList<String> tabBarTitles = new LinkedList<>();
        for(String key : mTabDetailsHashmap.keySet()){
            Log.d(TAG, "populateTabs: "+key);
            tabBarTitles.add(key);
            addTabViewFragment(key, adapter);
        }

        // The first fragment is told it is selected directly here, since the listener added below
        // reacts only to page changes.
        if(mTabViewFragmentList.size() > 0){
            String text = "";
            try {
                text = tabBarTitles.get(0);
            }catch (Exception e){
                Log.e(TAG, "onPageSelected: ",e );
            }
           mTabViewFragmentList.get(0).onPageSelected(text);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                String text = "";
                try {
                    text = tabBarTitles.get(position);
                }catch (Exception e){
                    Log.e(TAG, "onPageSelected: ",e );
                }
                // Position indexes both lists, which works only because titles and fragments were
                // appended together in the loop above.
                mTabViewFragmentList.get(position).onPageSelected(text);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });


        // The listener is registered before the adapter is set, so it is already in place when the
        // pager first shows pages.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Builds a fragment's arguments: the category list under "Values", the home-tab flag and the
     * title. The fragment is then added to both the list and the adapter so that their indexes
     * stay equal.
     */
    private void addTabViewFragment(String key, TabViewPagerAdapter adapter) {
        TabViewFragment tabViewFragment = new TabViewFragment();
        Bundle args = new Bundle();

        // A tab whose title matches the home string, ignoring case, gets the categories of the
        // first key in the map rather than of its own key, and is flagged as the home tab.
        if(key.equalsIgnoreCase(getString(R.string.home))){
            try {
                List<String> keys = new ArrayList<>();
                keys.addAll(mTabDetailsHashmap.keySet());
                if(keys.size() > 0){
                    Log.d(TAG, "addTabViewFragment: home key:: "+keys.get(0));
                    args.putSerializable("Values", mTabDetailsHashmap.get(keys.get(0)));
                    args.putBoolean(Keys.IS_HOME_TAB, true);
                    args.putString("title",key);
                }
            }catch (Exception e){
                Log.e(TAG, "addTabViewFragment: ",e );
            }
        }else {
            args.putSerializable("Values", mTabDetailsHashmap.get(key));
            args.putBoolean(Keys.IS_HOME_TAB, false);
            args.putString("title",key);
        }

        tabViewFragment.setArguments(args);
        mTabViewFragmentList.add(tabViewFragment);
        adapter.addFragment(tabViewFragment, key);
    }

    // Request types: 0 = app status, 1 = category (VOD) details, 2 = secondary stream
    private void getVodDetails() {
        // The category URL comes from the parsed app status, so this request can only start after
        // parseAppStatus has stored mAppConfigStatus.
        if(AppData.getInstance().mAppConfigStatus != null){
            APIRequestHandler.getInstance().getRawResponseFromUrl(
                    AppData.getInstance().mAppConfigStatus.getCategoryDetails(),
                    this, 1);
        }
    }

    /**
     * Request type 0 starts the whole load; its answer is handled in onSuccess case 0.
     */
    private void getAppConfigStatus() {
        APIRequestHandler.getInstance()
                .getRawResponseFromUrl(Utils.hostUrl("https://appconfig.example/prod/channel/channel_app_multiple.status"), this,
                        0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                if (AppUtil.isNetworkAvailable(HomeActivity.this)) {
                    Intent intent = new Intent(this, SearchStartActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar.make(mRootView, getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                           .show();
                }
                break;

            case R.id.action_privacy:
                AppUtil.startPrivacyActivity(HomeActivity.this, mRootView);
                break;

            case R.id.action_live_tv:
                if (AppUtil.isNetworkAvailable(HomeActivity.this)) {
                    Intent liveTvIntent = new Intent(HomeActivity.this, LiveTvFullScreenActivity.class);
                    liveTvIntent.putExtra("ChannelName", AppConfigStatus.getInstance().getChannelName());
                    startActivity(liveTvIntent);
                } else {
                    Snackbar.make(mRootView, getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.action_share_app:
                AppUtil.shareApp(HomeActivity.this);
                break;

        }

        // Handled items still fall through to the base class, and its result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Object object, int requestType) {

        // Order of the chain: 0 parses app status and requests categories, 1 parses categories and
        // either requests the live event stream or builds tabs, and 2 stores the stream and builds
        // tabs.
        switch (requestType){

            case 0:
                try {
                    parseAppStatus((ResponseBody) object);
                    if(AppData.getInstance().mAppConfigStatus != null){
                        populateValues(AppData.getInstance().mAppConfigStatus);
                    }

                }catch (Exception e){
                    Log.e(TAG, "onSuccess: ",e );
                }

                break;

            case 1:
                String liveEventApi = null;
                try {
                    parseCategoryDetailsNew((ResponseBody) object);
                    // If category parsing throws before this line, liveEventApi stays null and the
                    // tabs are built straight away.
                    liveEventApi = AppConfigStatus.getInstance().getLiveEventApi();
                }catch (Exception e){
                    Log.e(TAG, "onSuccess: ",e );
                }

                // A missing or empty live event URL skips request 2, so populateTabs runs exactly
                // once on either path.
                if(liveEventApi != null && !liveEventApi.isEmpty()){
                    APIRequestHandler.getInstance().getSecondaryStreamResponse(liveEventApi, this,
                            2);
                }else {
                    populateTabs();
                }

                break;
            case 2:
                try {
                    // A failed cast is only logged, so the tabs are still built below without a
                    // secondary stream.
                    AppData.getInstance().secondaryStream = (SecondaryStream) object;
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: ",e );
                }

                populateTabs();

                break;

        }

    }

    /**
     * Fills the AppConfigStatus singleton from the app status JSON, applies server colours, checks
     * the app version and then handles notification launches and the ad. Work after the nested try
     * blocks runs even if parsing fails.
     */
    private void parseAppStatus(ResponseBody rawResponse) {


        try {
            String strJSON = rawResponse.string();
            try {
                JSONObject jsonObject = new JSONObject(strJSON);
                try {
                    // JSONObject.getString throws when a key is absent instead of returning null,
                    // so a missing key jumps to the catch below and every field after it in this
                    // block stays unset.
                    if (jsonObject.getString("app_version") != null) {
                        // getInt also accepts a numeric string, so the version may arrive as
                        // either a number or text.
                        AppConfigStatus.getInstance().setAppVersion(jsonObject.getInt("app_version"));
                    }
                    if (jsonObject.getString("force_update") != null) {
                        AppConfigStatus.getInstance().setForceUpdate(jsonObject.getString("force_update"));
                    }
                    if (jsonObject.getString("privacy_policy_url") != null) {
                        AppConfigStatus.getInstance().setPrivacyPolicyUrl(jsonObject.getString("privacy_policy_url"));
                    }
                    if (jsonObject.getString("category_details") != null) {
                        AppConfigStatus.getInstance().setCategoryDetails(jsonObject.getString("category_details"));
                    }
                    if (jsonObject.getString("enable_notification_message_mi_days") != null) {
                        AppConfigStatus.getInstance().setEnableNotificationMessageMiDays(jsonObject.getString("enable_notification_message_mi_days"));
                    }
                    if (jsonObject.getString("search_api") != null) {
                        AppConfigStatus.getInstance().setSearchApi(jsonObject.getString("search_api"));
                    }

                    if (jsonObject.getString("homescreen_banner_display") != null) {
                        AppConfigStatus.getInstance().setHomeAdEnabled(jsonObject.getString("homescreen_banner_display").equals("true"));
                    }
                    if (jsonObject.getString("morescreen_banner_display") != null){
                        AppConfigStatus.getInstance().setMoreScreenAdEnabled(jsonObject.getString("morescreen_banner_display").equals("true"));
                    }

                    if (jsonObject.getString("homescreen_banner_preference") != null){
                        AppConfigStatus.getInstance().setBannerAdPreference(jsonObject.getString("homescreen_banner_preference"));
                    }

                    if (jsonObject.getString("homescreen_banner_id_admob") != null){
                        AppConfigStatus.getInstance().setAdmobId(jsonObject.getString("homescreen_banner_id_admob"));
                    }

                    if (jsonObject.getString("homescreen_banner_id_fb") != null){
                        AppConfigStatus.getInstance().setFacebookAdId((jsonObject.getString("homescreen_banner_id_fb")));
                    }

                    if (jsonObject.getString("notification_vod_url_template") != null) {
                        AppConfigStatus.getInstance().setNotificationVodUrlTemplate(jsonObject.getString("notification_vod_url_template"));
                    }
                    // The live TV thumbnail is a fixed address, not read from the response.
                    AppConfigStatus.getInstance().setLiveTvThumb("http://media2-starag.startv.in/r1/thumbs/PCTV/55/14455/PCTV-14455-hd.jpg");
                    if (jsonObject.getString("app_share_text") != null) {
                        AppConfigStatus.getInstance().setAppShareText(jsonObject.getString("app_share_text"));
                    }

                    if (jsonObject.getString("live_event_api") != null) {
                        AppConfigStatus.getInstance().setLiveEventApi(jsonObject.getString("live_event_api"));
                    }

                    if (jsonObject.getString("livetv_title") != null) {
                        AppConfigStatus.getInstance().setLiveTvTitle(jsonObject.getString("livetv_title"));
                    }

                    // Each channel entry overwrites the channel name, so when several are listed
                    // the last one is kept.
                    JSONArray jsonArray = jsonObject.getJSONArray("channels");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject channel = jsonArray.getJSONObject(i);
                        Log.d(TAG, "json array" + channel);
                        Log.d(TAG, "Cahnnel name " + channel.getString("channel_name"));
                        if (channel.getString("channel_name") != null) {
                            AppConfigStatus.getInstance().setChannelName(channel.getString("channel_name"));
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG, "parseAppStatus: ",e );
                }

                // The colours sit in their own try block, so they are still applied when a field
                // in the block above was missing.
                try {
                    if (jsonObject.getString("color_code") != null &&
                            AppUtil.isValidColor(jsonObject.getString("color_code"))) {
                        AppData.getInstance().colorPrimary = jsonObject.getString("color_code");
                        setToolBarColor();
                    }

                    // An invalid status colour falls back to the primary colour; e.g. status "xyz"
                    // with primary "#21c2ef" gives a dark colour of "#21c2ef".
                    if(jsonObject.getString("status_color_code") != null &&
                            !jsonObject.getString("status_color_code").isEmpty()){
                        if(AppUtil.isValidColor(jsonObject.getString("status_color_code"))) {
                            AppData.getInstance().colorPrimaryDark = jsonObject.getString("status_color_code");
                        }else {
                            if(AppUtil.isValidColor(AppData.getInstance().colorPrimary)){
                                AppData.getInstance().colorPrimaryDark = AppData.getInstance().colorPrimary;
                            }
                        }
                        setToolBarColor();
                    }

                }catch (Exception e){
                    Log.e(TAG, "parseAppStatus: ",e );
                }

                VersionController controller = new VersionController(HomeActivity.this);

                // These getString and getInt calls throw when either key is missing, which skips
                // the version check through the JSONException catch.
                Log.d(TAG, "force_update: " + jsonObject.getString("force_update"));
                Log.d(TAG, "app_version: " + jsonObject.getInt("app_version"));

                int forceUpdate = 0;
                // The string flag is turned into 1 or 0 for VersionController; any value other
                // than "true", ignoring case, means no forced update.
                if (jsonObject.getString("force_update") != null &&
                        jsonObject.getString("force_update").equalsIgnoreCase("true")) {
                    forceUpdate = 1;
                }
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                controller.checkVersion(forceUpdate, jsonObject.getInt("app_version"), pInfo.versionCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whatever happened during parsing, so a notification launch still opens a screen
        // even when parts of the response could not be read.
        handleNotification();
        if(!isNotification) {
            showNotificationEnableMessageForMIPhones();
        }

        if(AppConfigStatus.getInstance().isHomeAdEnabled()){
            AppUtil.loadAdView(getApplicationContext(), mLlAdContainer);
        }

        // Published last, so onSuccess only calls populateValues after notification and ad
        // handling have run.
        AppData.getInstance().mAppConfigStatus = AppConfigStatus.getInstance();
    }

    /**
     * Reads a JSON object whose top-level keys become tab titles and whose values are arrays of
     * categories, each with a showcase URL and rows of title, title API and content API. A key
     * whose values fail to parse is left out of the map.
     */
    private void parseCategoryDetailsNew(ResponseBody rawResponse) {

        try{

        String strJSON = rawResponse.string();
        try {
            JSONObject jsonObject = new JSONObject(strJSON);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A value that is not an array throws a ClassCastException, which only the
                    // outermost catch handles, so no later keys are read.
                    JSONArray category = (JSONArray) jsonObject.get(key);

                    ArrayList<CategoryDetails> categoryList = new ArrayList<>();

                    for (int i = 0; i < category.length(); i++) {
                        Log.d(TAG, "parseCategoryDetailsNew: " + i);
                        JSONObject categoryJsonObject = category.getJSONObject(i);
                        CategoryDetails mCategoryDetails = new CategoryDetails();
                        // Categories whose showcase display is "false" or missing are left out
                        try {
                            String showCaseVideoDisplay = categoryJsonObject.getString("showcase_video_display");
                            mCategoryDetails.setShowCaseVideoDisplay(showCaseVideoDisplay);
                            if(showCaseVideoDisplay != null && showCaseVideoDisplay.equalsIgnoreCase("false")){
                                continue;
                            }
                        }catch (Exception e){
                            Log.e(TAG, "parseCategoryDetailsNew: ",e );
                            continue;
                        }

                        // A missing showcase_video_api throws a JSONException that the per-key
                        // catch handles, so the whole key is dropped instead of just this
                        // category.
                        mCategoryDetails.setShowCaseVideoDisplayUrl(categoryJsonObject.getString("showcase_video_api"));

                        LinkedList<String> subCategoryArrayList = new LinkedList<>();
                        LinkedList<String> subCategoryApis = new LinkedList<>();
                        LinkedList<String> subCategoryTitleApis = new LinkedList<>();

                        JSONArray jSonArraySubCategory = (JSONArray) categoryJsonObject.get("rows");
                        if (jSonArraySubCategory != null && jSonArraySubCategory.length() > 0) {
                            Log.d(TAG, "parseCategoryDetailsNew: rows length: "+ jSonArraySubCategory.length());
                            // The three lists are filled together, so index j in each refers to
                            // the same row.
                            for (int j = 0; j < jSonArraySubCategory.length(); j++) {
                                JSONObject subCategoryJsonObject = jSonArraySubCategory.getJSONObject(j);
                                String title = subCategoryJsonObject.getString("title");
                                String titleApi = subCategoryJsonObject.getString("title_api");
                                String api = subCategoryJsonObject.getString("api_url");

                                Log.d(TAG, "parseCategoryDetailsNew: "+"j-"+j+": "+title);
                                subCategoryArrayList.add(title);
                                subCategoryTitleApis.add(titleApi);
                                subCategoryApis.add(api);
                            }
                        }else {
                            Log.e(TAG, "parseCategoryDetailsNew:  rows null");
                        }

                        mCategoryDetails.setSubCategories(subCategoryArrayList);
                        mCategoryDetails.setSubCategoriesTitleApis(subCategoryTitleApis);
                        mCategoryDetails.setSubCategoriesAPIs(subCategoryApis);

                        categoryList.add(mCategoryDetails);
                    }
                    // The key is stored even when every category was skipped, so an empty tab can
                    // still be created for it.
                    mTabDetailsHashmap.put(key, categoryList);
                }catch (JSONException ex){
                    Log.e(TAG, "parseCategoryDetailsNew: ",ex );
                }
            }

        }catch (JSONException e){
            Log.e(TAG, "parseCategoryDetailsNew: ",e );
        }

    }catch (Exception e){
        Log.e(TAG, "parseCategoryDetailsNew: ",e );
    }

    }

    @Override
    public void onFailure(int requestType) {

        Log.e(TAG, "onFailure: "+requestType);
        // Only a failed live event request still builds tabs; failures of request 0 or 1 are
        // logged and leave the screen without tabs.
        if(requestType == 2){
            populateTabs();
        }
    }
}
