/*
 * Shows progress while a resource package named by a BannerBean is fetched and unpacked. start
 * puts the banner in the launch Intent, and onCreate reads it back and starts a background
 * download of its content file to externalDataDir as folderName.zip. When the download succeeds,
 * the zip goes to UnzipTask along with this activity, the info text and the banner. The progress
 * bar and number text follow the download percentage, and the cancel text closes the screen and
 * cancels both tasks.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.util.UnzipTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadActivity extends AppCompatActivity implements View.OnClickListener {

    public static String VALUE_FINISH = "finish";
    public static String VALUE_UPDATE = "update";
    public static int MODE_FINISH = 0;
    public static int MODE_UPDATE = 1;
    public static String EXTRA_JUMP_MODE = "jumpMode";
    /**
     * Intent extra key for the banner; start writes it and onCreate reads it with
     * getSerializableExtra.
     */
    private static String EXTRA_BANNER = "res";
    @BindView(R.id.tv_loading_info)
    TextView tvLoadingInfo;
    @BindView(R.id.tv_loading_num)
    TextView tvLoadingNum;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.im_loading_cancle)
    TextView imLoadingCancle;
    /**
     * Set in onCreate, before any click can arrive, so onClick cancels it directly.
     */
    private AsyncTask<String, Integer, String> downloadTask;
    /**
     * Stays null until a download succeeds, which is why onClick checks it.
     */
    private UnzipTask unzipTask;
    private BannerBean banner;

    private void initCancelButton() {
        imLoadingCancle.setOnClickListener(this);
    }

    public static void start(Context context, BannerBean content) {
        Intent intent = new Intent(context, LoadActivity.class);
        intent.putExtra(EXTRA_BANNER, content);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_loading_cancle:
                finish();
                // cancel(true) interrupts the download thread; a cancelled task gets onCancelled
                // instead of onPostExecute, so unpacking never starts afterwards.
                downloadTask.cancel(true);
                if (unzipTask != null)
                    unzipTask.cancel(true);
                break;

            default:
                break;
        }
    }

    private class ResourceDownloadTask extends AsyncTask<String, Integer, String> {

        private void download(String url) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int fileSize = conn.getContentLength();
            conn.connect();
            // Every download writes to the same path, so a new zip replaces an earlier one.
            FileOutputStream fos = new FileOutputStream(new File(PermissionConstants.externalDataDir, PermissionConstants.folderName + ".zip"));
            InputStream is = conn.getInputStream();
            byte[] buf = new byte[1024];
            long downloadSize = 0;
            int len = 0;
            while ((len = is.read(buf)) > 0) {
                downloadSize += len;
                // For example, 3072 of 10240 bytes gives 3072 * 100 / 10240 = 30, which is shown
                // as "30%". A server that reports no length (-1) gets no percentage.
                if (fileSize > 0)
                    publishProgress((int) (downloadSize * 100 / fileSize));
                fos.write(buf, 0, len);
            }
            fos.close();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                download(strings[0]);
            } catch (Exception e) {
                // The error is the result, so that no missing or partial zip is unpacked.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onDownloadProgress(values);
        }

        @Override
        protected void onCancelled() {
        }

        protected void onDownloadFinished(String s) {
            // s is the doInBackground result, null after a whole download, so the number text is
            // cleared.
            tvLoadingNum.setText(s);
            tvLoadingInfo.setText("正在解压资源文件");
            // The zip path is built from the same folder and name the download wrote to, and the
            // zip unpacks into that same folder.
            unzipTask = new UnzipTask(PermissionConstants.externalDataDir + "/" + PermissionConstants.folderName + ".zip", PermissionConstants.externalDataDir, LoadActivity.this, tvLoadingInfo, banner);
            unzipTask.execute();
        }

        protected void onDownloadProgress(Integer... progress) {
            progressBar.setProgress(progress[0]);
            tvLoadingNum.setText(progress[0] + "%");

        }

        @Override
        protected void onPostExecute(String o) {
            if (o == null)
                onDownloadFinished(o);
            else
                tvLoadingInfo.setText("下载失败，请重试");


        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        // Binding must follow setContentView, and initCancelButton needs the bound cancel text.
        ButterKnife.bind(this);
        banner = (BannerBean) getIntent().getSerializableExtra(EXTRA_BANNER);
        initCancelButton();
        // Requires the banner extra from start; the URL is the fixed host plus the banner's
        // content_file path.
        downloadTask = new ResourceDownloadTask().execute("https://assets.example/" + banner.getContent_file());
    }
}
