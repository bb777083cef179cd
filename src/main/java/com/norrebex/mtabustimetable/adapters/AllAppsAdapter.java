/*
 * Adapts a list of AppCard objects to a RecyclerView. onCreateViewHolder inflates
 * R.layout.app_card into a MyViewHolder that looks up the logo and title views once, and
 * onBindViewHolder fills those views from the card at the given position. The list is kept by
 * reference, so getItemCount and binding always read whatever that list holds at the time.
 */
package com.norrebex.mtabustimetable.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrebex.mtabustimetable.R;
import com.norrebex.mtabustimetable.dto.AppCard;

import java.util.ArrayList;

/**
 * Shows each app card's logo and title, in list order.
 */
public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyViewHolder> {

    private ArrayList<AppCard> appCards;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.logo);
            title = view.findViewById(R.id.title);
        }
    }

    public AllAppsAdapter(ArrayList<AppCard> appCards, Context context) {
        this.appCards = appCards;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent is
        // passed only so the layout's own params are applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.app_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position runs from 0 to size minus 1, so position 2 shows the third card in the list.
        AppCard appCard = appCards.get(position);
        holder.logo.setImageResource(appCard.getLogo());
        holder.title.setText(appCard.getTitle());
    }

    @Override
    public int getItemCount() {
        return appCards.size();
    }
}
