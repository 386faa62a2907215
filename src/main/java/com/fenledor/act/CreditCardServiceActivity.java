/*
 * Static credit card service page: it sets the title, closes when the back box is tapped, loads
 * the app logo into a rounded image with Glide, and opens a fixed download link in whatever app
 * handles ACTION_VIEW.
 */
package com.fenledor.act;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;
import com.fenledor.utils.FontManager;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class CreditCardServiceActivity extends BaseActivity {

    private void initView(){
        View backLayout = findViewById(R.id.vbackbox);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleInfo = (TextView) findViewById(R.id.vheadertext);
        titleInfo.setText("信用卡服务");
        findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the viewer can throw, for example when no app handles the link. The
                // exception is caught and only printed, so the tap then has no visible effect.
                try {
                    String url = "https://imtt.dd.qq.com/sjy.10001/16891/apk/589AACF423E700390BD2D1A22BD9E35A.apk?fsname=com.xiachufang_8.1.8_706.apk&csr=3554";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RoundedImageView iv_ryf = (RoundedImageView) findViewById(R.id.iv_ryf);
        // Glide loads the bundled drawable into the rounded view asynchronously rather than on
        // this call.
        Glide.with(this).load(R.drawable.icon_app_logo).into(iv_ryf);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this).color(Color.WHITE).light(true).applyStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before resetFonts and initView, which work on its views.
        setContentView(R.layout.activity_credit_card_service);
        FontManager.resetFonts(this);
        initView();
    }
}
