/*
 * Feeds a BaseAdapter-backed view with one cell for each AppList entry, showing the app name and
 * an icon loaded by Glide. Each new cell is one third of the screen wide, and cells reuse a
 * ViewHolder stored in the view's tag.
 */
package evrarix.splashexit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import evrarix.splashexit.model.AppList;

import world.jinka.mp3musicplayer.R;

public class AppListAdapterBack extends BaseAdapter {

    ArrayList<AppList> appLists = new ArrayList<>();
    private Activity activity;

    private LayoutInflater inflater = null;
    int width;

    public AppListAdapterBack(Activity a, ArrayList<AppList> appList) {
        activity = a;
        // The list is kept by reference, and getCount reads its size on every call, so changes to
        // the list show after the view refreshes.
        this.appLists = appList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        return appLists.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position itself rather than the AppList at that index.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        TextView txtname;
        ImageView imgIcon;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // The width is read on every call. For example, a screen 1080 pixels wide gives cells 360
        // pixels wide.
        width = activity.getResources().getDisplayMetrics().widthPixels;

        AppListAdapterBack.ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.ad_list_appstore_back, parent, false);
            // Layout params are set only on newly inflated views, so recycled views keep the width
            // they were given when first inflated.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new AppListAdapterBack.ViewHolder();


            holder.imgIcon = convertView.findViewById(R.id.imgLogo);
            holder.txtname = convertView.findViewById(R.id.txtName);
            // A TextView's marquee scrolls only while the view is selected, so selecting it lets
            // long names scroll when the layout sets marquee ellipsizing.
            holder.txtname.setSelected(true);
            convertView.setTag(holder);
        } else {
            holder = (AppListAdapterBack.ViewHolder) convertView.getTag();
        }

        holder.txtname.setText(appLists.get(position).getAppName());

        // The launcher icon shows until Glide finishes loading. A new load into a recycled
        // ImageView replaces the earlier request.
        Glide.with(activity).load(appLists.get(position).getAppImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher))
                .into(holder.imgIcon);

        System.gc();


        return convertView;
    }
}
