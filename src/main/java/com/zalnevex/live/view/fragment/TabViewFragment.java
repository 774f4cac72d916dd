/*
 * Fills one tab's list with a poster slider and one row per sub-category, reusing lists cached per
 * tab title in AppCommon.mTabData. Loading starts only when onPageSelected resets the state and
 * calls setData. setData issues one request per sub-category (request code i, from 1) and, when
 * the showcase is on, one for the poster (code 0). onSuccess, onFailure and updatePosterData each
 * count a finished load in mServiceCalledCount. checkAllCompleted waits until that count equals
 * mTotalCount, then orders the fresh rows by code, hands them to the adapter and appends them to
 * AppData.
 */
package com.zalnevex.live.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.APIRequestHandler;
import com.zalnevex.live.controller.api.ApiHandlerCallBack;
import com.zalnevex.live.controller.api.util.AppCommon;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.controller.api.util.Keys;
import com.zalnevex.live.model.CategoryDetails;
import com.zalnevex.live.model.ListItemData;
import com.zalnevex.live.model.SubListItemData;
import com.zalnevex.live.model.VideoDetailsSubClass;
import com.zalnevex.live.view.adapter.CategoryListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TabViewFragment extends Fragment implements ApiHandlerCallBack {

    private static final String TAG = "TabViewFragment";
    private RecyclerView recyclerView;
    private CategoryListAdapter mCategoryListAdapter;
    private CategoryDetails mCategoryDetails;

    private ProgressBar progressBar;
    private String mTitle;
    /**
     * Number of loads that must be counted before the list is shown; it is set in setData.
     */
    private int mTotalCount;
    /**
     * Set once cached rows have been added, so sortWebServiceData knows to drop them before it
     * adds fresh ones.
     */
    private boolean mIsOldDataAvailable = false;

    /**
     * Fresh sub-category lists keyed by request code, filled in onSuccess and read in key order.
     */
    private HashMap<Integer, LinkedList<VideoDetailsSubClass>> mWebServiceData = new HashMap<>();

    /**
     * Rows and poster images built for the current selection; replaced in onPageSelected.
     */
    private ListItemData mListItemData = new ListItemData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_child_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.tabRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        AppUtil.setProgressBarColor(progressBar);

        boolean isHomeTab = false;
        try {
            isHomeTab = getArguments().getBoolean(Keys.IS_HOME_TAB);
            mTitle = getArguments().getString("title");
            // Creates the per-title cache that updateDataInAppData writes into; without it nothing
            // is cached for this tab.
            if (!AppCommon.getInstance().mTabData.keySet().contains(mTitle)) {
                AppCommon.getInstance().mTabData.put(mTitle, new HashMap<Integer, LinkedList<VideoDetailsSubClass>>());
            }
        }catch (Exception e){
            Log.e(TAG, "onViewCreated: ", e );
        }


        // isHomeTab stays false when the arguments are missing, because the exception is caught
        // above.
        mCategoryListAdapter = new CategoryListAdapter(getActivity(),isHomeTab);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(mCategoryListAdapter);



    }

    private void setData(){
        try {
            // Only the first CategoryDetails of the Values argument is used, and if reading it
            // fails the previous mCategoryDetails is kept.
            ArrayList<CategoryDetails> mCategoryDetailsArrayList = (ArrayList<CategoryDetails>) getArguments().getSerializable("Values");
            mCategoryDetails = mCategoryDetailsArrayList.get(0);
        }catch (Exception e){
            Log.e(TAG, "onViewCreated: ", e);
        }

        Log.d(TAG, "setData: "+mTitle);

        if (null == mCategoryDetails) {
            // The first tab is told of its selection before its view exists.
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
            mCategoryDetails = new CategoryDetails();
        }

        if (null != mCategoryDetails.getSubCategories()) {
            // One slot per sub-category plus one for the poster, which updatePosterData counts.
            // Example: 3 sub-categories give 4. Without a showcase the poster slot is taken off.
            mTotalCount = mCategoryDetails.getSubCategories().size()+1;

            // For the poster slot, a cached list is used at once and counted inside
            // updatePosterData; otherwise request 0 is counted when its answer arrives.
            if (null != mCategoryDetails.getShowCaseVideoDisplay() && mCategoryDetails.getShowCaseVideoDisplay().equalsIgnoreCase("true")) {
                LinkedList<VideoDetailsSubClass> mList = null;
                try {
                    mList = AppCommon.getInstance().mTabData.get(mTitle).get(0);
                } catch (Exception e) {
                    // No Code
                }
                if (null != mList) {
                    Log.d(TAG, mTitle+" onViewCreated: 111");
                    updatePosterData(mList);
                } else {
                    APIRequestHandler.getInstance().getVdeoDetailsResponse(mCategoryDetails.getShowCaseVideoDisplayUrl(), this, 0);
                    Log.d(TAG, mTitle+" onViewCreated: 222 ");
                }

            } else {
                mTotalCount--;
            }

            // Sub-categories are 1-based here to leave key 0 for the poster, so list lookups use i
            // - 1. A cached list is shown at once, but a fresh request is still sent. Only that
            // request's reply or failure is counted, not the cached row.
            for (int i = 1; i <= mCategoryDetails.getSubCategories().size(); i++) {
                LinkedList<VideoDetailsSubClass> mList = null;
                try {
                    mList = AppCommon.getInstance().mTabData.get(mTitle).get(i);
                } catch (Exception e) {
                    // No Code
                }
                if (null != mList) {
                    updateSubListData(i, mList);
                    mIsOldDataAvailable = true;
                    APIRequestHandler.getInstance().getVdeoDetailsResponse(mCategoryDetails.getSubCategoriesAPIs().get(i - 1), this, i);
                    Log.d(TAG,mTitle+ " onViewCreated: 333 "+i);
                } else {
                    Log.d(TAG,mTitle+ " onViewCreated: 444 "+i );
                    APIRequestHandler.getInstance().getVdeoDetailsResponse(mCategoryDetails.getSubCategoriesAPIs().get(i - 1), this, i);
                }
            }

            // Covers the case where every load has already been counted, for example no
            // sub-categories with a cached poster (1 of 1) or with no showcase (0 of 0).
            checkAllCompleted();
        }
    }

    @Override
    public void onSuccess(Object object, int requestCode) {

        // Code 0 is the poster, and updatePosterData does the counting for it.
        if (requestCode == 0) {
            try {
                LinkedList<VideoDetailsSubClass> mList = new LinkedList<>((ArrayList<VideoDetailsSubClass>) object);
                updatePosterData(mList);
            } catch (Exception e) {
                Log.e(TAG, "onSuccess: ", e);
            }
        } else {
            try {
                LinkedList<VideoDetailsSubClass> mList = new LinkedList<>((ArrayList<VideoDetailsSubClass>) object);
                // Stored here rather than added, so sortWebServiceData can add the rows in code
                // order once all replies are in.
                mWebServiceData.put(requestCode, mList);
            } catch (Exception e) {
                Log.e(TAG, "onSuccess: ", e);
            }
            // A bad response, like any onFailure, is counted too, so the other rows still show.
            mServiceCalledCount++;

        }

        checkAllCompleted();

    }

    /**
     * Example: replies for 2 and then 1 are added as 1, 2. When cached rows were added in setData
     * and any reply arrived, the rows are cleared first so each sub-category appears once. After
     * that, only codes with a stored reply make rows.
     */
    private void sortWebServiceData(){
        Set<Integer> keys = mWebServiceData.keySet();
        List<Integer> keyList= new ArrayList<>();
        keyList.addAll(keys);
        Collections.sort(keyList);

        if(keyList.size() > 0 && mIsOldDataAvailable  && mListItemData.getSubListItemData() != null){
            mListItemData.getSubListItemData().clear();
        }

        for(int key : keyList){
            Log.d(TAG, "sortWebServiceData: " + key);
            updateSubListData(key, mWebServiceData.get(key));
        }
    }

    /**
     * Must be called before anything loads. It resets the counter and the rows and starts with an
     * empty poster list, which stays in place when the showcase is off.
     */
    public void onPageSelected(String title){
            Log.d(TAG, "onPageSelected: "+title);
            mTitle = title;
            mServiceCalledCount = 0;
            mListItemData = new ListItemData();
            mListItemData.setPosterImages(new LinkedList<VideoDetailsSubClass>());
            setData();
    }

    private int mServiceCalledCount = 0;

    private void checkAllCompleted() {

        try {
            // Runs only when the counted loads match mTotalCount exactly.
            if (mTotalCount == mServiceCalledCount) {
                sortWebServiceData();
                if (null != progressBar) {
                    progressBar.setVisibility(View.GONE);
                }
                if (null != mCategoryListAdapter && null != mListItemData) {
                    mCategoryListAdapter.updateList(mListItemData);
                    // The global list is created on first use and after that only appended to, so
                    // each completion adds this tab's rows to it.
                    if(AppData.getInstance().mListItemData == null){
                        AppData.getInstance().mListItemData = new ListItemData();
                        AppData.getInstance().mListItemData.setSubListItemData(new LinkedList<SubListItemData>());
                    }
                    AppData.getInstance().mListItemData.getSubListItemData().addAll(mListItemData.getSubListItemData());
                    mCategoryListAdapter.notifyDataSetChanged();
                }
            }

            Log.d(TAG, "checkAllCompleted: mTotalCount " + mTotalCount);
            Log.d(TAG, "checkAllCompleted: mServiceCalledCount  " + mServiceCalledCount);
        } catch (Exception e) {
            Log.e(TAG, "checkAllCompleted: ", e);
        }
    }

    private void updateSubListData(int key, LinkedList<VideoDetailsSubClass> mList) {

        // Caches the list under its key before the row is built.
        updateDataInAppData(key, mList);

        // key is the 1-based sub-category number, so key 2 reads index 1 of the titles and of
        // their more-APIs.
        String title = mCategoryDetails.getSubCategories().get(key - 1);
        String more = mCategoryDetails.getSubCategoriesTitleApis().get(key - 1);
        SubListItemData subListItemData = new SubListItemData(title, more, mList);
        if (null == mListItemData.getSubListItemData()) {
            mListItemData.setSubListItemData(new LinkedList<SubListItemData>());
        }
        mListItemData.getSubListItemData().add(subListItemData);
    }

    private void updateDataInAppData(int key, LinkedList<VideoDetailsSubClass> mList) {
        try {
            HashMap<Integer, LinkedList<VideoDetailsSubClass>> hashMap = AppCommon.getInstance().mTabData.get(mTitle);
            // Writes only when onViewCreated has created the map for this title.
            if (null != hashMap) {
                hashMap.put(key, mList);
            }
            AppCommon.getInstance().mTabData.put(mTitle, hashMap);
        } catch (Exception e) {
            Log.e(TAG, "updateDataInAppData: ", e);
        }


    }

    @Override
    public void onFailure(int requestCode) {
        try {
            // The bar is hidden on any failure, even while other loads are still pending.
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "onFailure: ", e);
        }
        mServiceCalledCount++;
        checkAllCompleted();
    }

    private void updatePosterData(LinkedList<VideoDetailsSubClass> mList) {
        try {
            mListItemData.setPosterImages(mList);

            // Every list passed in becomes the posters, but a list is cached only when it has more
            // than one entry. A single-item poster is therefore requested again on the next
            // selection.
            if(null != mList && mList.size() > 1) {
                updateDataInAppData(0, mList);

                if (null != AppCommon.getInstance().mTabData) {
                    AppCommon.getInstance().mTabData.get(mTitle).put(0, mList);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updatePosterData: ", e);
        }

        // Counted for both cached and fetched posters, and even when the steps above threw.
        mServiceCalledCount++;
    }
}
