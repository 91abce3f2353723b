/*
 * Lists device serial numbers in a RecyclerView, each row with a checkbox whose state is read from
 * the static checkedStates map keyed by row position. setItems replaces the list and rebuilds the
 * map with every row unchecked, while addItems gives each new position a false entry before
 * appending the rows. Binding uses the map for both the checkbox and the row's selected look, and
 * a tap passes the row view and its current position to the registered listener.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MachinesAllotAdapter extends RecyclerView.Adapter<MachinesAllotAdapter.MachinesAllotHolder> {
    private final Context context;
    private List<String> items = new ArrayList<>();
    private List<String> pendingItems;
    /**
     * Static, so every adapter instance shares one map; each shown position needs an entry,
     * because onBindViewHolder unboxes get(position) into setChecked.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    private OnItemClickListener onItemClickListener;

    public MachinesAllotAdapter(Context context) {
        this.context = context;
        // The list is still empty here, so this leaves an empty map.
        resetChecked();
    }

    //重置选中状态
    public void resetChecked() {
        // A null list leaves the previous map in place.
        if (items != null) {
            checkedStates = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, false);
            }
        }
    }

    //添加设备时，新增设备设置为未选中状态
    public void markPendingItems() {
        if (pendingItems != null) {
            for (int j = 0; j < pendingItems.size(); j++) {
                // Runs before items.addAll, so items.size() is still the old count: with 3 rows
                // and 2 pending, keys 3 and 4 are set to false.
                checkedStates.put(items.size() + j, false);
            }
        }
    }

    @Override
    public MachinesAllotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_machines_allot, parent, false);
        return new MachinesAllotHolder(v);
    }

    @Override
    public void onBindViewHolder(final MachinesAllotHolder holder, final int position) {
        if (items != null) {
            holder.tvSnNumber.setText("SN号: " + items.get(position));
            holder.cb.setChecked(checkedStates.get(position));
            holder.llItemview.setSelected(checkedStates.get(position));
            // The click handler is attached only when a listener was set before this bind.
            if (onItemClickListener != null) {
                holder.llItemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition rather than position reports where the row sits at
                        // tap time.
                        onItemClickListener.onItemClick(holder.llItemview, holder.getAdapterPosition());
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<String> items) {
        // The list is assigned before resetChecked so the map is sized to the new rows.
        this.items = items;
        resetChecked();
        notifyDataSetChanged();
    }

    public void addItems(List<String> addItems) {
        this.pendingItems = addItems;
        if (addItems != null) {
            markPendingItems();
            items.addAll(addItems);
        }
        notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    class MachinesAllotHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_sn_number)
        TextView tvSnNumber;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.ll_itemview)
        LinearLayout llItemview;

        public MachinesAllotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
