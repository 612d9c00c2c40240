/*
 * Shows two four-column grids, one of installed apps and one of apps stored through the
 * selected-app DAO, and moves entries between them on tap. Tapping an installed app stores it
 * unless an entry with the same package name is already in the selected list. Tapping a selected
 * app deletes it. After either change the selected list is refilled from a fresh DAO query and the
 * selected adapter is told to redraw. initData uses the views found in initView, so it has to run
 * after it.
 */
package com.rallalio.childrenlock;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.childrenlock.adapter.AppInfoAdapter;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.InstalledAppManager;
import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;

import java.util.List;

public class AddAppActivity extends BaseActivity {

    private RecyclerView selectedRecycle, hasInstalledRecycle;
    private ImageView imgBack;
    private AppInfoAdapter installedAdapter, selectedAdapter;
    /**
     * Queried once when the activity object is created. Afterwards it is only refilled in place
     * and never reassigned, so the reference handed to selectedAdapter in initData stays the one
     * that gets refilled.
     */
    private List<AppInfo> selectedAppList = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao()
            .getSelectedApp();


    @Override
    protected void initView() {
        imgBack = findViewById(R.id.imgBack);
        selectedRecycle = findViewById(R.id.selectedRecycle);
        hasInstalledRecycle = findViewById(R.id.hasInstalledRecycle);
    }

    @Override
    protected void initData() {
        // The installed grid reads its rows from the InstalledAppManager singleton, and nothing in
        // this activity changes that list.
        installedAdapter = new AppInfoAdapter(R.layout.appinfo_item, InstalledAppManager.getInstalledManagerInstance().
                getAppInfoList());
        hasInstalledRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        hasInstalledRecycle.setAdapter(installedAdapter);

        selectedAdapter = new AppInfoAdapter(R.layout.appinfo_item, selectedAppList);
        selectedRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        selectedRecycle.setAdapter(selectedAdapter);

        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AddAppActivity.this.finish();
            }
        });

        installedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked row is read back from the adapter's data by position, so position
                // must index the list the adapter currently holds.
                String packageName = ((AppInfo) adapter.getData().get(position)).packageName;
                Log.e("lockapp", packageName);

                // Duplicate guard by package name: tapping an app that is already selected stores
                // nothing, but the scroll and refresh below still run.
                if (!isAppIsSelected(packageName)) {
                    SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().insertSelectedApp(((AppInfo) adapter.getData().get(position)));
                    // Clearing and refilling, rather than assigning a new list, keeps the field
                    // and the selected adapter on the same object.
                    selectedAppList.clear();
                    selectedAppList.addAll(SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp());
                }
                // The list is never empty here: either an app was just stored or a matching
                // entry exists. So the index is at least 0.
                selectedRecycle.scrollToPosition(selectedAppList.size() - 1);
                selectedAdapter.notifyDataSetChanged();
            }
        });

        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row is removed through the DAO first, then the list is rebuilt from a new
                // query. Example: with A, B, C selected, tapping position 1 deletes B and the
                // reload leaves A, C.
                SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().deleteSelectedApp(((AppInfo) adapter.getData().get(position)));
                List<AppInfo> list = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp();
                selectedAppList.clear();
                selectedAppList.addAll(list);
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_app;
    }

    /**
     * Linear scan of the in-memory selected list, comparing packageName with equals. It does not
     * query the DAO, so it is only as current as the last reload.
     */
    private boolean isAppIsSelected(String packageName) {
        for (int i = 0; i < selectedAppList.size(); i++) {
            if (selectedAppList.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
