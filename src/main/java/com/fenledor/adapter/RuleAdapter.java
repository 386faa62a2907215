/*
 * Lists rule entries in a RecyclerView, showing each RuleBean's title and content in an item_rule
 * row. RuleHolder finds the two text views once, when the row is created, and a null list yields
 * zero rows.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.dto.bean.RuleBean;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

import java.util.List;

public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleHolder> {
    private Context context;
    private List<RuleBean> list;

    public RuleAdapter(Context context , List<RuleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public void onBindViewHolder(RuleHolder holder, int position) {
        // Reads the public ruleTitle and ruleContent fields directly, once each for the bound
        // position.
        holder.tv_title.setText(list.get(position).ruleTitle);
        holder.tv_content.setText(list.get(position).ruleContent);

    }

    @Override public RuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root gets no layout params from the
        // RecyclerView at this point; the RecyclerView attaches the row later.
        return new RuleHolder(LayoutInflater.from(context).inflate(R.layout.item_rule,null));
    }


    public class RuleHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_content ;

        public RuleHolder(View itemView) {
            super(itemView);
            // Fonts are reset through FontManager before the two text views are looked up.
            FontManager.resetFontPlaceHolder(this);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
