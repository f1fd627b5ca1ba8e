/*
 * Registers a fake media file with ShadowMediaPlayer and passes its path to VideoWallpaperService.
 * It then creates an engine, hands it a surface and expects the engine to be playing.
 * MediaInfo(1000, 0) gives the source a duration of 1000 ms and no preparation delay.
 */
package com.pelnemex.main.page.wallpaper.detail;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoWallpaperServiceTest {

    @Test
    public void liveWallpaperPlaysTheChosenVideoFile() {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/Wallpaper/waves.mp4";
        // The media info is registered under exactly the path later given to setVideoPath, so the
        // shadow player recognises that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoWallpaperService.setVideoPath(path);

        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The test calls onSurfaceCreated itself with a SurfaceView's holder, which is the point
        // at which it expects playback to start.
        engine.onSurfaceCreated(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());

        assertTrue(((VideoWallpaperService.VideoEngine) engine).isPlaying());
    }
}
