/*
 * Edits a growing list of SN strings, one item_zbj row with a text field per entry, backed
 * directly by the list passed in. Typing in a row writes its text back into that list through a
 * TextWatcher, the delete icon removes an entry, and addItem appends a blank one. getSnList
 * returns that same list, so the caller reads the edited values from it.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.view.ClearEditText;

import java.util.List;

public class ApplyZbjAdapter extends RecyclerView.Adapter<ApplyZbjAdapter.ZbjHolder> {
    private final Context context;
    /**
     * Shared with the caller: every edit, removal and addition changes this list, and its size is
     * the row count.
     */
    private final List<String> snList;
    private ZbjHolder lastHolder;

    public ApplyZbjAdapter(Context context, List<String> snList) {
        this.context = context;
        this.snList = snList;
    }

    @NonNull
    @Override
    public ZbjHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_zbj, parent, false);
        return new ZbjHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ZbjHolder holder, final int position) {
        // The first row gets no delete icon, so its entry cannot be removed by a tap.
        if (position == 0) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        lastHolder = holder;
        holder.etSnNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getPosition gives the holder's current place in the adapter, so the text lands
                // in the entry the row shows now.
                snList.set(holder.getPosition(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the stored text fires the watcher above, which writes the same value back into
        // the list.
        holder.etSnNumber.setText(snList.get(position));

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(position);

            }
        });
    }

    /**
     * Removes the entry, then announces the removal and, when rows followed it, a refresh of those
     * rows so they rebind with their new positions. For example, with 4 entries removeItem(1)
     * leaves 3 and refreshes rows 1 and 2.
     */
    public void removeItem(int position){
        snList.remove(position);
        notifyItemRemoved(position);
        if (position!=snList.size()){
            notifyItemRangeChanged(position, snList.size() - position);
        }
    }
    /**
     * Always appends an empty entry at the end, announced as an inserted row; position only sets
     * where a refresh of the rows before it starts. For example, with 2 entries, addItem(2) leaves
     * size 3 and inserts row 2, refreshing none.
     */
    public void addItem(int position){
        snList.add("");
        notifyItemInserted(snList.size() - 1);
        if (position < snList.size() - 1){
            notifyItemRangeChanged(position, snList.size() - 1 - position);
        }
    }

    @Override
    public int getItemCount() {
        return snList.size();
    }

    public List<String> getSnList() {
        return snList;
    }

    class ZbjHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name2)
        TextView tvName2;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.et_sn_number)
        ClearEditText etSnNumber;

        public ZbjHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
