/*
 * Plays the video whose address comes in the "url" extra, in a VideoView with a media controller,
 * starting right away and showing a toast when playback finishes. The videoView field is filled by
 * the ButterKnife @Bind binding, and initData needs it bound before it runs.
 */
package com.dm0858.bianmin.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.base.BasePresenter;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the video address.
     */
    public static final String URL = "url";
    @Bind(R.id.videoView1)
    VideoView videoView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen creates no presenter.
        return null;
    }

    @Override
    public void initData() {
        //获取视频播放文件的路径
        String url = getIntent().getStringExtra(URL);

        videoView.setVisibility(View.VISIBLE);

        //设置视频控制器
        videoView.setMediaController(new MediaController(this));

        //加载网络视频地址
        videoView.setVideoURI(Uri.parse(url));

        //直接播放
        videoView.start();
        // Registered after start(), so it fires when the current video reaches its end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(VideoPlayActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

}
