/*
 * Wraps a single MediaPlayer: play replaces any current player with a new looping one for the
 * given path, pause, resume and stop act on it only when it exists, and release frees it and
 * clears the field.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer封装
 */

public class MediaPlayerHelper {
    public MediaPlayer player;
    public int duration;

    //暂停
    public void pause(){
        if (player != null) {
            if(player.isPlaying())
                player.pause();
        }
    }

    //播放
    public void play(String path){
        //播放对象有资源，就释放。
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        //创建播放对象
        player = new MediaPlayer();
        player.setLooping(true);
        // prepare is synchronous, so duration (in milliseconds) is known before start; on
        // IOException the trace is printed and the new player stays assigned but never starts.
        try {
            //设置播放数据（路径）
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
            player.start();
        }catch (IOException e) {
            e.printStackTrace();
        }

    }

    //停止
    public void stop(){
        if(player != null) {
            if (player.isPlaying())
                player.stop();
        }
    }

    //暂停后继续播放
    public void resume(){
        if(player != null) {
            if (!(player.isPlaying()))
                player.start();
        }
    }

    //释放资源
    public void release(){
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
