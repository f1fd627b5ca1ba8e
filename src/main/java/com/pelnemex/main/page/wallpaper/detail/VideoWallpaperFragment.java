/*
 * A single pager page that builds its view in code: a full-size VideoView inside a FrameLayout,
 * pointed at the URL of the wallpaper chosen by the two arguments. Playback runs from onResume to
 * onPause, and the prepared listener makes each prepared player loop silently. Taps are not passed
 * to a callback; they go out as a TextItem on the default EventBus for whatever page subscribes.
 */
package com.pelnemex.main.page.wallpaper.detail;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.main.model.TextItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the video wallpaper pager: plays the wallpaper at "position_key" of
 * "wallpaper_list_key" muted and in a loop while the page is resumed; a tap hides or shows the
 * detail page's buttons.
 */
public class VideoWallpaperFragment extends Fragment {

    private VideoView videoView;

    /**
     * The list is copied into a new ArrayList so it can go into the Bundle as Serializable
     * whatever List type the caller passes; each page carries the whole list plus its own index.
     */
    public static VideoWallpaperFragment newInstance(List<Wallpaper> wallpapers, int position) {
        VideoWallpaperFragment fragment = new VideoWallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallpaper_list_key", new ArrayList<>(wallpapers));
        bundle.putInt("position_key", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Wallpaper> wallpapers = (List<Wallpaper>) requireArguments().getSerializable("wallpaper_list_key");
        // Requires the arguments set by newInstance; an index outside the list throws here.
        Wallpaper wallpaper = wallpapers.get(requireArguments().getInt("position_key"));
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(wallpaper.getWallpaper_url()));
        // Looping and muting are applied to each prepared player, so they hold again whenever the
        // VideoView prepares its source.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TextItem("CHANG_WALLPAPER_VISIBLE_NOTIFICATION"));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the fragment lifecycle, so a page that is not resumed does not play.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * Checks for null so it can be called before onCreateView has created the VideoView.
     */
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }
}
