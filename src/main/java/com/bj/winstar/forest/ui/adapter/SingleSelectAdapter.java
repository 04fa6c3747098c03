package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Local_Map;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Rows of the local-map picker (MapFragment): one check box per map file, ticked while its layer is
 * shown. A tick or untick is handed to the listener with the map.
 */
public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ViewHolder> {

    private Context context;
    private List<Local_Map> maps;
    private OnReasonCheckedListener listener;

    public SingleSelectAdapter(Context context, List<Local_Map> maps) {
        this.context = context;
        this.maps = maps;
    }

    public void setOnItemClickListener(OnReasonCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_map, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Local_Map map = maps.get(position);
        // Cleared first, so setting the stored state of a reused row fires nothing.
        holder.cbMap.setOnCheckedChangeListener(null);
        holder.cbMap.setText(new File(map.getUrl()).getName());
        holder.cbMap.setChecked(map.getIsload());
        holder.cbMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    try {
                        listener.onItemChecked(buttonView, isChecked, map);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // listAll() gives null when the database is not open.
        return maps == null ? 0 : maps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbMap;

        ViewHolder(View itemView) {
            super(itemView);
            cbMap = (CheckBox) itemView.findViewById(R.id.cb_local_map);
        }
    }

    public interface OnReasonCheckedListener {
        void onItemChecked(View view, boolean isChecked, Local_Map map) throws UnsupportedEncodingException;
    }
}
