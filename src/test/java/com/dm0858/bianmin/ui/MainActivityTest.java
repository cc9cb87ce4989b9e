package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.ensureStarted();
    }

    @Test
    public void startShowsTheThreeHomeSections() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) activity.findViewById(R.id.home_grid);
        assertEquals(3, grid.getAdapter().getCount());
        String[] names = {"生活维修", "生活信息", "生活便民"};
        for (int i = 0; i < names.length; i++) {
            TextView text = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_shoukuan);
            assertEquals(names[i], text.getText().toString());
        }
    }
}
