/*
 * Draws page indicator dots, one cell per DotBean, with a red background when isSelected is true
 * and a gray one otherwise.
 */
package com.fenledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledor.R;
import com.fenledor.bean.DotBean;

import java.util.List;

public class DotAdapter extends RecyclerView.Adapter<DotAdapter.DotHolder> {
    private Context context;
    public List<DotBean> list;

    public DotAdapter(List<DotBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so list must be non-null before the RecyclerView asks for a
        // count.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        // Selection is read on each bind, so after changing isSelected the caller must notify the
        // adapter for the dot to redraw.
        if (list.get(position).isSelected) {
            holder.tv_dot.setBackground(context.getResources().getDrawable(R.drawable.dot_red));
        } else {
            holder.tv_dot.setBackground(context.getResources().getDrawable(R.drawable.dot_gray));
        }
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DotHolder(LayoutInflater.from(context).inflate(R.layout.item_dot, null));
    }

    public class DotHolder extends RecyclerView.ViewHolder {
        private final TextView tv_dot;

        public DotHolder(@NonNull View itemView) {
            super(itemView);
            tv_dot = itemView.findViewById(R.id.tv_dot);
        }
    }
}
