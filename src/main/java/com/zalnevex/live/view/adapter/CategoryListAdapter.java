/*
 * Feeds the RecyclerView of one tab from a ListItemData given through updateList. getItemViewType
 * and getItemCount put a single poster slider at position 0 only when the data has posters, and
 * shift every row down by one in that case; onBindViewHolder undoes that shift to find the row.
 * Each row nests a horizontal RecyclerView of SubCategoryAdapter, and its "more" link hands the
 * row to MoreActivity through AppCommon.
 */
package com.zalnevex.live.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppCommon;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.model.ListItemData;
import com.zalnevex.live.model.SubListItemData;
import com.zalnevex.live.model.VideoDetailsSubClass;
import com.zalnevex.live.view.activity.MoreActivity;

import java.util.LinkedList;

/**
 * The list of one tab: the poster slider first, when the tab has posters, then one row per
 * sub-category with its title, a "more" link and its first videos side by side.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CategoryListAdapter";
    private static final int TYPE_POSTER = 0;
    private static final int TYPE_ROW = 1;

    private Context mContext;
    private boolean mIsHomeTab;
    private ListItemData mListItemData;

    public CategoryListAdapter(Context context, boolean isHomeTab) {
        mContext = context;
        mIsHomeTab = isHomeTab;
    }

    /**
     * Keeps the data; the caller refreshes the RecyclerView.
     */
    public void updateList(ListItemData listItemData) {
        // The reference is kept, not copied; call notifyDataSetChanged afterwards so the counts
        // below are read again.
        mListItemData = listItemData;
    }

    private boolean hasPosters() {
        // A null list and an empty one both mean no slider.
        return null != mListItemData && null != mListItemData.getPosterImages()
                && mListItemData.getPosterImages().size() > 0;
    }

    private LinkedList<SubListItemData> getRows() {
        if (null == mListItemData || null == mListItemData.getSubListItemData()) {
            // A fresh empty list is returned for missing data, so counting and indexing need no
            // null checks.
            return new LinkedList<>();
        }
        return mListItemData.getSubListItemData();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the slider, and only when posters exist.
        if (hasPosters() && position == 0) {
            return TYPE_POSTER;
        }
        return TYPE_ROW;
    }

    @Override
    public int getItemCount() {
        // Example: posters and 4 rows give 5 items; no posters and 4 rows give 4; no data gives 0.
        return (hasPosters() ? 1 : 0) + getRows().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_POSTER) {
            return new PosterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_poster_slider,
                    parent, false));
        }
        return new RowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_row,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PosterViewHolder) {
            // mListItemData is non-null here, since only hasPosters can lead to a poster holder.
            LinkedList<VideoDetailsSubClass> posters = mListItemData.getPosterImages();
            ((PosterViewHolder) holder).viewPager.setAdapter(new PosterSliderAdapter((Activity) mContext, posters));
            return;
        }

        RowViewHolder rowHolder = (RowViewHolder) holder;
        // Example with posters: position 3 binds row 2; without posters, position 3 binds row 3.
        int rowIndex = hasPosters() ? position - 1 : position;
        SubListItemData subListItemData = getRows().get(rowIndex);
        // The tag carries the bound row to the holder's click handler, and a rebind replaces it.
        rowHolder.rootView.setTag(subListItemData);
        rowHolder.tvTitle.setText(subListItemData.getTitle());
        // The row shows at most 5 videos; "more" opens the whole list.
        rowHolder.recyclerView.setAdapter(new SubCategoryAdapter(mContext, subListItemData));

        // Applied on every bind, with whatever fonts AppData holds at that moment.
        AppUtil.overrideFonts(rowHolder.tvTitle, AppData.getInstance().boldFont);
        AppUtil.overrideFonts(rowHolder.tvMore, AppData.getInstance().normalFont);
    }

    class PosterViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;

        PosterViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vpCategoryPosterSlider);
        }
    }

    class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View rootView;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        RowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvTitle = itemView.findViewById(R.id.tvCategoryRowTitle);
            tvMore = itemView.findViewById(R.id.tvCategoryRowMore);
            recyclerView = itemView.findViewById(R.id.rvCategoryRow);
            // The horizontal layout manager is set once per holder, not on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            tvMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's data comes back from the tag set on the row at bind time.
            SubListItemData subListItemData = (SubListItemData) rootView.getTag();
            // Stored before startActivity, so MoreActivity finds the row when it reads AppCommon.
            AppCommon.getInstance().subListItemData = subListItemData;
            Intent intent = new Intent(mContext, MoreActivity.class);
            // Passed under the plain literal key "title".
            intent.putExtra("title", subListItemData.getTitle());
            mContext.startActivity(intent);
        }
    }
}
