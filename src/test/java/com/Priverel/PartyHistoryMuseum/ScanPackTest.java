/*
 * Tests the scan pack path that starts from a tap in the centre of the home screen. LoadActivity
 * downloads the zip from the server, unpacks it, stores the served modify time as a preference,
 * and then opens ArCamActivity. When the stored time already equals the served one, the tap opens
 * the AR screen directly. A cancelled or failed download stores nothing and opens nothing.
 * MuseumHost.next plays Android's part by starting each activity the app asks for.
 */
package com.Priverel.PartyHistoryMuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.ui.ArCamActivity;
import com.Priverel.PartyHistoryMuseum.ui.LoadActivity;
import com.Priverel.PartyHistoryMuseum.ui.MainActivity;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.util.PreferenceUtils;
import com.wikitude.architect.ArchitectView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class ScanPackTest {
    /**
     * The modify time that the tests expect the server to report for the scan pack. startLoad also
     * sets it on its banner, and a finished load stores it.
     */
    private static final String SERVED_TIME = "2017-09-20 10:00:00";
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        MuseumHost.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // animations off, as a device's developer setting does (see HomeTest)
        ValueAnimator.setDurationScale(0f);
        app = RuntimeEnvironment.getApplication();
    }

    /** The home screen, once its scan pack reply has come, tapped in its centre. */
    private static void tapCentreWithScanPack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the scan pack reply so the tap acts on the served data.
        MuseumHost.waitFor(() -> ReflectionHelpers.getField(main, "scanPackData") != null);
        MuseumHost.tap(main.findViewById(R.id.centerImage));
    }

    private String storedTime() {
        // The default is empty, so "" means no pack time has been stored.
        return PreferenceUtils.getPreference(PermissionConstants.preZipDirName, "", app);
    }

    /** The load screen, started as the home screen starts it, after making the data folder. */
    private static LoadActivity startLoad(String contentFile) throws Exception {
        // The data folder is made first, because these tests start the load screen directly rather
        // than through the home screen.
        FileUtil.makeDirs(PermissionConstants.externalDataDir);
        BannerBean banner = new BannerBean();
        banner.setContent_file(contentFile);
        banner.setModify_time(SERVED_TIME);
        LoadActivity.start(RuntimeEnvironment.getApplication(), banner);
        // start() only asks for the activity; MuseumHost.next then builds it with the same intent.
        return MuseumHost.next();
    }

    @Test
    public void firstTapLoadsThePackThenOpensTheArWorld() throws Exception {
        tapCentreWithScanPack();
        LoadActivity load = MuseumHost.next();
        // LoadActivity finishes itself after a successful unpack. The checks then read its final
        // progress and text, the unpacked index file, the voice folder and the stored time.
        MuseumHost.waitFor(load::isFinishing);
        assertEquals(100, ((ProgressBar) load.findViewById(R.id.progressBar)).getProgress());
        assertEquals("解压完成", ((TextView) load.findViewById(R.id.tv_loading_info)).getText().toString());
        assertTrue(new File(URI.create(PermissionConstants.indexUrl)).isFile());
        assertTrue(new File(PermissionConstants.voiceDir).isDirectory());
        assertEquals(SERVED_TIME, storedTime());

        ArCamActivity ar = MuseumHost.next();
        // The AR view must load the unpacked index page.
        assertEquals(PermissionConstants.indexUrl, ((ArchitectView) ar.findViewById(R.id.architectView)).loadedUrl);
    }

    @Test
    public void sameStoredTimeOpensTheArWorldDirectly() throws Exception {
        // A stored time equal to SERVED_TIME counts as the pack already being unpacked.
        PreferenceUtils.savePreference(PermissionConstants.preZipDirName, SERVED_TIME, app);
        tapCentreWithScanPack();
        assertEquals(ArCamActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheLoadScreenAndStoresNothing() throws Exception {
        // background steps wait for the test, so that the tap surely comes before the download ends
        PausedExecutorService background = new PausedExecutorService();
        // Background tasks now run only when runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        LoadActivity load = startLoad("scanpack/PartyHistoryMuseum_scan_folder.zip");
        // Cancelling must finish the screen at once, before any background step has run.
        MuseumHost.tap(load.findViewById(R.id.im_loading_cancle));
        assertTrue(load.isFinishing());
        // Two rounds are needed. Each round runs the queued background work and then the
        // main-looper callbacks it posted, so work queued from the first round's results also
        // runs.
        for (int step = 0; step < 2; step++) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelling must leave no activity started and no time stored.
        assertNull(MuseumHost.next());
        assertEquals("", storedTime());
    }

    @Test
    public void failedDownloadIsShownAndNothingIsUnpackedOrOpened() throws Exception {
        // The server has no file at this path, so the download fails.
        LoadActivity load = startLoad("scanpack/missing.zip");
        TextView info = (TextView) load.findViewById(R.id.tv_loading_info);
        // Waiting for the failure word first lets the exact message be checked once it appears.
        // The unzip task field stays null, which shows no unpack was started.
        MuseumHost.waitFor(() -> info.getText().toString().contains("失败"));
        assertEquals("下载失败，请重试", info.getText().toString());
        assertNull(ReflectionHelpers.getField(load, "unzipTask"));
        assertNull(MuseumHost.next());
        assertEquals("", storedTime());
    }
}
