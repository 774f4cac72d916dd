/*
 * Lists the videos of one sub-category and opens CustomVodActivity for the row that is tapped.
 * mIsMore picks both the row layout and whether the list is cut to its first five entries. The
 * constructors and updateList work out mListCount from it, and getItemCount reports only that
 * number, so onBindViewHolder reads positions below it straight from the data list. Each bound row
 * carries its VideoDetailsSubClass as the tag of its root view, which the holder's click handler
 * reads to build the launch extras.
 */
package com.zalnevex.live.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.model.SubListItemData;
import com.zalnevex.live.model.VideoDetailsSubClass;
import com.zalnevex.live.view.activity.CustomVodActivity;
import com.evvolin.vidlibrary.model.VodInfo;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    private static final String TAG = "SubCategoryAdapter";
    private Context mContext;
    private boolean mIsMore = false;
    private SubListItemData mSubListItemData;

    /**
     * Number of rows shown, which may be less than the list size; it stays 0 while no data is set.
     */
    private int mListCount = 0;

    /**
     * Unlike the constructors, this reads getList() without null checks, so the data and its list
     * must be non-null. Example: 8 videos give 5 rows when mIsMore is false and 8 when it is true,
     * while 3 videos give 3 either way. It does not notify the adapter, so the caller must.
     */
    public void updateList(SubListItemData subListItemData){
        mSubListItemData = subListItemData;
        if(!mIsMore && mSubListItemData.getList().size() > 5){
            mListCount = 5;
        }else{
            mListCount = mSubListItemData.getList().size();
        }
    }

    /**
     * Always the capped preview; a null data object or a null list leaves the count at 0.
     */
    public SubCategoryAdapter(Context context, SubListItemData subListItemData) {
        mContext = context;
        mSubListItemData = subListItemData;
        mIsMore = false;

        if(null != mSubListItemData && null != mSubListItemData.getList()){
            if(!mIsMore && mSubListItemData.getList().size() > 5){
                mListCount = 5;
            }else{
                mListCount = mSubListItemData.getList().size();
            }
        }
    }

    public SubCategoryAdapter(Context context, SubListItemData subListItemData, boolean isMore) {
        mContext = context;
        mSubListItemData = subListItemData;
        mIsMore = isMore;

        if(null != mSubListItemData && null != mSubListItemData.getList()){
            if(!mIsMore && mSubListItemData.getList().size() > 5){
                mListCount = 5;
            }else{
                mListCount = mSubListItemData.getList().size();
            }
        }
    }

    /**
     * Starts with no data and 0 rows until updateList is called.
     */
    public SubCategoryAdapter(Context context, boolean isMore) {
        mContext = context;
        mIsMore = isMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, and both layouts must hold the four ids that ViewHolder looks up.
        if(mIsMore)
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.more_child_items,
                    parent, false));
        else
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.category_child_items,
                    parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDetailsSubClass subClass = mSubListItemData.getList().get(position);
        // The click handler finds the item through this tag, not through the adapter position.
        holder.rootView.setTag(subClass);
        Glide.with(mContext).load(subClass.thumbnail_url)
                .thumbnail(1.0f)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPoster);

        holder.tvTitle.setText(subClass.title);
        holder.tvDetails.setText(subClass.description);
        holder.tvDuration.setText(AppUtil.splitToComponentTimes(subClass.duration));

        AppUtil.overrideFonts(holder.tvTitle, AppData.getInstance().boldFont);
        AppUtil.overrideFonts(holder.tvDetails, AppData.getInstance().normalFont);
        AppUtil.overrideFonts(holder.tvDuration, AppData.getInstance().normalFont);
    }

    @Override
    public int getItemCount() {
        return mListCount;
    }

    /**
     * Non-static so it can reach mContext for the launch intent.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        View rootView;
        TextView tvTitle;
        TextView tvDetails;
        TextView tvDuration;
        ImageView ivPoster;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvTitle = itemView.findViewById(R.id.tvPosterTitle);
            tvDetails = itemView.findViewById(R.id.tvPosterDetails);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            ivPoster = itemView.findViewById(R.id.ivPoster);
            // The listener sits on the whole row, so the view passed to onClick is rootView with
            // its tag.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row that has not been bound yet has a null tag; the field reads inside the try
            // then throw, and the tap is only logged.
            VideoDetailsSubClass subClass = (VideoDetailsSubClass) view.getTag();
            try {
                ArrayList<VodInfo> vodInfoArrayList = new ArrayList<>();
                VodInfo vodInfo = new VodInfo(subClass.title
                        , subClass.video_url,
                        subClass.id, "");
                vodInfoArrayList.add(vodInfo);
                Intent intent = new Intent(mContext, CustomVodActivity.class);
                // Uses the same extra keys as the poster slider, with the duration formatted as on
                // the row.
                intent.putExtra("vod_url_list", new Gson().toJson(vodInfoArrayList));
                intent.putExtra("title", subClass.title);
                intent.putExtra("upload_time", subClass.upload_time);
                Log.d(TAG, "DURATOIN:"+AppUtil.splitToComponentTimes(subClass.duration));
                intent.putExtra("duration", AppUtil.splitToComponentTimes(subClass.duration));
                intent.putExtra("desc", subClass.description);
                intent.putExtra("image", subClass.thumbnail_url);
                intent.putExtra("id", subClass.id);
                mContext.startActivity(intent);
            }catch (Exception e){
                Log.d(TAG, "onClick: "+e.getMessage());
            }
        }
    }
}
