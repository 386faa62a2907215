/*
 * Binds BannerNavBean items into RecyclerView cells, each showing an image loaded by Glide from
 * navImgUrl and the navName text. Taps are reported by list index to a listener that may be set at
 * any time or never.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.BannerNavBean;
import com.bumptech.glide.Glide;
import com.fenledor.R;

import java.util.List;

public class BannerNavAdapter extends RecyclerView.Adapter<BannerNavAdapter.NavHolder> {
    public Context context;
    public List<BannerNavBean> list;
    public onClickTabListener onClickTabListener;

    public BannerNavAdapter(Context context, List<BannerNavBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than a crash.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void setOnClickTabListener(onClickTabListener onClickTabListener) {
        this.onClickTabListener = onClickTabListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NavHolder holder, int position) {
        // Glide loads asynchronously and replaces any earlier request on the same reused
        // ImageView.
        Glide.with(context).load(list.get(position).navImgUrl).into(holder.iv_nav);
        holder.tv_nav.setText(list.get(position).navName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (onClickTabListener != null) {
                    onClickTabListener.clickTab(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public NavHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item's layout params while
        // leaving RecyclerView to add the view itself.
        return new NavHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_nav,parent,false));
    }

    public class NavHolder extends RecyclerView.ViewHolder{
        public ImageView iv_nav;
        public TextView tv_nav;
        public NavHolder(@NonNull View itemView) {
            super(itemView);
            iv_nav = itemView.findViewById(R.id.iv_nav);
            tv_nav = itemView.findViewById(R.id.tv_nav);
        }
    }

    public interface onClickTabListener {
        void clickTab(int position);
    }
}
