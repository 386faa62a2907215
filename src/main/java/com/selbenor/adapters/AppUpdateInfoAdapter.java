/*
 * Lists the app update notes, one text row per string of the list, each row inflated from
 * item_app_update_info.
 */
package com.selbenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledor.R;

import java.util.List;

/**
 * One row per line of the update notes.
 */
public class AppUpdateInfoAdapter extends RecyclerView.Adapter<AppUpdateInfoAdapter.InfoHolder> {
    /**
     * Held as given, not copied; after changing its contents the owner has to notify the adapter
     * itself.
     */
    private List<String> list;
    private Context context;

    public AppUpdateInfoAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView adds it itself.
        return new InfoHolder(LayoutInflater.from(context).inflate(R.layout.item_app_update_info, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        // Each row shows the note at its own position.
        holder.tv_info.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class InfoHolder extends RecyclerView.ViewHolder {
        private final TextView tv_info;

        public InfoHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused on every later bind.
            tv_info = itemView.findViewById(R.id.tv_info);
        }
    }
}
