/*
 * Shows one pager page per VideoDetailsSubClass in the given list and opens CustomVodActivity for
 * the page that is tapped. instantiateItem inflates slider_image_item and fills in the title and
 * formatted duration. It loads the thumbnail URL with Glide and stores the item as the tag of the
 * image's parent view, and the image's click listener reads that tag back to build the launch
 * extras. The page view itself is the key object the pager keeps, so destroyItem removes it and
 * isViewFromObject compares by identity.
 */
package com.zalnevex.live.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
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
import com.zalnevex.live.model.VideoDetailsSubClass;
import com.zalnevex.live.view.activity.CustomVodActivity;
import com.evvolin.vidlibrary.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class PosterSliderAdapter extends PagerAdapter {

    private static final String TAG = "PosterSliderAdapter";

    private final Activity mContext;
    private final List<VideoDetailsSubClass> mPosterImages;

    public PosterSliderAdapter(Activity context, List<VideoDetailsSubClass> posterImages) {
        mContext = context;
        mPosterImages = posterImages;
    }

    @Override
    public int getCount() {
        // Stays 0 if size() throws, for example when the list given to the constructor was null,
        // so the pager then shows no pages.
        int count = 0;
        try {
            count = mPosterImages.size();
        } catch (Exception e) {
            // No Code
        }
        return count;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slider_image_item,
                container, false);
        String url = mPosterImages.get(position).thumbnail_url;
        TextView tvDuration = view.findViewById(R.id.tvDuration);
        TextView tvTitle = view.findViewById(R.id.tv_slider_title);
        AppUtil.overrideFonts(tvDuration, AppData.getInstance().normalFont);

        ImageView imageView = view.findViewById(R.id.ivSliderImage);

        // A null title leaves whatever text the layout defines.
        if (null != mPosterImages.get(position).title) {
            tvTitle.setText(mPosterImages.get(position).title);
        }

        tvDuration.setText(AppUtil.splitToComponentTimes(mPosterImages.get(position).duration));

        ((View)imageView.getParent()).setTag(mPosterImages.get(position));

        // thumbnail(1.0f) asks for a thumbnail at the full requested size, and
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(mContext).load(url)
                .thumbnail(1.0f)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // v is the image itself, so v.getParent() is the view tagged above with this page's item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    VideoDetailsSubClass item = (VideoDetailsSubClass) ((View)v.getParent()).getTag();
                    // A one-entry playlist, passed as a Gson JSON string under vod_url_list; the
                    // other extras carry fields of the same item.
                    ArrayList<VodInfo> vodInfoArrayList = new ArrayList<>();
                    VodInfo vodInfo = new VodInfo(item.title
                            , item.video_url,
                            item.id, "");
                    vodInfoArrayList.add(vodInfo);
                    Intent intent = new Intent(mContext, CustomVodActivity.class);
                    intent.putExtra("vod_url_list", new Gson().toJson(vodInfoArrayList));
                    intent.putExtra("title", item.title);
                    intent.putExtra("image", item.thumbnail_url);
                    intent.putExtra("upload_time", item.upload_time);
                    intent.putExtra("duration", AppUtil.splitToComponentTimes(mPosterImages.get(position).duration));
                    intent.putExtra("desc", item.description);
                    intent.putExtra("id", item.id);
                    mContext.startActivity(intent);
                }catch (Exception e){
                    // A missing tag or field ends here, and the tap only logs.
                    Log.d(TAG, "onClick: "+e.getMessage());
                }

            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
