/*
 * Tests the three app-list adapters inside a MainActivity with 26 entries: the third-splash
 * adapter's background drawable and click targets, the splash adapter's name text and its
 * Play-missing toast, and the back adapter's item width and view reuse.
 */
package evrarix.splashexit.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import evrarix.mp3musicdownloader.activity.MainActivity;
import evrarix.splashexit.model.AppList;
import world.jinka.mp3musicplayer.R;

@RunWith(RobolectricTestRunner.class)
public class AppListAdaptersTest {

    private final ArrayList<AppList> apps = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each store URL carries its index, so an opened intent shows which entry was clicked; 26
        // entries reach position 25.
        for (int i = 0; i < 26; i++) {
            apps.add(new AppList("App " + i, "", "market://details?id=app" + i));
        }
    }

    /** Shows the adapter in a RecyclerView, as its callers do, and returns the first item. */
    private View firstItem(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out its children so getChildAt(0) returns a bound first
        // item.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    private Uri nextOpened() {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void thirdSplashCyclesBackgroundsAndOpensApp() {
        AppListAdapterThirdSplash adapter = new AppListAdapterThirdSplash(activity, apps);
        AppListAdapterThirdSplash.AppList1ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // Positions 1 and 25, 24 apart, must both get ad_splashbg3; bindViewHolder is called
        // directly on one holder, so no layout is involved.
        for (int position : new int[] {1, 25}) {
            adapter.bindViewHolder(holder, position);
            assertEquals(R.drawable.ad_splashbg3, shadowOf(holder.llbg.getBackground()).getCreatedFromResId());
        }

        View item = firstItem(adapter);
        item.performClick();
        assertEquals(Uri.parse("market://details?id=app0"), nextOpened());
        // The whole item and its getapk button must both open the first entry's store URL.
        item.findViewById(R.id.getapk).performClick();
        assertEquals(Uri.parse("market://details?id=app0"), nextOpened());
    }

    @Test
    public void splashShowsNameAndOpensAppOrToasts() {
        View item = firstItem(new AppListAdapterSplash(activity, apps));
        assertEquals("App 0", ((TextView) item.findViewById(R.id.txtName)).getText().toString());
        item.performClick();
        assertEquals(Uri.parse("market://details?id=app0"), nextOpened());

        // With checkActivities on, the market intent has no handler, so the click is expected to
        // toast instead of opening.
        shadowOf(activity.getApplication()).checkActivities(true);
        item.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backItemsAreAThirdOfTheScreenWide() {
        AppListAdapterBack adapter = new AppListAdapterBack(activity, apps);
        View item = adapter.getView(0, null, new FrameLayout(activity));
        // The width is an integer division of the screen width, so 1080 pixels gives 360, and 1081
        // would too.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 3, item.getLayoutParams().width);
        // Passing the returned view back as convertView must give that same view, rebound to
        // position 1 as its name shows.
        assertEquals(item, adapter.getView(1, item, new FrameLayout(activity)));
        assertEquals("App 1", ((TextView) item.findViewById(R.id.txtName)).getText().toString());
    }
}
