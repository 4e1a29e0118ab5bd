/*
 * Lists the members of an order's service team, one row each with a circular avatar, role name,
 * user name and account. Rows are inflated once and reused through a holder. Every bind reloads
 * the avatar through ImageLoader and resets each text field, so a recycled row does not keep a
 * previous member's text.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderServiceTeamBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 服务团队适配器
 */

public class ServiceTeamAdapter extends BaseListAdapter<OrderServiceTeamBean.DataEntity> {

    /**
     * Shared by every row: icon_default is shown while loading, when the avatar URL is empty and
     * when loading fails. Loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions displayOptions;

    public ServiceTeamAdapter(Context context, List<OrderServiceTeamBean.DataEntity> list) {
        super(context, list);

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default).build();

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A holder is created and tagged only when a new row is inflated; a recycled row hands
        // back its holder through getTag, avoiding repeated findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_service_team_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.item_service_icon);
            viewHolder.type = (TextView) convertView.findViewById(R.id.item_service_type);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_service_name);
            viewHolder.account = (TextView) convertView.findViewById(R.id.item_service_account);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The loading placeholder is shown at once, so a recycled row shows icon_default rather
        // than the previous member's avatar while the new one loads.
        ImageLoader.getInstance().displayImage(items.get(position).getHeadImgAddr(),
                viewHolder.avatar, displayOptions);

        // Role, user name and account are each set when non-null and cleared otherwise.
        if (null != items.get(position).getRoleName()) {
            viewHolder.type.setText(items.get(position).getRoleName());
        } else {
            viewHolder.type.setText("");
        }

        if (null != items.get(position).getUserName()) {
            viewHolder.name.setText(items.get(position).getUserName());
        } else {
            viewHolder.name.setText("");
        }

        if (null != items.get(position).getAccount()) {
            viewHolder.account.setText(items.get(position).getAccount());
        } else {
            viewHolder.account.setText("");
        }

        return convertView;
    }

    /**
     * Holds the four views found at inflate time, for reuse across binds.
     */
    private static class ViewHolder {
        CircleImageView avatar;
        TextView type;
        TextView name;
        TextView account;
    }

}
