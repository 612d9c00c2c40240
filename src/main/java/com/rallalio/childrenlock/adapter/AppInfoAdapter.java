package com.rallalio.childrenlock.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.util.AppUtil;

import java.util.List;

/**
 * Icon and name of one app per cell. Rows read from the database carry no icon, so it is looked
 * up by package name.
 */
public class AppInfoAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public AppInfoAdapter(int layoutResId, List<AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppInfo item) {
        baseViewHolder.setText(R.id.appName, item.appName);
        Drawable icon = item.appIcon != null ? item.appIcon
                : AppUtil.getAppIcon(baseViewHolder.itemView.getContext(), item.packageName);
        baseViewHolder.setImageDrawable(R.id.appIcon, icon);
    }
}
