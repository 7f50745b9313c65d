/*
 * Shows a test layout and handles its button through vclick. Holds a service connection whose
 * callbacks are empty, and unbinds it in onDestroy when one has been set.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Priverel.PartyHistoryMuseum.R;

import java.io.File;

public class TestActivity extends AppCompatActivity {


    private EmptyServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService is called only when a connection object exists.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Public with a single View parameter, as a layout onClick handler requires. The button case
     * builds a File for an MP3 at the root of external storage.
     */
    public void vclick(View v){
        switch (v.getId()) {
            case R.id.button:
                File file = new File(Environment.getExternalStorageDirectory(), "voice_PHM_01.mp3");
                break;
        }
    }

    class EmptyServiceConnection implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }


}
