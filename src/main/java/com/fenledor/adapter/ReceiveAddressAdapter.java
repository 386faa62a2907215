/*
 * Shows saved receiving addresses in a RecyclerView, one row per ReceiveAddressBean, and sends row
 * taps to a single listener. onCreateViewHolder inflates item_receive_address, and
 * ReceiveAddressHolder looks up the row's views once. onBindViewHolder then fills the name, phone
 * and joined address. It also sets the default badge, selection icon, operation layout and
 * divider, and attaches the click handlers. The adapter keeps the list reference it was given, so
 * callers that change that list must notify the adapter. No tap reaches the listener until
 * setOnClickItemListener has been called.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.ReceiveAddressBean;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

import java.util.List;

public class ReceiveAddressAdapter extends RecyclerView.Adapter<ReceiveAddressAdapter.ReceiveAddressHolder> {
    private Context context;
    private List<ReceiveAddressBean> list;
    /**
     * Receives row actions. It stays null until setOnClickItemListener runs, and every click
     * handler checks for null, so taps are ignored in that state.
     */
    public ReceiveAddressAdapter.onClickItemListener onClickItemListener;


    public ReceiveAddressAdapter(Context context , List<ReceiveAddressBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    @Override public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnClickItemListener(ReceiveAddressAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override public void onBindViewHolder(ReceiveAddressHolder holder, int position) {
        ReceiveAddressBean receiveAddressBean = list.get(position);
        holder.tv_receive_name.setText(receiveAddressBean.getAddrName());
        holder.tv_receive_phone.setText(receiveAddressBean.getAddrMobile());
        // Province, city, district and detail are joined with no separator, so parts "A", "B", "C"
        // and "12 Road" show as "ABC12 Road".
        holder.tv_address.setText(receiveAddressBean.getAddrProvName()+receiveAddressBean.getAddrCityName()+receiveAddressBean.getAddrDistName()+receiveAddressBean.getAddrDetail());
        // The default badge shows only when isDefault is exactly the string "1"; any other value
        // hides it.
        if(receiveAddressBean.getIsDefault().equals("1")){
            holder.tv_status_text.setVisibility(View.VISIBLE);
        }else{
            holder.tv_status_text.setVisibility(View.GONE);
        }
        // Rows whose bean reports isComplete hide the operation layout, while other rows show it.
        if(receiveAddressBean.isComplete()){
            holder.ll_opertion.setVisibility(View.GONE);
        }else{
            holder.ll_opertion.setVisibility(View.VISIBLE);
        }
        //选中
        if(receiveAddressBean.getIsDefault().equals("1")){
            // The selection icon follows the same isDefault flag as the badge: the red selected
            // drawable for "1", the unselected drawable otherwise.
            holder.iv_seleted.setBackground(context.getResources().getDrawable(R.drawable.icon_red_selected));
        }else{
            holder.iv_seleted.setBackground(context.getResources().getDrawable(R.drawable.icon_unselected));
        }
        // Only the last row hides its divider. With 3 addresses, position 2 hides it and positions
        // 0 and 1 show it. Recycled rows need both branches to set visibility explicitly.
        if(position == list.size()-1){
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // The four handlers pass the bound position to the listener: edit, select, delete and a
        // tap on the whole row call edit, selected, delete and clickItem.
        holder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.edit(position);
                }
            }
        });
        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.selected(position);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.delete(position);
                }
            }
        });

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.clickItem(position);
                }
            }
        });
    }

    @Override public ReceiveAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_receive_address, parent, false);

        return new ReceiveAddressHolder(view);
    }

    /**
     * Caches the row's views so binding does not repeat findViewById. Fonts are reset through
     * FontManager before the lookups.
     */
    public class ReceiveAddressHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_root, ll_edit, ll_opertion, ll_select;
        public TextView  tv_receive_name, tv_receive_phone,tv_address, tv_status_text;
        public ImageView iv_seleted;
        public TextView tv_delete;
        public View view_line;

        public ReceiveAddressHolder(View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);

            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            tv_receive_name = itemView.findViewById(R.id.tv_receive_name);
            tv_receive_phone = itemView.findViewById(R.id.tv_receive_phone);
            tv_status_text = itemView.findViewById(R.id.tv_status_text);
            tv_address = itemView.findViewById(R.id.tv_address);

            ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_opertion = itemView.findViewById(R.id.ll_opertion);

            ll_select = itemView.findViewById(R.id.ll_select);
            iv_seleted = itemView.findViewById(R.id.iv_seleted);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            view_line = itemView.findViewById(R.id.view_line);

        }
    }

    /**
     * Callback for the four row actions. Each call receives the position the row had when it was
     * bound.
     */
    public interface onClickItemListener {
        void clickItem(int position);
        void edit(int position);

        void selected(int position);

        void delete(int position);
    }
}
