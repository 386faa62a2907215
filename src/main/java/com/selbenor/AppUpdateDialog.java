/*
 * Shows a dialog that lists update notes in a vertical RecyclerView, with an update button and,
 * for optional updates, a close icon. The constructor stores its arguments and calls init, which
 * sets the layout and wires the views. Tapping the update text calls the registered
 * clickItemUpdateListener. While a download is reported, the caller calls setProgress, which swaps
 * the button for a progress row.
 */
package com.selbenor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbenor.adapters.AppUpdateInfoAdapter;
import com.fenledor.R;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateDialog extends Dialog{
    /**
     * Replaced by the constructor argument, which init passes to the adapter.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private TextView tv_up;
    /**
     * When true the close icon is hidden, so the dialog cannot be closed through that icon.
     */
    private Boolean update;
    private String url;
    public interface clickItemUpdateListener{
        void update();
    }
    private AppUpdateInfoAdapter adapter;
    private LinearLayout ll_pb;
    private ProgressBar progressBar;
    private TextView tv_pb;
    public clickItemUpdateListener clickItemUpdateListener;

    public AppUpdateDialog(Context context, boolean update, List<String> list, String url) {
        super(context);
        this.context = context;
        this.update = update;
        this.list = list;
        this.url = url;
        init();
    }
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_up = (TextView) findViewById(R.id.tv_up);
        ImageView iv_close = (ImageView)findViewById(R.id.iv_close);
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if(clickItemUpdateListener != null){
                    clickItemUpdateListener.update();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_pb = (LinearLayout)findViewById(R.id.ll_pb);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        tv_pb = (TextView)findViewById(R.id.tv_pb);
        if (update){
            iv_close.setVisibility(View.GONE);
        }else {
            iv_close.setVisibility(View.VISIBLE);
        }
        adapter = new AppUpdateInfoAdapter(list,context);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
    }

    public void setClickItemUpdateListener(AppUpdateDialog.clickItemUpdateListener clickItemUpdateListener) {
        this.clickItemUpdateListener = clickItemUpdateListener;
    }

    /**
     * Expects max above zero, with both values in the same unit; for example max 2048 and progress
     * 512 set the bar to 512 of 2048 and the text to 25%.
     */
    public void setProgress(long max, long progress){
        // Hiding tv_up also removes the only view that calls the update listener, so it cannot be
        // tapped again while progress is shown.
        ll_pb.setVisibility(View.VISIBLE);
        tv_up.setVisibility(View.GONE);
        progressBar.setMax(new Long(max).intValue());
        progressBar.setProgress((int)progress);

        // The product is computed in long so progress * 100 does not overflow int for large sizes;
        // the division truncates, e.g. 1023 of 2048 gives 102300 / 2048 = 49%.
        int percent = (int) (progress * 100 / max);
        tv_pb.setText(percent + "%");
    }
}
