/*
 * Shows a list of goods, each row with a Glide-loaded image, a title and a buy button, and reports
 * taps to an optional onclickItemShopListener by position. The list can be swapped with setData,
 * and a null list yields zero rows.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.GoodsBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;

import java.util.List;

/**
 * The item views live on each holder, and onBindViewHolder writes to the holder it is given.
 */
public class NineBuyAdapter extends RecyclerView.Adapter<NineBuyAdapter.NineBuyHolder> {

    public List<GoodsBean> list;
    public Context context;

    public NineBuyAdapter(Context context,List<GoodsBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    /**
     * Replaces only the list reference; rows change only after the caller notifies the adapter.
     */
    public void setData(List<GoodsBean> list){
        this.list =list;
    }

    @Override
    public NineBuyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NineBuyHolder(LayoutInflater.from(context).inflate(R.layout.iten_nine_buy, parent, false));
    }

    /**
     * Optional; while it is null, both kinds of tap are ignored.
     */
    public onclickItemShopListener onclickItemShopListener;

    public void setOnclickItemShopListener(onclickItemShopListener onclickItemShopListener) {
        this.onclickItemShopListener = onclickItemShopListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NineBuyHolder holder, int position) {
        Glide.with(context).load(list.get(position).imgUrl).into(holder.iv_shop);
        holder.tv_shop_name.setText(list.get(position).goodsTitle);
        // Both handlers report the position captured at bind time: the buy button calls buy and
        // the whole row calls goDetail.
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickItemShopListener != null){
                    onclickItemShopListener.buy(position);
                }
            }
        });

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclickItemShopListener != null){
                    onclickItemShopListener.goDetail(position);
                }
            }
        });
    }

    /**
     * @desc 点击商城item的回调
     */
    public interface onclickItemShopListener {
        /**
         * Receives the row position when the buy button is tapped.
         */
        void buy(int position);
        /**
         * Receives the row position when the row itself, rather than its buy button, is tapped.
         */
        void goDetail(int position);
    }

    public class NineBuyHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_root;
        private RoundedImageView iv_shop;
        private TextView tv_shop_name;
        private TextView tv_buy;

        /**
         * Looks up the row views once per holder, so each bind only sets their contents.
         */
        public NineBuyHolder(@NonNull View itemView) {
            super(itemView);
            ll_root =(LinearLayout) itemView.findViewById(R.id.ll_root);
            iv_shop = (RoundedImageView) itemView.findViewById(R.id.iv_shop);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
        }
    }
}
