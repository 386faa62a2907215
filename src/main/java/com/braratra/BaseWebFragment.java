/*
 * Base fragment for web screens that binds shared header views from an inflated layout and offers
 * a login gate. Subclasses call initHeaderView with their root view after inflation. The host
 * activity is stored only through setHostActivity and is separate from getActivity. The click and
 * Observer callbacks are empty hooks for subclasses to override.
 */
package com.braratra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;

import java.util.Observable;
import java.util.Observer;

public class BaseWebFragment extends Fragment implements View.OnClickListener, Observer {

    Activity hostActivity;
    protected View vheaderbox;
    protected TextView vbacktext;
    protected LinearLayout vbackbox;
    protected TextView vheadertext;
    protected TextView vheaderconfirm;
    protected View vheaderline;

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * A view missing from the layout leaves its field null. A view of the wrong type throws a
     * ClassCastException, which is caught and printed, and every field after it stays unset, so
     * subclasses should null-check these fields before use.
     */
    protected void initHeaderView(View view){
        if(view == null)
            return;

        try{
            vheaderbox = view.findViewById(R.id.vheader);
            vbacktext = (TextView)view.findViewById(R.id.vbacktext);
            vbackbox = (LinearLayout)view.findViewById(R.id.vbackbox);
            vheadertext = (TextView)view.findViewById(R.id.vheadertext);
            vheaderconfirm = (TextView)view.findViewById(R.id.vheaderconfirm);
            vheaderline = view.findViewById(R.id.vheaderline);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the user is not logged in, and in that case also shows a toast and opens
     * the login screen. If the fragment is detached, getActivity is null and only the flag is
     * returned.
     */
    public boolean isLoginThenForwardLoginPage(){
        boolean notLogin = CacheManager.me().isNotLogin();
        if(notLogin){
            Activity context = getActivity();
            if(context != null) {
                CommonUtils.toast(context, "请先登录");
                context.startActivity(new Intent(context, CommonUtils.getClassLoginActivity()));
            }
        }
        return notLogin;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void update(Observable observable, Object o) {

    }
}
