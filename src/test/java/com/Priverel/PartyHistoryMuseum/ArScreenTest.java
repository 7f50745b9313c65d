/*
 * Runs ArCamActivity under Robolectric against the server that MuseumHost starts. The
 * ArchitectView exposes fields such as configuration, lifecycle, javascriptCalls and urlListener,
 * which show what the screen did to it. Each test builds a new activity and feeds it URLs through
 * urlListener. It then checks the views, the MediaPlayerHelper, the files in the video and voice
 * folders, and the JavaScript calls sent back. MyApplication's source lists are static and shared,
 * so a test that changes them must undo the change.
 */
package com.Priverel.PartyHistoryMuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.Priverel.PartyHistoryMuseum.base.MyApplication;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.ui.ArCamActivity;
import com.Priverel.PartyHistoryMuseum.ui.TestActivity;
import com.Priverel.PartyHistoryMuseum.ui.WebActivity;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;
import com.Priverel.PartyHistoryMuseum.util.MediaPlayerHelper;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.wikitude.architect.ArchitectView;
import com.wikitude.architect.StartupConfiguration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ArScreenTest {
    private ActivityController<ArCamActivity> controller;
    private ArCamActivity ar;
    private ArchitectView world;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; setUp and the download tests rely on it.
        MuseumHost.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // the folders that the unpacked scan pack brings
        FileUtil.makeDirs(PermissionConstants.videoDir);
        FileUtil.makeDirs(PermissionConstants.voiceDir);
        // setup() runs create, start, post-create and resume, so the screen is already resumed
        // when each test begins.
        controller = Robolectric.buildActivity(ArCamActivity.class).setup();
        ar = controller.get();
        world = (ArchitectView) ar.findViewById(R.id.architectView);
        // Each test waits until both source lists have arrived, because a name is looked up in
        // them before anything is fetched.
        MuseumHost.waitFor(() -> MyApplication.videoSourceData != null && MyApplication.voiceSourceData != null);
    }

    private View view(int id) {
        return ar.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private MediaPlayerHelper player() {
        // musicPlayer is private, so it is read by reflection; its player field stays null until a
        // voice actually plays.
        return ReflectionHelpers.getField(ar, "musicPlayer");
    }

    /** Plays a voice that is already downloaded; the media player's host part says it lasts 3 s. */
    private void playVoice(String name) throws Exception {
        File mp3 = new File(PermissionConstants.voiceDir, name + ".mp3");
        // For a missing file, the first onPlayVoive call only downloads it, as the nanhu test
        // shows, so a second call is needed to play it.
        if (!mp3.exists()) {
            world.urlListener.urlWasInvoked("architectsdk://onPlayVoive?voiceName=" + name);
            // the end of every download is told to the world
            MuseumHost.waitFor(() -> world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
        }
        // Registering a 3000 ms duration for this path gives Robolectric's media player something
        // to prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        world.urlListener.urlWasInvoked("architectsdk://onPlayVoive?voiceName=" + name);
    }

    @Test
    public void arViewIsConfiguredLoadedAndFollowsTheLifecycle() {
        // The view must get the key from PermissionConstants, a features value of 2 and the
        // default camera position, and it must load indexUrl and send its URLs back to the
        // activity.
        assertEquals(PermissionConstants.encodedData, world.configuration.key);
        assertEquals(2, world.configuration.features);
        assertEquals(StartupConfiguration.CameraPosition.DEFAULT, world.configuration.cameraPosition);
        assertEquals(PermissionConstants.indexUrl, world.loadedUrl);
        assertEquals(ar, world.urlListener);
        assertEquals(List.of("onCreate", "onPostCreate", "onResume"), world.lifecycle);
        assertTrue(world.sensorListener != null);
        // The camera permission is requested as soon as the screen opens.
        assertEquals(Manifest.permission.CAMERA, shadowOf(ar).getLastRequestedPermission().requestedPermissions[0]);

        ((Switch) view(R.id.iv_switch)).setChecked(true);
        assertTrue(world.flashEnabled);
        ((Switch) view(R.id.iv_switch)).setChecked(false);
        assertFalse(world.flashEnabled);

        // Pausing removes the sensor listener; the final list shows low memory, pause and destroy
        // passed on in that order, and no entry for stop.
        ar.onLowMemory();
        controller.pause();
        assertNull(world.sensorListener);
        controller.stop().destroy();
        assertEquals(List.of("onCreate", "onPostCreate", "onResume", "onLowMemory", "onPause", "onDestroy"),
                world.lifecycle);
    }

    @Test
    public void cameraDenialShowsTheToastAndCloses() {
        // Request code 1 with the camera denied must show the toast and close the screen.
        ar.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("请允许打开摄像头", ShadowToast.getTextOfLatestToast());
        assertTrue(ar.isFinishing());
    }

    @Test
    public void helpOpensTheHelpPageAndBackCloses() throws Exception {
        MuseumHost.tap(view(R.id.iv_help));
        // WebActivity sets the WebView itself as its content view, so the page is the first child
        // of the content frame.
        WebActivity web = MuseumHost.next();
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://connect.example/projects/home/cardplay/communication/help/help.html",
                shadowOf(page).getLastLoadedUrl());

        MuseumHost.tap(view(R.id.iv_back));
        assertTrue(ar.isFinishing());
    }

    @Test
    public void recognitionHidesTheBarsAndRescanBringsThemBack() throws Exception {
        // onPlayStard stands for a recognised target: the top bar and the scan background are
        // hidden.
        world.urlListener.urlWasInvoked("architectsdk://onPlayStard");
        assertEquals(View.GONE, view(R.id.rl_top_bar).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_sao_bg).getVisibility());

        playVoice("zunyi");
        assertTrue(player().player.isPlaying());
        MuseumHost.tap(view(R.id.iv_resao));
        // Half a second of looper time lets any posted or animated part of the rescan run. After
        // that, World.init() must have been sent, the scanning hint and both bars must be back,
        // the play bar must be at scale 0 and the voice must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(world.javascriptCalls.contains("World.init()"));
        assertEquals("扫描中...", text(R.id.tv_tishi));
        assertEquals(View.VISIBLE, view(R.id.rl_top_bar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_sao_bg).getVisibility());
        assertEquals(0f, view(R.id.ll_playMusic_bar).getScaleX(), 0f);
        assertFalse(player().player.isPlaying());
    }

    @Test
    public void videoIsDownloadedThenTheWorldIsTold() throws Exception {
        // A known video name is saved in videoDir as name.mp4; once the world has been told, the
        // hint changes and the file's byte count must match what the server sent.
        world.urlListener.urlWasInvoked("architectsdk://onVideoDownload?videoName=hongchuan");
        MuseumHost.waitFor(() -> world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
        assertEquals("识别中...", text(R.id.tv_tishi));
        assertEquals(2060, new File(PermissionConstants.videoDir, "hongchuan.mp4").length());
    }

    @Test
    public void voiceIsDownloadedFirstThenPlayedWithItsTitleAndSeekBar() throws Exception {
        File mp3 = new File(PermissionConstants.voiceDir, "nanhu.mp3");
        // Deleting the file first forces a download even if an earlier test left the file behind.
        mp3.delete();
        world.urlListener.urlWasInvoked("architectsdk://onPlayVoive?voiceName=nanhu");
        MuseumHost.waitFor(() -> world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
        assertEquals(3010, mp3.length());
        // A download on its own plays nothing: the player is still null and the play bar stays
        // hidden.
        assertEquals(View.GONE, view(R.id.ll_playMusic_bar).getVisibility());
        assertNull(player().player);

        playVoice("nanhu");
        assertEquals("南湖红船讲解", text(R.id.music_title));
        assertEquals(View.GONE, view(R.id.rl_buttom_bar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_playMusic_bar).getVisibility());
        SeekBar seekBar = (SeekBar) view(R.id.seekBar);
        // The seek bar's max is the 3000 ms that playVoice registered; after one second of looper
        // time, the progress must reach at least 1000.
        assertEquals(3000, seekBar.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MuseumHost.waitFor(() -> seekBar.getProgress() >= 1000);

        // Tapping the beat view pauses playback and swaps it for the stop button; tapping that
        // button resumes and swaps them back.
        MuseumHost.tap(view(R.id.loadView));
        assertFalse(player().player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.btn_stop).getVisibility());
        assertEquals(View.GONE, view(R.id.loadView).getVisibility());
        MuseumHost.tap(view(R.id.btn_stop));
        assertTrue(player().player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.loadView).getVisibility());

        // Closing stops the voice and brings the bottom bar back.
        MuseumHost.tap(view(R.id.iv_voice_close));
        assertFalse(player().player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.rl_buttom_bar).getVisibility());

        // the seek bar's timer ends with the screen
        controller.pause().stop().destroy();
        Timer timer = ReflectionHelpers.getField(ar, "timer");
        // Timer.schedule throws IllegalStateException once the timer has been cancelled, which is
        // how the test sees the timer end.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void failedDownloadKeepsNoFileAndTellsTheWorldNothing() throws Exception {
        BannerBean lost = new BannerBean();
        lost.setSourcename("lost");
        lost.setContent_file("voice/lost.mp3"); // a file that the server doesn't have
        // The row goes into the shared static list, so the finally block removes it to keep it out
        // of later tests.
        MyApplication.voiceSourceData.getData().add(lost);
        try {
            world.urlListener.urlWasInvoked("architectsdk://onPlayVoive?voiceName=lost");
            // Waiting for either outcome means a success cannot hang the test. The result must
            // then be the failure text, with no completion call and no partial file left on disk.
            MuseumHost.waitFor(() -> text(R.id.tv_tishi).contains("失败")
                    || world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
            assertEquals("资源下载失败，请重试", text(R.id.tv_tishi));
            assertFalse(world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
            assertFalse(new File(PermissionConstants.voiceDir, "lost.mp3").exists());
        } finally {
            MyApplication.voiceSourceData.getData().remove(lost);
        }
    }

    @Test
    public void namesThatMatchNoRowFetchNothing() throws Exception {
        world.urlListener.urlWasInvoked("architectsdk://onVideoDownload?videoName=nosuchvideo");
        world.urlListener.urlWasInvoked("architectsdk://onPlayVoive?voiceName=nosuchvoice");
        // Unknown names give no event to wait for, so half a second of real time plus an idle of
        // the main looper gives any background work time to land.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(PermissionConstants.videoDir, "nosuchvideo.mp4").exists());
        assertFalse(new File(PermissionConstants.voiceDir, "nosuchvoice.mp3").exists());
        assertFalse(world.javascriptCalls.contains("Interface.onVideoDownloaded()"));
    }

    @Test
    public void testScreenButtonRunsVclick() {
        // Passes as long as tapping the test screen's button throws nothing.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        MuseumHost.tap(test.findViewById(R.id.button));
    }
}
