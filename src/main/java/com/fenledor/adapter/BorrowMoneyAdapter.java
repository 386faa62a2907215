/*
 * Shows ProductListbean entries as loan product cards: a Glide-loaded logo, the product name, the
 * yearly rate, a quota range and a repayment term range. Each holder runs
 * FontManager.resetFontPlaceHolder when it is created, and a tap on a card passes its index to an
 * optional listener.
 */
package com.fenledor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.ProductListbean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;

import java.util.List;

/**
 * Suppresses the lint warning about building displayed text by concatenation in setText.
 */
@SuppressLint("SetTextI18n")
public class BorrowMoneyAdapter extends RecyclerView.Adapter<BorrowMoneyAdapter.BorrowMoneyHolder> {
    private Context context;
    private List<ProductListbean> list;
    public onClickProductItemListener onClickProductItemListener;

    public BorrowMoneyAdapter(Context context, List<ProductListbean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void setOnClickProductItemListener(onClickProductItemListener onClickProductItemListener) {
        this.onClickProductItemListener = onClickProductItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BorrowMoneyHolder holder, @SuppressLint("RecyclerView") int position) {
        ProductListbean productListbean = list.get(position);
        Glide.with(context).load(productListbean.getLogoUrl()).into(holder.iv_product);
        holder.tv_product_name.setText(productListbean.getProdName());
        // TextUtils.isEmpty covers both null and empty, and either one shows "-"; a rate of "12.5"
        // shows "12.5%".
        if (!TextUtils.isEmpty(productListbean.getYearRate())) {
            holder.tv_rate.setText(productListbean.getYearRate() + "%");
        } else {
            holder.tv_rate.setText("-");
        }
        // The quota bounds each go through dataFormatPoint and are joined with a tilde, as
        // "min~max".
        holder.tv_ed.setText(String.format("%s~%s", CommonUtils.dataFormatPoint(productListbean.getLoanQuotaMin()), CommonUtils.dataFormatPoint(productListbean.getLoanQuotaMax())));
        // The term bounds use the same formatter but are joined with a hyphen instead.
        holder.tv_time.setText(CommonUtils.dataFormatPoint(productListbean.getRepayDealineMin()) + "-" + CommonUtils.dataFormatPoint(productListbean.getRepayDealineMax()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setOnClickProductItemListener has been called with a
                // listener.
                if (onClickProductItemListener != null) {
                    onClickProductItemListener.clickProduct(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public BorrowMoneyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent, not attached, so RecyclerView controls adding the view.
        return new BorrowMoneyHolder(LayoutInflater.from(context).inflate(R.layout.item_borrow_money, parent, false));
    }

    /**
     * Callback receiving the index in list of the tapped card.
     */
    public interface onClickProductItemListener {
        void clickProduct(int position);
    }

    public class BorrowMoneyHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView iv_product;
        private final TextView tv_product_name;
        private final TextView tv_product_type;
        private final TextView tv_product_desc;
        private final TextView tv_rate;
        private final TextView tv_ed;
        private final TextView tv_time;

        public BorrowMoneyHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            iv_product = itemView.findViewById(R.id.iv_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_type = itemView.findViewById(R.id.tv_product_type);
            tv_product_desc = itemView.findViewById(R.id.tv_product_desc);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_ed = itemView.findViewById(R.id.tv_ed);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
