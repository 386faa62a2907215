/*
 * Shows tabs in a RecyclerView, each TabListBean as an image loaded by Glide from its path plus a
 * name label. onCreateViewHolder inflates item_tab into a TabHolder, which resets fonts and finds
 * the RoundedImageView and TextView. onBindViewHolder fills both views for the bound position.
 * Context and list are public fields, so other code can replace the data and must then notify the
 * adapter.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.home.TabListBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
    public Context context;
    public List<TabListBean> list;

    public TabAdapter(Context context, List<TabListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }
    @Override public void onBindViewHolder(TabHolder holder, int position) {
        // Glide loads the path asynchronously into iv_tab. A new load on the same view replaces
        // any earlier one, so a recycled row does not keep showing a previous tab's image.
        Glide.with(context).load(list.get(position).getPath()).into(holder.iv_tab);
        holder.tv_name.setText(list.get(position).getName());
    }

    @Override public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new TabHolder(view);
    }
    public class TabHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_tab;
        public TextView tv_name;

        public TabHolder(View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);

            iv_tab =  itemView.findViewById(R.id.iv_tab);
            tv_name =  itemView.findViewById(R.id.tv_name);
        }
    }
}
