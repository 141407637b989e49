/*
 * Binds AppList entries to a RecyclerView as ad_list_appstore_third_splash cards, each showing the
 * name, a center-cropped icon and a background picked from six drawables by position. Both the
 * card background and the getapk button open the entry's app URL through ACTION_VIEW, with a toast
 * when nothing handles it. ThirdSplashActivity builds this adapter over a shuffled copy of
 * Globals.splashAppList, so the background order follows list positions, not particular apps.
 */
package evrarix.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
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

public class AppListAdapterThirdSplash extends RecyclerView.Adapter<AppListAdapterThirdSplash.AppList1ViewHolder> {


    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    View view;

    public AppListAdapterThirdSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        // The list is kept by reference, so the shuffled copies passed in by ThirdSplashActivity
        // stay separate from the global list.
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AppList1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.ad_list_appstore_third_splash, parent, false);
        return new AppList1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppList1ViewHolder holder, int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());

        // Glide loads the icon into ivApp as a bitmap with the launcher icon as placeholder, and a
        // recycled holder's earlier request is replaced.
        Glide.with(context)
                .asBitmap()
                .load(appLists.get(position).getAppImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher))
                .into(holder.ivApp);

        // Backgrounds cycle every six items. Position mod 6 of 1, 2, 3, 4 and 5 gives bg3, bg6,
        // bg1, bg4 and bg5, and 0 gives bg2. For example, position 25 gets bg3.
        if (position % 6 == 1) {
            // A background is set on every bind, so a recycled holder never keeps the background
            // from its earlier position.
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg3));
        } else if (position % 6 == 2) {
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg6));
        } else if (position % 6 == 3) {
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg1));
        } else if (position % 6 == 4) {
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg4));
        } else if (position % 6 == 5) {
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg5));
        } else {
            // Positions 0, 6, 12 and so on reach this branch, because none of the earlier tests
            // match a remainder of 0.
            holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg2));
        }

    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class AppList1ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView ivApp;
        RelativeLayout llbg;
        LinearLayout getapk;

        CardView card_view;

        public AppList1ViewHolder(View itemView) {
            super(itemView);

            txtAppName = itemView.findViewById(R.id.txtName);
            ivApp = itemView.findViewById(R.id.imgLogo);
            // llbg is both the tinted background and the main tap target of the card.
            llbg = itemView.findViewById(R.id.llbg);
            getapk = itemView.findViewById(R.id.getapk);
            llbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at tap time through getAdapterPosition, so the URL
                        // belongs to the entry shown at that position now.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException ae) {
                        Toast.makeText(context,"You don't have" +
                                " Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // The getapk button repeats the card's action, opening the same URL with the same
            // fallback toast.
            getapk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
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
