/*
 * Gives short user alerts: a single vibration, a patterned vibration that can loop, and one
 * playback of a raw audio resource. Each call fetches the system vibrator or builds its own media
 * player, so no state is kept between calls apart from the public timing fields.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.veltevel.smartbus.R;

public class TipHelper {

        public static synchronized void vibrator(Context context) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }

        public static synchronized void play(Context context) {
            // A new player per call lets several playbacks overlap without sharing one instance.
            MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.ms);
            // Each call makes its own player, so it is released once the sound has played.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.start();
        }

        /**
         * Public and mutable, so changing it alters the length of every later single vibration.
         */
        public static long milliseconds = 300;

        public static long[] pattern = {30, 200, 50, 300}; // 停止 开启 停止 开启

        /**
         * 震动
         *
         * @param context
         * @param repeat  是否重复
         */
        public static void vibrator(Context context, boolean repeat) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Repeat index 0 restarts the pattern from its first entry until the vibration is
            // cancelled; -1 plays it once, about 580 ms in all (30+200+50+300).
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }

}
