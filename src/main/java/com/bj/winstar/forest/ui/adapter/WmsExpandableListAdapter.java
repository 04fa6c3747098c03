/*
 * Backs an ExpandableListView of map layer groups. Each group row shows the group's name and layer
 * count, and each child row is a check box tied to one layer's visible flag. The adapter keeps the
 * list it is given and reads group and child beans from it on every call, so changes to those
 * beans appear on the next redraw. Toggling a check box writes 1 or 0 into the bean's visible
 * flag, then passes that bean to the listener set through setOnItemChildClickListener. setGroups
 * swaps in a whole new list and redraws.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.OtherBean;

import java.util.ArrayList;
import java.util.List;

public class WmsExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Never null: both the constructor and setGroups replace null with an empty list.
     */
    private List<OtherBean.WmsListBean> groups;
    private Context context;
    private OnWmsCheckedListener checkedListener;

    public WmsExpandableListAdapter(List<OtherBean.WmsListBean> groups, Context context) {
        if (groups == null) this.groups = new ArrayList<>();
        else
            this.groups = groups;
        this.context = context;

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children, so the list view never asks for
        // child rows of that group.
        return groups.get(groupPosition).getWmsList() == null ? 0 : groups.get(groupPosition).getWmsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);

    }

    public OtherBean.WmsListBean getGroupBean(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    public OtherBean.WmsBean getChildBean(int groupPosition, int childPosition) {
        // Positions must fall within getChildrenCount for the group; a group with a null child
        // list has no child positions to ask for.
        return groups.get(groupPosition).getWmsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so group 2 gets id 2, and child 0 of every group gets
        // id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A row view is inflated, and its holder stored in the tag, only when convertView is null;
        // a reused row gets its holder back from the tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_wms_group, null);
            groupViewHolder.groupNameView = convertView.findViewById(R.id.tv_group_name);
            groupViewHolder.childCountView = convertView.findViewById(R.id.tv_child_num);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.groupNameView.setText(groups.get(groupPosition).getGroupName());
        // The count text follows getChildrenCount: a null list shows "0", and a list of 3 layers
        // shows "3".
        groupViewHolder.childCountView.setText(groups.get(groupPosition).getWmsList() != null ? groups.get(groupPosition).getWmsList().size() + "" : "0");
        return convertView;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_wms_list, null);
            holder.checkBox = convertView.findViewById(R.id.cb_wms);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(groups.get(groupPosition).getWmsList().get(childPosition).getShowName());
        // The reused row's listener is cleared first, so setChecked does not switch the previous row's layer.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A visible value of 1 checks the box; any other value, 0 included, leaves it unchecked.
        holder.checkBox.setChecked(groups.get(groupPosition).getWmsList().get(childPosition).getVisible() == 1);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is looked up again when the box changes, through the final positions
                // this row was bound with, rather than captured at bind time.
                final OtherBean.WmsBean bean = groups.get(groupPosition).getWmsList().get(childPosition);
                bean.setVisible(isChecked ? 1 : 0);
                // With no listener set, only the bean's flag changes.
                if (checkedListener != null)
                    checkedListener.onChildChecked(bean);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroups(@Nullable List<OtherBean.WmsListBean> groups) {
        if (groups == null)
            this.groups = new ArrayList<>();
        else
            this.groups = groups;
        // Makes the list rebuild every row from the new data.
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnWmsCheckedListener onItemChildClickListener) {
        // Only one listener is kept: a later call replaces the earlier one, and null stops the
        // callbacks.
        checkedListener = onItemChildClickListener;
    }

    public interface OnWmsCheckedListener {
        /**
         * Called after the bean's visible flag has already been set to match the check box.
         */
        void onChildChecked(OtherBean.WmsBean wmsBean);
    }

    private class GroupViewHolder {
        TextView groupNameView;
        TextView childCountView;
    }

    private class ChildViewHolder {
        CheckBox checkBox;
    }
}
