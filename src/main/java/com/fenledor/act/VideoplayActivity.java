/*
 * Plays one fixed video: onCreate inflates the layout, and initView hands the player view the
 * videoUrl field and a title, then starts playback at once.
 */
package com.fenledor.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledor.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoplayActivity extends AppCompatActivity {

    private String videoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    private JCVideoPlayerStandard playerStandard;

    /**
     * Needs setContentView to have run so the player view exists; playback begins without any user
     * action.
     */
    private void initView(){
        playerStandard = findViewById(R.id.playerstandard);
        playerStandard.setUp(videoUrl, 0,"追龙");
        playerStandard.startVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initView();
    }
}
