/*
 * Live wallpaper engine that plays a video path stored in SPUtils under KEY_VIDEO_PATH. Each
 * engine reads the path when its surface is created. Visibility changes then start or pause that
 * same player until the surface is destroyed, which releases it.
 */
package com.pelnemex.main.page.wallpaper.detail;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.SPUtils;
import com.pelnemex.common.logger.Logger;

/**
 * Live wallpaper that plays the video file chosen last on the dynamic wallpaper detail page
 * (SP "video_wallpaper_path"), muted and in a loop while visible.
 */
public class VideoWallpaperService extends WallpaperService {

    public static final String KEY_VIDEO_PATH = "video_wallpaper_path";

    public static void setVideoPath(String path) {
        SPUtils.getInstance().put(KEY_VIDEO_PATH, path);
    }

    public static String getVideoPath() {
        // Returns an empty string when no path has been stored.
        return SPUtils.getInstance().getString(KEY_VIDEO_PATH, "");
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A fresh player is made for each surface and bound to it before prepare, so a path
            // saved later takes effect only when a new surface is created.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(getVideoPath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                Logger.e("VideoWallpaperService", "play failed: " + e.getMessage());
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
    }
}
