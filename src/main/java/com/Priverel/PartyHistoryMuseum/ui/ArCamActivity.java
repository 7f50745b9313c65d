/*
 * Runs the camera AR scan screen. The AR world reports events by invoking URLs, and urlWasInvoked
 * turns each one into UI changes, resource downloads or audio playback. For a voice event, the
 * clip is looked up by name in the app-wide voice source list. A missing clip is downloaded into
 * the voice folder; a clip already on disk is played through MediaPlayerHelper while a shared
 * Timer moves the seek bar. Every bound button goes through click, which pauses, resumes, changes
 * volume or restarts scanning. onCreate must run before any click or world event because it
 * creates musicPlayer and audioManager, and onDestroy cancels the timer and releases the player.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.base.MyApplication;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.util.MediaPlayerHelper;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.view.RBeatLoadView;
import com.wikitude.architect.ArchitectView;
import com.wikitude.architect.StartupConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Supplies the settings that ArActivity asks for through overrides, and receives world callbacks
 * as the listener it returns from getUrlListener.
 */
public class ArCamActivity extends ArActivity implements ArchitectView.ArchitectUrlListener {

    private static String TAG = ArCamActivity.class.getName();

    @BindView(R.id.iv_sao_bg)
    ImageView ivSaoBg;
    @BindView(R.id.iv_switch)
    Switch ivSwitch;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.ll_tishi)
    LinearLayout llTishi;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ll_playMusic_bar)
    LinearLayout llPlayMusic;
    @BindView(R.id.btn_stop)
    ImageView btnStop;
    @BindView(R.id.loadView)
    RBeatLoadView loadView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.music_title)
    TextView musicTitle;
    @BindView(R.id.rl_buttom_bar)
    RelativeLayout rlButtomBar;
    /**
     * Created in onCreate and released in onDestroy; click and the seek-bar task read its player
     * field directly.
     */
    private MediaPlayerHelper musicPlayer;
    private AudioManager audioManager;

    /**
     * Time in epoch milliseconds of the last low-accuracy compass report acted on; it starts at
     * construction, so reports in the first 5 seconds are ignored.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Shared by every progress task that startSeekBarUpdates schedules.
     */
    private Timer timer = new Timer();

    /**
     * Opens the scan screen with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ArCamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets the prompt text and shows or hides the top bar and the scan frame together. visibility
     * takes a View constant such as VISIBLE or GONE.
     */
    private void showStatus(String text, int visibility) {
        tvTishi.setText(text);
        rlTopBar.setVisibility(visibility);
        ivSaoBg.setVisibility(visibility);
    }


    /**
     * Every listed view reaches here through the bindings. Tapping loadView while audio plays
     * pauses it and swaps in btnStop. Tapping btnStop while paused resumes playback and swaps
     * back. Each branch acts only in the state it can leave, so a repeated tap does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_help, R.id.iv_resao, R.id.loadView, R.id.iv_voice_dis, R.id.iv_voice_inc, R.id.iv_voice_close, R.id.btn_stop})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:  //帮助
                WebActivity.start(this, "http://connect.example/projects/home/cardplay/communication/help/help.html");
                break;
            case R.id.iv_resao: //重新扫描
                restartScan();
                break;

            case R.id.loadView:   //播放图片的点击开关
                if (musicPlayer.player.isPlaying()) {
                    loadView.setVisibility(View.GONE);
                    btnStop.setVisibility(View.VISIBLE);
                    musicPlayer.pause();
                }
                break;
            case R.id.btn_stop:
                if (!musicPlayer.player.isPlaying()) {
                    loadView.setVisibility(View.VISIBLE);
                    btnStop.setVisibility(View.GONE);
                    musicPlayer.resume();

                }
                break;
            case R.id.iv_voice_dis:  //减小音量
                // A flags value of 0 asks for no volume panel or sound; AudioManager chooses which
                // stream to adjust.
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
                break;
            case R.id.iv_voice_inc: //增大音量
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
                break;
            // Closing the player returns to scanning and brings back the bottom bar that the voice
            // case of urlWasInvoked hid.
            case R.id.iv_voice_close:
                restartScan();
                rlButtomBar.setVisibility(View.VISIBLE);
                break;


        }
    }


    /**
     * Returns to scanning: the inherited callWorldInit runs first, then the prompt and scan frame
     * reappear, the player bar shrinks horizontally to zero, and playback stops.
     */
    private void restartScan() {
        callWorldInit();
        showStatus("扫描中...", View.VISIBLE);
        llPlayMusic.animate().scaleX(0.0f).start();
        musicPlayer.stop();
    }

    // Updates the seek bar with the playback position every 50 ms
    private void startSeekBarUpdates() {
        // Each call adds another repeating task to the shared timer, starting at once; these tasks
        // run on the timer's thread until onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // A paused or stopped player leaves the bar where it is; the bar's max was set
                    // from getDuration, which is in the same milliseconds as getCurrentPosition.
                    if (musicPlayer.player != null && musicPlayer.player.isPlaying()) {
                        seekBar.setProgress(musicPlayer.player.getCurrentPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 50);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_ar_cam;
    }

    @Override
    public float getCullingDistance() {
        // Returns 50 * 1000 = 50000 as the culling distance given to the base class.
        return 50.0f * 1000;
    }

    @Override
    protected StartupConfiguration.CameraPosition getCameraPosition() {
        return StartupConfiguration.CameraPosition.DEFAULT;
    }

    @Override
    public ArchitectView.ArchitectUrlListener getUrlListener() {
        return this;
    }

    @Override
    public String getWorldUrl() {
        // The world location is the value stored in PermissionConstants.encodedData, passed on as
        // is.
        return PermissionConstants.encodedData;
    }

    @Override
    public int getArchitectViewId() {
        return R.id.architectView;
    }

    @Override
    public ArchitectView.SensorAccuracyChangeListener getSensorListener() {
        return new ArchitectView.SensorAccuracyChangeListener() {
            @Override
            public void onCompassAccuracyChanged(int accuracy) {
                // Acts only when accuracy falls below SENSOR_STATUS_ACCURACY_MEDIUM (for example
                // LOW or UNRELIABLE), the screen is not finishing, and more than 5000 ms have
                // passed since startTime. Its only effect is resetting startTime, which spaces
                // such reactions at least 5 seconds apart.
                if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM && !ArCamActivity.this.isFinishing() && System.currentTimeMillis() - ArCamActivity.this.startTime > 5 * 1000) {
                    ArCamActivity.this.startTime = System.currentTimeMillis();
                }
            }
        };
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {
        // The switch drives the camera torch through the inherited architectView; checked turns it
        // on.
        ivSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                architectView.setFlashEnabled(isChecked);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited helper requests camera access, and the answer arrives in
        // onRequestPermissionsResult.
        helper.requestPermissions(this, PermissionConstants.cameraPermission);
        // Both objects must exist before the first click or world URL, since those paths use them
        // without null checks.
        musicPlayer = new MediaPlayerHelper();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so no seek-bar task touches the player after it is
        // released.
        timer.cancel();
        musicPlayer.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array keeps the screen open; only a denial of the first permission shows
        // a short toast and closes the screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果请求被拒绝，那么通常grantResults数组为空
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "请允许打开摄像头", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The host of the invoked URL names the event, and the query carries the resource name. For
     * example, host onPlayVoive with voiceName=a plays voiceDir/a.mp3. The method returns true for
     * every host, and hosts that no case matches change nothing.
     */
    @Override
    public boolean urlWasInvoked(String uriString) {
        Uri invokedUri = Uri.parse(uriString);

        switch (invokedUri.getHost()) {
            case "onPlayStard":

                showStatus("识别成功", View.GONE);
                break;


            // Downloads videoDir/name.mp4 from the first video source whose name matches; with no
            // match, nothing happens. Unlike the voice case, it downloads even when the file
            // already exists.
            case "onVideoDownload":
                final String videoName = invokedUri.getQueryParameter("videoName");
                for (final BannerBean bannerBean : MyApplication.videoSourceData.getData()) {
                    if (bannerBean.getSourcename().equals(videoName)) {

                        new ResourceDownloadTask(PermissionConstants.videoDir, videoName + ".mp4").
                                execute("https://assets.example/" + bannerBean.getContent_file());
                        break;

                    }
                }
                break;

            // If the clip is not on disk, this case only starts its download and leaves the
            // switch; a later event must ask again to play it.
            case "onPlayVoive":
                String voiceName = invokedUri.getQueryParameter("voiceName");
                File file = new File(PermissionConstants.voiceDir, voiceName + ".mp3");
                if (!file.exists()) {
                    for (final BannerBean bannerBean : MyApplication.voiceSourceData.getData()) {
                        if (bannerBean.getSourcename().equals(voiceName)) {

                            new ResourceDownloadTask(PermissionConstants.voiceDir, voiceName + ".mp3").
                                    execute("https://assets.example/" + bannerBean.getContent_file());
                            break;
                        }
                    }
                    break;
                }
                // From here the file exists, so the prompt and scan frame hide and playback
                // starts.
                showStatus("识别成功", View.GONE);
                // Each entry before a match hides the title and a match shows it again, so the
                // title stays visible only when some entry matches.
                for (BannerBean bannerBean : MyApplication.voiceSourceData.getData()) {
                    if (bannerBean.getSourcename().equals(voiceName)) {
                        musicTitle.setText(bannerBean.getSourcedesc());
                        musicTitle.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        musicTitle.setVisibility(View.GONE);
                    }
                }
                rlButtomBar.setVisibility(View.GONE);
                llPlayMusic.setVisibility(View.VISIBLE);
                llPlayMusic.animate().scaleX(1.0f).start();
                musicPlayer.play(file.getAbsolutePath());
                // The duration is read right after play, so the bar's range fits this clip.
                seekBar.setMax(musicPlayer.player.getDuration());
                loadView.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                startSeekBarUpdates();

                break;
        }

        return true;
    }


    //下载视频等资源
    public class ResourceDownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Directory the file is written to; onPreExecute creates it if it is missing.
         */
        private String folder;
        /**
         * File name inside folder, which is the resource name plus .mp4 or .mp3.
         */
        private String fileName;

        public ResourceDownloadTask(String folder, String fileName) {
            this.folder = folder;
            this.fileName = fileName;
        }

        /**
         * Streams the URL into folder/fileName 1024 bytes at a time and publishes a percentage
         * after each chunk. getContentLength already connects, so the connect call after it has
         * nothing left to open.
         */
        private void download(String url) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int fileSize = conn.getContentLength();
            conn.connect();
            // The output file is created, or emptied, before any bytes arrive.
            FileOutputStream fos = new FileOutputStream(new File(folder, fileName));
            InputStream is = conn.getInputStream();
            byte[] buf = new byte[1024];
            long downloadSize = 0;
            int len = 0;
            // The loop ends when read returns -1 at the end of the stream.
            while ((len = is.read(buf)) > 0) {
                downloadSize += len;
                // Percent of the reported length. For example, 512000 of 2048000 bytes gives
                // 512000 * 100 / 2048000 = 25. The long product keeps large files from overflowing
                // int. A server that reports no length (-1) gets no percentage.
                if (fileSize > 0)
                    publishProgress((int) (downloadSize * 100 / fileSize));
                fos.write(buf, 0, len);
            }
            fos.close();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Only the first URL is used. The result is null once the file is whole.
                download(strings[0]);
            } catch (IOException e) {
                // A partial file would later pass for a whole one.
                new File(folder, fileName).delete();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            File file = new File(folder);
            // mkdir creates only the last directory level, so the parent of folder must already
            // exist.
            if (!file.exists())
                file.mkdir();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onDownloadProgress(values);
        }

        /**
         * Runs only after a null result; the inherited callVideoDownloaded runs after both video
         * and voice downloads, and then the prompt goes back to the recognizing text.
         */
        protected void onDownloadFinished(String s) {
            callVideoDownloaded();
            tvTishi.setText("识别中...");
        }

        protected void onDownloadProgress(Integer... progress) {
            super.onProgressUpdate(progress);
            // Shows the raw percentage number after the downloading prompt, with no percent sign.
            tvTishi.setText("正在下载资源:" + progress[0]);
        }

        @Override
        protected void onPostExecute(String o) {
            // A non-null result is the exception text; it is not shown, and a fixed failure prompt
            // appears instead.
            if (o == null)
                onDownloadFinished(o);
            else
                tvTishi.setText("资源下载失败，请重试");
        }
    }


}
