/*
 * Shows a grid of service categories. Each cell pairs a title with a drawable looked up by name,
 * and tapping a cell opens ReleaseActivity with the cell's position as the category type. onCreate
 * wires the back button, builds one map per title, binds the maps through a SimpleAdapter and
 * installs the click handler.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.dm0858.bianmin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends AppCompatActivity {

    private GridView gridview;
    private SimpleAdapter simpleAdapter;
    private List<Map<String, Object>> list;
    private ImageView iv_back;
    private int[] images = new int[]{};
    /**
     * Order matters here. A title's index picks both its icon name and the typeInt sent to
     * ReleaseActivity, so inserting or moving an entry shifts the code of every later category.
     */
    private String[] titles = new String[]{
            "开锁换锁", "五金建材", "家电维修",
            "电脑维修", "燃具维修", "管道疏通",
            "水电维修", "卷门维修", "搬家服务",
            "家政服务", "租房买房", "宠物医疗",
            "家装维修", "汽车快修", "同城跑腿",
            "生活资讯","教育培训", "二手汽车", "平安代驾",
            "送桶装水", "药店医疗", "用餐住宿","婚庆摄影", "美容健身", "本地特产",
            "衣鞋定制", "家电灯饰", "批发采购",
            "超市百货", "旅游购物街", "生活万花筒",
            "玩转城市", "车辆服务"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        iv_back = findViewById(R.id.iv_backcate);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = new ArrayList<Map<String, Object>>();
        // each category icon is a drawable named "index" plus its position
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // getResource returns 0 when no drawable has that name. SimpleAdapter then sets
            // resource 0, which leaves that cell without an image instead of failing.
            map.put("image", getResource("index"+i));
            map.put("title", titles[i]);
            list.add(map);
        }
        // The key array and the view id array pair up by position: "title" fills R.id.textView and
        // "image" fills R.id.imageView.
        simpleAdapter = new SimpleAdapter(this, list, R.layout.myiteam, new String[]{"title", "image"},
                new int[]{R.id.textView, R.id.imageView});
        gridview = findViewById(R.id.gridview);
        gridview.setAdapter(simpleAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(CategoryActivity.this,ReleaseActivity.class);
                // Sent as a string. For example, tapping the third title, 家电维修, sends "2".
                intent.putExtra("typeInt",String.valueOf(position));
                startActivity(intent);
            }
        });
    }

    public int getResource(String imageName) {
        // Resolves a drawable name to its id within this app's package, returning 0 when nothing
        // matches.
        return getResources().getIdentifier(imageName, "drawable", getApplicationInfo().packageName);
    }
}
