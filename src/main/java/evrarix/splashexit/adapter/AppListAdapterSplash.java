/*
 * Binds a list of AppList entries to a RecyclerView, one ad_list_appstore_main card for each
 * entry, showing the app name and a center-cropped icon. Tapping a card opens that entry's app URL
 * through an ACTION_VIEW intent, with a toast when no app can handle it. The list is held by
 * reference and is read by position both when binding and when a card is tapped.
 */
package evrarix.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import evrarix.splashexit.model.AppList;

import world.jinka.mp3musicplayer.R;

public class AppListAdapterSplash extends RecyclerView.Adapter<AppListAdapterSplash.AppListViewHolder> {


    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds only the most recently inflated item view; each holder keeps its own view.
     */
    View view;

    public AppListAdapterSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.ad_list_appstore_main, parent, false);
        return new AppListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        // The name and the image are set again on every bind, so a recycled holder never keeps the
        // previous entry's content.
        holder.txtAppName.setText(appLists.get(position).getAppName());


        // asBitmap decodes the image as a still bitmap, so an animated image shows only one frame.
        Glide.with(context)
                .asBitmap()
                .load(appLists.get(position).getAppImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher))
                .into(holder.ivApp);
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView ivApp;
        LinearLayout cvApp;
        RelativeLayout card_view;

        public AppListViewHolder(View itemView) {
            super(itemView);

            txtAppName = itemView.findViewById(R.id.txtName);
            // Selecting the TextView lets a name with marquee ellipsizing scroll.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.imgLogo);
            card_view = itemView.findViewById(R.id.rl_explore_app_single_main);
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition is read when the card is tapped, so the click uses
                        // the entry now at this holder's position, not the one it was first bound
                        // to.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException ae) {
                        Toast.makeText(context,"You don't have" +
                                " Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
