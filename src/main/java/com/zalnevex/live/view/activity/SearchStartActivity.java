/*
 * Runs one search screen. The keyboard's Search key, Enter or the go icon calls search, which
 * checks the text, the network and search_api, records the query, shows the spinner and sends a
 * single GET with REQUEST_SEARCH. The answer comes back on the main thread through onSuccess or
 * onFailure. These either fill the RecyclerView or hand a message to showMessage. Nothing is
 * cached, so each search replaces the previous list.
 */
package com.zalnevex.live.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.APIRequestHandler;
import com.zalnevex.live.controller.api.ApiHandlerCallBack;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.model.SubListItemData;
import com.zalnevex.live.model.VideoDetailsSubClass;
import com.zalnevex.live.view.adapter.SubCategoryAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Searches the videos through the config's search_api. The typed text, URL-encoded, is appended to
 * search_api and the answer, a JSON array of videos, is listed like the More screen's list: a tap
 * on a video opens CustomVodActivity.
 */
public class SearchStartActivity extends AppCompatActivity implements ApiHandlerCallBack {

    private static final String TAG = SearchStartActivity.class.getSimpleName();
    /**
     * The only request this screen sends, so the callbacks ignore requestType.
     */
    private static final int REQUEST_SEARCH = 0;

    private View mRootView;
    private EditText mEtSearch;
    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private RecyclerView mRecyclerView;
    /**
     * Trimmed text of the latest search sent; the no-results message shows it.
     */
    private String mQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_start);
        mRootView = findViewById(R.id.parent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtil.removeToolbarPadding(toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A malformed colour string makes parseColor throw; the screen then keeps its default
        // colours.
        try {
            // setNavigationBarColor and setStatusBarColor exist only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A null colorPrimaryDark throws here too, which also skips the toolbar colour
                // below.
                getWindow().setNavigationBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
                getWindow().setStatusBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
            }
            if (toolbar != null && AppData.getInstance().colorPrimary != null) {
                toolbar.setBackgroundColor(Color.parseColor(AppData.getInstance().colorPrimary));
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
        }

        mEtSearch = findViewById(R.id.etSearchQuery);
        mProgressBar = findViewById(R.id.pbSearch);
        mTvMessage = findViewById(R.id.tvSearchMessage);
        mRecyclerView = findViewById(R.id.rvSearchResults);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppUtil.setProgressBarColor(mProgressBar);
        AppUtil.overrideFonts(mRootView, AppData.getInstance().normalFont);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's Search action and a hardware Enter; for Enter only
                // the key-down event counts, so the key-up does not start a second search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(v.getText().toString());
                    // Returning true consumes the event, so the keyboard does not act on it as
                    // well.
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.ivSearchGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtSearch.getText().toString());
            }
        });
    }

    /**
     * Sends the text to search_api. Blank text sends nothing; without a network the warning is shown
     * in a Snackbar.
     */
    private void search(String text) {
        // Example: "  cats " becomes "cats"; text made only of spaces becomes empty and sends
        // nothing.
        String query = text.trim();
        if (query.isEmpty()) {
            return;
        }
        // Hidden before the network check, so the keyboard closes even when only the warning
        // shows.
        hideKeyboard();
        if (!AppUtil.isNetworkAvailable(this)) {
            Snackbar.make(mRootView, getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                    .show();
            return;
        }
        String searchApi = AppConfigStatus.getInstance().getSearchApi();
        // Without a search_api, the failure message shows at once and no request is sent.
        if (searchApi == null || searchApi.isEmpty()) {
            showMessage(getString(R.string.screen_search_failed));
            return;
        }
        String encoded;
        try {
            // Spaces become + and other reserved characters become percent escapes: "tom & jerry"
            // gives "tom+%26+jerry".
            encoded = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported; this fallback to the raw text exists only because the
            // checked exception must be caught.
            encoded = query;
        }
        // Stored before the request, so the no-results message can name it.
        mQuery = query;
        mTvMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        Log.d(TAG, "search: " + searchApi + encoded);
        // The encoded text is appended as is, so search_api must end where the query value starts,
        // for example with a trailing q=.
        APIRequestHandler.getInstance().getVdeoDetailsResponse(searchApi + encoded, this, REQUEST_SEARCH);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Needs the field's window token; flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    private void showMessage(String message) {
        mProgressBar.setVisibility(View.GONE);
        // A null adapter empties the list, so earlier results do not stay under the message.
        mRecyclerView.setAdapter(null);
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object object, int requestType) {
        // The answer is posted to the main thread and may arrive after the user has left the
        // screen; it is then dropped.
        if (isFinishing()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        ArrayList<VideoDetailsSubClass> results = null;
        try {
            results = (ArrayList<VideoDetailsSubClass>) object;
        } catch (Exception e) {
            Log.e(TAG, "onSuccess: ", e);
        }
        if (results == null || results.isEmpty()) {
            // The query fills the string's placeholder, so the user sees which search found
            // nothing.
            showMessage(getString(R.string.screen_search_no_results, mQuery));
            return;
        }
        mTvMessage.setVisibility(View.GONE);
        // "More" mode lists every result, in the More screen's row layout.
        SubListItemData subListItemData = new SubListItemData(mQuery, new LinkedList<>(results));
        mRecyclerView.setAdapter(new SubCategoryAdapter(this, subListItemData, true));
    }

    @Override
    public void onFailure(int requestType) {
        if (isFinishing()) {
            return;
        }
        // Network errors, non-2xx answers and unparsable bodies all end here with the same
        // message.
        showMessage(getString(R.string.screen_search_failed));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
