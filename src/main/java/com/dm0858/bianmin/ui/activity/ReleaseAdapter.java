/*
 * Builds one row per release-form title and saves what the user enters into a cached JSON list of
 * title/content pairs. The title string picks the row type: a multi-line editor with a confirm
 * button for "内容", "车辆描述" or "房源描述", an address-picker button for "地址", "看车地址" or "地区", and a
 * single-line field for any other title. Each keystroke and each picked address goes through save,
 * which reads the list via getReleaseBean, replaces or appends the entry for that title, and
 * writes the whole list back through CacheUtils. The confirm button calls the listener given to
 * setToggleClickListener.
 */
package com.dm0858.bianmin.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.dm0858.bianmin.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseAdapter extends ArrayAdapter {
    /**
     * Layout inflated for every row; it holds all three row variants, and getView makes only the
     * chosen one visible.
     */
    private final int resourceId;
    private String[] releaseItems;
    private Context context;
    private Activity activity;
    private OnToggleClickListener onToggleClickListener;
    private List<String> photoLists = new ArrayList<>();
    private int i = 0;
    interface OnToggleClickListener{
        public void onDoClick();
    }
    /**
     * Row views keyed by position: each position's view is built once and handed back on later
     * calls. convertView is never used, so typed text and the listeners bound to that row's title
     * persist while scrolling.
     */
    private HashMap<Integer,View> mHashMap = new HashMap<>();
    public ReleaseAdapter(Context context,
                         int textViewResourceId, String[] objects,Activity activity) {
        super(context, textViewResourceId, objects);
        this.resourceId =textViewResourceId;
        this.context = context;
        releaseItems = objects;
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MyViewHolder myViewHolder;
        // The item is the row's title, and the string comparisons below on it choose the row
        // variant.
        final String title = (String) getItem(position);
        if(mHashMap.get(position) == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            myViewHolder = new MyViewHolder();
            // Content-style titles get the multi-line editor and the confirm button.
            if(title.equals("内容") || title.equals("车辆描述") || title.equals("房源描述")){
                myViewHolder.typeTwo = view.findViewById(R.id.typeTwo);
                myViewHolder.typeTwo.setVisibility(View.VISIBLE);
                myViewHolder.OKBtn = view.findViewById(R.id.OKBtn);
                myViewHolder.editText = view.findViewById(R.id.editText);
                myViewHolder.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // s holds the whole current text, so each call overwrites the stored
                        // content for this title rather than appending to it.
                        save(title,s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                myViewHolder.OKBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the tap to the listener set through setToggleClickListener.
                        releaseOk();
                    }
                });
            }else if(title.equals("地址") || title.equals("看车地址") || title.equals("地区")){
                myViewHolder.typeThree = view.findViewById(R.id.typeThree);
                myViewHolder.typeThree.setVisibility(View.VISIBLE);
                // Declared final so the picker callback in pickAddress can write the chosen
                // address onto this button.
                final Button addressText = view.findViewById(R.id.addressText);
                addressText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // An IOException from reading the city asset is only printed, and no
                            // picker is shown.
                            pickAddress(addressText,title);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // Any title not matched above gets the single-line field.
                myViewHolder.typeOne = view.findViewById(R.id.typeOne);
                myViewHolder.typeOne.setVisibility(View.VISIBLE);
                myViewHolder.orderEditText = view.findViewById(R.id.orderEditText);
                myViewHolder.orderEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        save(title,s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            myViewHolder.titleView = view.findViewById(R.id.titleView);
            mHashMap.put(position, view);
            view.setTag(myViewHolder);
            // The multi-line block's height is fixed at 500 once it has been set up; LayoutParams
            // heights are in pixels.
            if(title.equals("内容") || title.equals("车辆描述") || title.equals("房源描述")){
                setListViewHeight(500,myViewHolder.typeTwo);
            }

        } else {
            view= mHashMap.get(position);
            myViewHolder = (MyViewHolder) view.getTag();
        }
        // Runs for both newly built and cached views, so the title is always set.
        myViewHolder.titleView.setText(title);

        return view;
    }
    private void releaseOk(){
        // Calls the listener without a null check, so setToggleClickListener must have been called
        // with a listener before the confirm button is tapped.
        onToggleClickListener.onDoClick();
    }
    /**
     * Read-modify-write of the entire cached list. For example, with the cache holding [{地址,
     * "A"}], save("内容", "x") finds no match and appends, giving [{地址, "A"}, {内容, "x"}].
     */
    private void save(String title,String content){
        List<ReleaseBean> releaseBeans = getReleaseBean();
        Gson gson = new Gson();
        // An empty or missing cache becomes a one-entry list.
        if(releaseBeans.size() == 0){
            ReleaseBean releaseBean = new ReleaseBean();
            releaseBean.setTitle(title);
            releaseBean.setContent(content);

            releaseBeans.add(releaseBean);
            String json = gson.toJson(releaseBeans);
            CacheUtils.setReleaseContent(context,json);
        }else{
            boolean updated = false;
            for(int i =0;i<releaseBeans.size();i++){
                ReleaseBean oldBean = releaseBeans.get(i);
                // A matching entry with content is removed and then re-added at the end carrying
                // the new text, so the most recently edited title moves to the end of the list,
                // and the list is written back at once.
                if(oldBean.getTitle().equals(title)){
                    releaseBeans.remove(oldBean);
                    // A match with empty stored content is dropped without setting "updated", so a new
                    // bean with the current content is appended below.
                    if(oldBean.getContent().equals("")){
                        String json = gson.toJson(releaseBeans);
                        CacheUtils.setReleaseContent(context,json);
                        continue;
                    }else{
                        oldBean.setContent(content);
                        releaseBeans.add(oldBean);
                        String json = gson.toJson(releaseBeans);
                        CacheUtils.setReleaseContent(context,json);
                        updated = true;
                    }

                }
            }
            // Reached when no matching entry with content was found; the title is added as a new
            // entry.
            if(!updated){
                ReleaseBean newBean = new ReleaseBean();
                newBean.setTitle(title);
                newBean.setContent(content);
                releaseBeans.add(newBean);
                String json = gson.toJson(releaseBeans);
                CacheUtils.setReleaseContent(context,json);
            }

        }

    }
    /**
     * Reads and parses the "city.json" asset with fastjson on every tap to fill the picker's
     * province data. The adapter's context is cast to Activity, so the adapter must be created
     * with an Activity context.
     */
    private void pickAddress(final Button addressText, final String title) throws IOException {
        ArrayList<Province> data = new ArrayList<>();
        String json = ConvertUtils.toString(getContext().getAssets().open("city.json"));
        data.addAll(JSON.parseArray(json, Province.class));
        AddressPicker picker = new AddressPicker((Activity) getContext(), data);

        picker.setShadowVisible(true);
        picker.setTextSizeAutoFit(false);

        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the three area names with spaces and a trailing space. For example, areas
                // "P", "C" and "X" give "P C X ", which is both shown on the button and saved
                // under the row's title.
                String cont = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName()+" ";
                addressText.setText(cont);
                save(title,cont);

            }
        });
        picker.show();
    }
    public static class MyViewHolder{
        RelativeLayout typeOne;
        RelativeLayout typeTwo;
        RelativeLayout typeThree;
        TextView titleView;
        EditText orderEditText;
        EditText editText;
        Button OKBtn;
    }
    /**
     * Sets the height in pixels on the block's existing layout params and reapplies them so the
     * change takes effect.
     */
    public void setListViewHeight(int height,RelativeLayout relativeLayout){
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.height = height;
        relativeLayout.setLayoutParams(params);
    }
    public void setToggleClickListener(OnToggleClickListener clickListener) {
        // A null argument is ignored, and any earlier listener stays in place.
        if (clickListener != null) {
            onToggleClickListener = clickListener;
        }
    }

    //获取发布缓存数据
    public List<ReleaseBean> getReleaseBean(){
        // Returns an empty list when nothing is cached. Otherwise it returns a newly parsed list
        // from the Gson JSON, so changes to it last only once they are written back through
        // CacheUtils.
        List<ReleaseBean> bean = new ArrayList<>();
        String cont = CacheUtils.getReleaseContent(context);
        if(cont != null && !cont.equals("")){
            Gson gson = new Gson();
            bean = gson.fromJson(cont, new TypeToken<List<ReleaseBean>>(){}.getType());
        }
        return bean;
    }
}
