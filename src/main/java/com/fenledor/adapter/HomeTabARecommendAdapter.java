/*
 * Renders GoodsBean recommendations as cards with a Glide image, a title and a price whose decimal
 * part is resized by TextViewUtils.changTVsize with factor 0.6f. The price is padded to at least
 * two decimals before the span range is worked out. A tap on the card's root layout reports its
 * index to an optional listener.
 */
package com.fenledor.adapter;

import android.annotation.SuppressLint;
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
import com.fenledor.utils.FontManager;
import com.utils.TextViewUtils;

import java.util.List;

@SuppressLint("SetTextI18n")
public class HomeTabARecommendAdapter extends RecyclerView.Adapter<HomeTabARecommendAdapter.RecommendHolder> {
    public Context context;
    public List<GoodsBean> list;

    public onClickShopListener onClickShopListener;

    public HomeTabARecommendAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the cards to refresh.
     */
    public void setData(List<GoodsBean> list) {
        this.list = list;
    }

    public void setOnClickShopListener(onClickShopListener onClickShopListener) {
        this.onClickShopListener = onClickShopListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(list.get(position).imgUrl).into(holder.iv_recommend);
        holder.tv_name.setText(list.get(position).goodsTitle);
        // goodsPrice must be non-null, since contains is called on it directly.
        String price = list.get(position).goodsPrice;
        int startIndex;
        int lastIndex;
        // "12.5" becomes "12.50" with startIndex 2 and lastIndex 5; "12.345" is kept, with range 2
        // to 6.
        if (price.contains(".")) {
            // split takes a regular expression, so the dot is escaped to split on a literal point.
            String[] priceSplit = price.split("\\.");
            if (priceSplit[1].length() == 1) {
                price = list.get(position).goodsPrice + "0";
                priceSplit = price.split("\\.");
            }
            startIndex = priceSplit[0].length();
            lastIndex = price.length();
        } else {
            // A whole price "12" becomes "12.00", with range 2 to 5, so the decimal point and both
            // digits are resized.
            price = price + ".00";
            startIndex = price.split("\\.")[0].length();
            lastIndex = price.length();
        }
        // The range starts at the decimal point and runs to the end of the string.
        holder.tv_price.setText(TextViewUtils.changTVsize(price, startIndex, lastIndex, 0.6f));
        // The click is set on ll_root, not on itemView, so only taps inside that layout count.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickShopListener != null) {
                    onClickShopListener.goDetail(position);
                }
            }
        });


    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView iv_recommend;
        private final TextView tv_name;
        private final TextView tv_price;

        private final LinearLayout ll_root;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            iv_recommend = itemView.findViewById(R.id.iv_recommend);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Callback receiving the index in list of the tapped goods card.
     */
    public interface onClickShopListener {
        void goDetail(int position);
    }

}
