package com.evvolin.vidlibrary.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;

import java.util.ArrayList;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>CustomAdapter</em>.
 */
public class CustomAdapter extends RecyclerView.Adapter< CustomAdapter.CustomHolder > {

    /**
     * CustomAdapter.
     * @param dataList the dataList
     */
    public CustomAdapter (final ArrayList<DataModel> dataList) {
        // The list is kept by reference. Caller changes show up on the next bind or count, but the
        // adapter is not notified of them.
        mList = dataList;
    }

    /**
     * <b><font >onCreateViewHolder</font></b> : <em>onCreateViewHolder</em>.
     * @param parent the parent
     * @param viewType the viewType
     * @return the CustomHolder
     */
    @Override
    public CustomHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // The parent is passed so the XML layout params apply. attachToRoot is false because
        // RecyclerView adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_item, parent, false);

        return new CustomHolder(view);
    }

    /**
     * <b><font >onBindViewHolder</font></b> : <em>onBindViewHolder</em>.
     * @param holder the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        final TextView mainText = holder.tvMainText;
        final TextView subText = holder.tvSubText;

        mainText.setText(mList.get(position).getMainText());
        subText.setText(mList.get(position).getSubText());
    }

    /**
     * <b><font >getItemCount</font></b> : <em>Returns the total number of items in the data holder</em>.
     * @return the count
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * <b><font >CustomHolder</font></b> : <em>CustomHolder</em>.
     */
    public static class CustomHolder extends RecyclerView.ViewHolder {

        /**
         * CustomHolder.
         * @param itemView the itemView
         */
        public CustomHolder (final View itemView) {
            super(itemView);
            // list_child_item must contain both ids. Otherwise these fields stay null and
            // onBindViewHolder throws.
            tvMainText = itemView.findViewById(R.id.lciTvMainText);
            tvSubText = itemView.findViewById(R.id.lciTvSubText);
        }

        /**
         * tvMainText.
         */
        private TextView tvMainText;
        /**
         * tvSubText.
         */
        private TextView tvSubText;
    }

    /**
     * mList.
     */
    private ArrayList<DataModel> mList;

    /**
     * <b><font color="#800000">CLASS</font></b> : <em>DataModel</em>.
     */
    public static class DataModel {

        /**
         * DataModel.
         * @param mainText the mainText
         * @param subText the subText
         */
        public DataModel (final String mainText, final String subText) {
            // The first text fills the main line and the second fills the sub line. The class has
            // no setters, so both stay fixed after construction.
            this.mainText = mainText;
            this.subText = subText;
        }

        /**
         * getMainText.
         * @return the mainText
         */
        public String getMainText() {
            return mainText;
        }

        /**
         * getSubText.
         * @return the subText
         */
        public String getSubText() {
            return subText;
        }

        /**
         * mainText.
         */
        private String mainText;
        /**
         * subText.
         */
        private String subText;
    }
}
