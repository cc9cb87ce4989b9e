/*
 * Robolectric tests for several small pieces that need little setup: VideoPlayActivity's video
 * view, the MemberActivity and RegistActivity screens and their presenters, CommentAdapter and
 * ChannelAdapter bindings, AndroidUtil's list dialog builder and MainActivity.doSendQQ. Most tests
 * build an activity only for a context, a theme or a fragment manager. Only the doSendQQ test,
 * which builds MainActivity, starts ServerHelper. Private fields such as mMediaController and
 * mPresenter are read through ReflectionHelpers because the code exposes no getter for them.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.model.entity.Channel;
import com.dm0858.bianmin.model.entity.Comment;
import com.dm0858.bianmin.model.entity.CommentData;
import com.dm0858.bianmin.ui.activity.AndroidUtil;
import com.dm0858.bianmin.ui.activity.MainActivity;
import com.dm0858.bianmin.ui.activity.MemberActivity;
import com.dm0858.bianmin.ui.activity.RegistActivity;
import com.dm0858.bianmin.ui.activity.VideoPlayActivity;
import com.dm0858.bianmin.ui.adapter.ChannelAdapter;
import com.dm0858.bianmin.ui.adapter.CommentAdapter;
import com.dm0858.bianmin.ui.fragment.NewsListFragment;
import com.dm0858.bianmin.ui.presenter.MemberPresenter;
import com.dm0858.bianmin.ui.presenter.RegisterPresenter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void videoPlaysItsUrlWithControllerAndToastsAtEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.URL, "http://v.example/a.mp4");
        VideoView video = (VideoView) Robolectric.buildActivity(VideoPlayActivity.class, intent)
                .setup().get().findViewById(R.id.videoView1);
        ShadowVideoView shadow = shadowOf(video);
        // The video URI must be the URL extra unchanged.
        assertEquals("http://v.example/a.mp4", shadow.getVideoURIString());
        // START means the activity called start on the video view.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // A non-null private mMediaController shows a media controller was attached.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
        // The completion listener is called directly, with null as the player, to reach the
        // end-of-play toast.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("播放完成了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberAndRegistOpenWithTheirLayoutsAndPresenters() {
        Activity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertTrue(hasText(member.getWindow().getDecorView(), "会员中心"));
        // The presenter is read from the private mPresenter field and must be a MemberPresenter.
        assertTrue(ReflectionHelpers.getField(member, "mPresenter") instanceof MemberPresenter);
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        assertTrue(hasText(regist.getWindow().getDecorView(), "注册"));
        assertTrue(ReflectionHelpers.getField(regist, "mPresenter") instanceof RegisterPresenter);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // The loop condition checks for a ViewGroup on each pass, so a plain view skips the loop;
        // the search is depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void adaptersBindCommentsAndChannelPages() {
        // The activity only supplies a context and a fragment manager to the adapters.
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        CommentData data = new CommentData();
        data.comment = new Comment();
        data.comment.user_name = "小王";
        data.comment.digg_count = 12;
        data.comment.text = "不错";
        // create_time is in seconds and lies two hours and one minute back, so the age is clearly
        // past two hours and the adapter shows 2小时前.
        data.comment.create_time = System.currentTimeMillis() / 1000 - 2 * 3600 - 60;
        CommentAdapter comments = new CommentAdapter(activity, R.layout.item_comment, Arrays.asList(data));
        // A FrameLayout stands as the parent, view type 0 picks the item layout, and position 0
        // binds the single comment.
        BaseViewHolder holder = comments.createViewHolder(new FrameLayout(activity), 0);
        comments.bindViewHolder(holder, 0);
        assertEquals("小王", ((TextView) holder.getView(R.id.tv_name)).getText().toString());
        assertEquals("12", ((TextView) holder.getView(R.id.tv_like_count)).getText().toString());
        assertEquals("不错", ((TextView) holder.getView(R.id.tv_content)).getText().toString());
        assertEquals("2小时前", ((TextView) holder.getView(R.id.tv_time)).getText().toString());

        NewsListFragment first = new NewsListFragment(), second = new NewsListFragment();
        Channel news = new Channel(), sport = new Channel();
        news.title = "要闻";
        sport.title = "体育";
        // Fragments and channels are paired by index; the page title comes from the channel, the
        // page from the fragment.
        ChannelAdapter channels = new ChannelAdapter(Arrays.asList(first, second),
                Arrays.asList(news, sport), activity.getSupportFragmentManager());
        assertEquals(2, channels.getCount());
        assertSame(second, channels.getItem(1));
        assertEquals("体育", channels.getPageTitle(1));
    }

    @Test
    public void listDialogBuilderShowsTitleAndItems() {
        Activity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // A one-element array lets the lambda record which item was clicked.
        final int[] clicked = {-1};
        AlertDialog dialog = AndroidUtil.getListDialogBuilder(activity, new String[]{"拍照", "相册"}, "选择",
                (d, which) -> clicked[0] = which).show();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("选择", shadow.getTitle().toString());
        assertEquals("相册", shadow.getItems()[1].toString());
        // Clicking item 1 must reach the listener with which set to 1.
        shadow.clickOnItem(1);
        assertEquals(1, clicked[0]);
    }

    @Test
    public void doSendQQOpensChatOnlyWhenQQInstalled() throws Exception {
        ServerHelper.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no com.tencent.mobileqq package installed, doSendQQ toasts and starts nothing.
        activity.doSendQQ("10001");
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once that package is installed the same call starts an ACTION_VIEW intent whose mqqwpa
        // URI ends with the given uin.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.doSendQQ("10001");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
    }
}
