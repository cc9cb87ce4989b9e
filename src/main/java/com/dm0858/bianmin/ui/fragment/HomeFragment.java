/*
 * Builds the home grid from two parallel arrays, one image and one label per cell, and binds them
 * to the cells with a SimpleAdapter keyed by map names. It needs no presenter, so createPresenter
 * returns null and the base class skips detaching. cancelSelect can be called from outside at any
 * time.
 */
package com.dm0858.bianmin.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.extend.GrapeGridview;
import com.dm0858.bianmin.ui.activity.OtherNewsListActivity;
import com.dm0858.bianmin.ui.base.BaseFragment;
import com.dm0858.bianmin.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home tab: a grid of the three service sections. A tap opens the section screen with the grid
 * position as OtherNewsListActivity.STYPE.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Parallel to names: index i in both arrays makes up cell i, so the two arrays must keep the
     * same order and length.
     */
    private int[] imageRes = {R.drawable.kaisuo, R.drawable.zmf, R.drawable.dingpiao};
    /**
     * Sets the cell count. initData loops over names.length and indexes imageRes with the same i,
     * so names must not be longer than imageRes.
     */
    private String[] names = {"生活维修", "生活信息", "生活便民"};

    private GrapeGridview mGridView;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View rootView) {
        mGridView = rootView.findViewById(R.id.home_grid);
    }

    @Override
    public void initData() {
        // Each map is one cell, and its keys must match the from-array passed to SimpleAdapter
        // below.
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", imageRes[i]);
            map.put("itemText", names[i]);
            items.add(map);
        }
        // The from and to arrays pair up by index: itemImage goes to img_shoukuan and itemText to
        // txt_shoukuan. SimpleAdapter treats an int bound to an ImageView as an image resource.
        mGridView.setAdapter(new SimpleAdapter(getActivity(), items, R.layout.item,
                new String[]{"itemImage", "itemText"},
                new int[]{R.id.img_shoukuan, R.id.txt_shoukuan}));
    }

    @Override
    public void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OtherNewsListActivity.class);
                // The position follows the order of names; for example, tapping the second cell
                // passes 1.
                intent.putExtra(OtherNewsListActivity.STYPE, position);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the grid's chosen item. The grid exists only once the tab's view has been created.
     */
    public void cancelSelect() {
        if (mGridView != null) {
            mGridView.clearChoices();
            // clearChoices alone does not redraw the cells; the layout pass refreshes them without
            // the highlight.
            mGridView.requestLayout();
        }
    }
}
