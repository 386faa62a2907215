/*
 * Shows a fixed-size popup listing activity rules. On construction it sizes the window, dims the
 * activity and requests the rules for the page type stored in CacheManager. It then fills a
 * vertical RecyclerView from the response on the UI thread. The given Context must be an Activity,
 * since it is cast for the window manager, the finishing check and runOnUiThread.
 */
package com.fenledor.activities.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.RuleRequest;
import com.base.dto.response.RuleResponse;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.adapter.RuleAdapter;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;
import com.utils.Dp2PxUtils;

public class RulePoppupwindow extends PopupWindow {
    private Context context;

    public RulePoppupwindow(Context context) {
        super(context);
        this.context = context;
        inttView();
    }

    private void inttView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_rule, null);
        FontManager.resetFontsViewGroup(contentView);
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width is the screen width minus 300 pixels (a 1080-pixel display gives 780), while the
        // height is 350dp converted to pixels, so it scales with screen density.
        int width = outMetrics.widthPixels - 300;
        setWidth(width);
        setHeight(Dp2PxUtils.dp2Pix(context, 350));
        setContentView(contentView);
        // Not focusable, so key events such as back go to the activity rather than to this popup.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        BackGroundAlphaUtil.backgroundAlpha(context, 0.6f);
        RecyclerView rv_rule = contentView.findViewById(R.id.rv_rule);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rule.setLayoutManager(linearLayoutManager);
        RuleRequest request=new RuleRequest();
        request.pageType=CacheManager.getTypePage(context);
        OkHttpUtil.actRule(context, request, new DtoCallback() {
            @Override
            public void onResponse(boolean success, DtoSerializable dto) {
                // Drops the response once the activity is finishing, so no views of a closing
                // screen are touched.
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is set only from a successful response's list; on failure
                        // nothing is shown and the list stays empty.
                        if (success){
                            RuleResponse response=dto.getSuccessData(RuleResponse.class);
                            RuleAdapter adapter=new RuleAdapter(context,response.list);
                            rv_rule.setAdapter(adapter);
                        }
                    }
                });

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the brightness that was lowered to 0.6 at construction.
                dismiss();
                BackGroundAlphaUtil.backgroundAlpha(context, 1.0f);
            }
        });
    }
}
