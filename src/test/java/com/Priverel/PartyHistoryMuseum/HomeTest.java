/*
 * Robolectric tests of the home screen and the app's network layer, run against the museum server
 * that MuseumHost starts once before the class. They cover the lists fetched at app start, the
 * banner carousel advancing and wrapping, the line and wave animations stopping on pause, the
 * repeated storage permission request, empty lists, and an offline reply served from the HTTP
 * cache. The tests share the server's table file, the static fields of MyApplication and the
 * process-wide animator duration scale. For that reason each test sets the scale it needs, and the
 * empty-list test puts the table back in a finally block. MuseumHost.waitFor idles the main looper
 * while replies arrive on background threads.
 */
package com.Priverel.PartyHistoryMuseum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Priverel.PartyHistoryMuseum.base.MyApplication;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;
import com.Priverel.PartyHistoryMuseum.http.BannerService;
import com.Priverel.PartyHistoryMuseum.http.ServiceProvider;
import com.Priverel.PartyHistoryMuseum.ui.ArCamActivity;
import com.Priverel.PartyHistoryMuseum.ui.MainActivity;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.view.WaveView;
import com.Priverel.PartyHistoryMuseum.view.Xcircleindicator;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Project id sent with the direct service calls in the cache test.
     */
    private static final String PROJECT = "20170918142913345082";

    /**
     * startServer returns at once when a JVM-wide property says the server already runs, so every
     * test class can call it safely.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MuseumHost.startServer();
    }

    /**
     * Reads the title from the pager's first attached child, which these tests treat as the page
     * on screen.
     */
    private static String shownTitle(RecyclerViewPager pager) {
        return ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Keeps the reply's order, so comparisons check both order and content.
     */
    private static List<String> names(BannerData data) {
        List<String> names = new ArrayList<>();
        for (BannerBean bean : data.getData()) {
            names.add(bean.getSourcename());
        }
        return names;
    }

    @Test
    public void appStartFetchesVideoAndVoiceLists() throws Exception {
        // The application starts both fetches by itself, so the test only waits until both static
        // fields are filled.
        MuseumHost.waitFor(() -> MyApplication.videoSourceData != null && MyApplication.voiceSourceData != null);
        assertEquals(List.of("hongchuan"), names(MyApplication.videoSourceData));
        assertEquals(List.of("nanhu", "zunyi"), names(MyApplication.voiceSourceData));
    }

    @Test
    public void carouselShowsServerBannersAndWraps() throws Exception {
        // animations off, as a device's developer setting does: the home screen's endless
        // animations would otherwise move Robolectric's clock on every frame
        ValueAnimator.setDurationScale(0f);
        // setup() runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerViewPager pager = (RecyclerViewPager) main.findViewById(R.id.recycleView);
        Xcircleindicator indicator = (Xcircleindicator) main.findViewById(R.id.Xcircleindicator);
        // The banner reply arrives asynchronously, so the test waits until the adapter has laid
        // out at least one page.
        MuseumHost.waitFor(() -> pager.getChildCount() > 0);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The content's second child has a black background with alpha 50 out of 255.
        assertEquals(Color.argb(50, 0, 0, 0), ((ColorDrawable) content.getChildAt(1).getBackground()).getColor());
        // The decor view must request layout under the system bars.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The indicator's private fields are read by reflection: three banner pages, starting on
        // page 0.
        assertEquals(3, (int) ReflectionHelpers.getField(indicator, "pageTotalCount"));
        assertEquals(0, (int) ReflectionHelpers.getField(indicator, "currentPage"));
        assertEquals("南湖红船", shownTitle(pager));
        assertEquals("嘉兴南湖，中国共产党第一次全国代表大会闭幕地",
                ((TextView) pager.getChildAt(0).findViewById(R.id.tv_author)).getText().toString());

        String[] titles = {"中共一大会址", "遵义会议", "南湖红船"};
        // Each step idles 6 s of looper time in two runs. Page 3 gives 3 % 3 = 0, so the last step
        // checks that the carousel wraps back to the first page, whose title is titles[2].
        for (int page = 1; page <= 3; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(page % 3, (int) ReflectionHelpers.getField(indicator, "currentPage"));
            assertEquals(titles[page - 1], shownTitle(pager));
        }
        ImageView cover = (ImageView) pager.getChildAt(0).findViewById(R.id.iv_them);
        // The cover image loads asynchronously, so the test waits until its drawable is set.
        MuseumHost.waitFor(() -> cover.getDrawable() != null);
    }

    @Test
    public void lineAndWaveRunWhileShownAndStopOnPause() {
        // frames follow Robolectric's clock as on a device, so the line moves step by step
        ShadowChoreographer.setPaused(true);
        // The scale is reset to 1 because it is process-wide and the other tests set it to 0.
        ValueAnimator.setDurationScale(1f);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WaveView wave = (WaveView) controller.get().findViewById(R.id.waveView);
        ImageView line = (ImageView) controller.get().findViewById(R.id.iv_line);
        // The wave's private running flag is true while the screen is shown.
        assertTrue((boolean) ReflectionHelpers.getField(wave, "running"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        float earlier = line.getTranslationY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        float later = line.getTranslationY();
        // Between two 1 s idles the line must have moved down, but by less than 50, so it moves
        // gradually rather than jumping to its end.
        assertTrue(earlier + " -> " + later, later > earlier && later < 50);

        // Pausing must clear the wave's running flag and freeze the line, which stays at the same
        // translation after another second.
        controller.pause();
        assertFalse((boolean) ReflectionHelpers.getField(wave, "running"));
        float pausedAt = line.getTranslationY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(pausedAt, line.getTranslationY(), 0f);
    }

    @Test
    public void storagePermissionIsAskedAgainAfterDenialUntilTheUserSaysNever() {
        // The first setup asks for both storage permissions in a single request.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, first.requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // after a plain denial the system would show the request again
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the rationale flag set to true, the result handler must issue a new request object
        // for PermissionConstants.storagePermissions.
        main.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(first, again);
        assertArrayEquals(PermissionConstants.storagePermissions, again.requestedPermissions);

        // after "don't ask again" it denies at once, so asking again would loop
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // With the flag set to false, no new request is made, so the last request is still the
        // same object.
        main.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
        assertSame(again, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void emptyBannerAndScanPackListsLeaveTheHomeScreenWorking() throws Exception {
        ValueAnimator.setDurationScale(0f);
        // All rows are kept so that the finally block can restore them. The server reads the table
        // on each request, so the filtered file changes its replies at once.
        List<String> rows = Files.readAllLines(MuseumHost.TABLE);
        try {
            // Drops every row that has a banner or scanPackSource field between tabs, so both
            // replies come back empty.
            Files.write(MuseumHost.TABLE, rows.stream().filter(row -> !row.contains("\tbanner\t")
                    && !row.contains("\tscanPackSource\t")).collect(Collectors.toList()));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Non-null fields show that both replies, now empty, have arrived.
            MuseumHost.waitFor(() -> ReflectionHelpers.getField(main, "bannerData") != null
                    && ReflectionHelpers.getField(main, "scanPackData") != null);
            // 6 s matches one carousel step in the carousel test. The pager must still have no
            // pages, and no callback may fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            assertEquals(0, ((RecyclerViewPager) main.findViewById(R.id.recycleView)).getChildCount());

            // no scan pack offered: the tap opens the AR world on the pack already unpacked
            FileUtil.makeDirs(PermissionConstants.externalDataDir);
            MuseumHost.tap(main.findViewById(R.id.centerImage));
            assertEquals(ArCamActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored even when an assertion fails, so later tests see the full sample table.
            Files.write(MuseumHost.TABLE, rows);
        }
    }

    @Test
    public void offlineRequestIsAnsweredFromTheCache() throws Exception {
        BannerService service = ServiceProvider.getInstance();
        // execute() runs the call synchronously. A non-null networkResponse shows that this reply
        // came over the network and could be cached.
        Response<BannerData> online = service.fetchBannerSource(PROJECT, "banner").execute();
        assertNotNull(online.raw().networkResponse());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app count as offline. The second call must then be
        // answered from the cache alone, with the same names as the first.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Response<BannerData> offline = service.fetchBannerSource(PROJECT, "banner").execute();
        assertNull(offline.raw().networkResponse());
        assertNotNull(offline.raw().cacheResponse());
        assertEquals(names(online.body()), names(offline.body()));
    }
}
