/*
 * Robolectric tests for posting an entry, from MainActivity through the agreement, phone-check and
 * category screens to ReleaseActivity. That screen's form takes photos from a picker result and
 * uploads on submit; NormalListActivity is then opened to find the posted title. Helpers drive
 * each step: next builds the activity a previous one started, addPhotos answers the picker with
 * PNG files, fill writes a tagged value into every form row and returns the submit button, and
 * listed searches a listing's view tree for a title. Failure tests repoint http.proxyPort at a
 * refusing server or a closed port.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.AgreementActivity;
import com.dm0858.bianmin.ui.activity.CacheUtils;
import com.dm0858.bianmin.ui.activity.CategoryActivity;
import com.dm0858.bianmin.ui.activity.MainActivity;
import com.dm0858.bianmin.ui.activity.NormalListActivity;
import com.dm0858.bianmin.ui.activity.QueryActivity;
import com.dm0858.bianmin.ui.activity.ReleaseActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostingTest {

    /**
     * JUnit deletes the files made in this folder after each test, so the picked photos never
     * outlive their test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
        // Grants camera and external-storage permissions up front, so no screen under test has to
        // ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void postsAnEntryFromTheMainScreenToItsListing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity must have cached a non-empty industry list before the test goes on.
        assertTrue(ServerHelper.await(() -> !CacheUtils.getIndustry(main).isEmpty()));
        main.findViewById(R.id.phone).performClick();
        AgreementActivity agreement = next(main, AgreementActivity.class);
        agreement.findViewById(R.id.agree_btn).performClick();
        QueryActivity query = next(agreement, QueryActivity.class);
        ((EditText) query.findViewById(R.id.phoneEdit)).setText("13800000001");
        Button ok = query.findViewById(R.id.OKBtn);
        // With a valid number the first click shows 审核通过 and relabels the button 去发布信息; the second
        // click on the same button opens CategoryActivity.
        ok.performClick();
        assertToast("审核通过");
        assertEquals("去发布信息", ok.getText().toString());
        ok.performClick();
        CategoryActivity category = next(query, CategoryActivity.class);

        GridView grid = category.findViewById(R.id.gridview);
        assertEquals(33, grid.getAdapter().getCount());
        // Each of the 33 category items must carry a non-zero image entry in its map.
        for (int i = 0; i < 33; i++) {
            assertNotEquals(0, ((Map<?, ?>) grid.getAdapter().getItem(i)).get("image"));
        }
        // The click passes no view; only position 0 matters, and it reaches ReleaseActivity as
        // typeInt "0".
        grid.performItemClick(null, 0, 0);
        ReleaseActivity release = next(category, ReleaseActivity.class);
        assertEquals("0", release.getIntent().getStringExtra("typeInt"));

        addPhotos(release, 1);
        // No row is skipped, so every text row gets its title plus "-t0", for example 标题-t0.
        fill(release, null, "t0").performClick();
        // A successful upload finishes ReleaseActivity, and the test waits for that before
        // checking the toast.
        assertTrue(ServerHelper.await(release::isFinishing));
        assertToast("上传成功");
        // 开锁换锁 is id 5 in the cached getClass list, the class NormalListActivity lists at position 0.
        assertTrue(listed(0, "标题-t0"));
    }

    @Test
    public void phoneAnswers() throws Exception {
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class).setup().get();
        EditText phone = query.findViewById(R.id.phoneEdit);
        Button ok = query.findViewById(R.id.OKBtn);
        // Ten digits fail the format check before any request is made.
        phone.setText("1380000000");
        ok.performClick();
        assertToast("手机号码格式有误");
        phone.setText("13800000001");
        ok.performClick();
        assertToast("审核通过");
        phone.setText("13800000002");
        // Editing the number sets the button back to 查询, so the next click runs a new check.
        assertEquals("查询", ok.getText().toString());
        ok.performClick();
        assertToast("审核未通过");
        phone.setText("13800000003");
        ok.performClick();
        assertToast("审核未完成");
        int closed;
        // The ServerSocket grabs a free port and closes at once, leaving a port that is very
        // likely unused; routing HTTP to it makes the check fail with 查询失败.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        ok.performClick();
        assertToast("查询失败");
    }

    @Test
    public void formNeedsAPhotoAndEveryField() throws Exception {
        ReleaseActivity release = release("1");
        // Skipping 联系人 leaves one row empty; the first submit still reports the missing photo, so
        // the photo check comes before the completeness check.
        Button submit = fill(release, "联系人", "f");
        submit.performClick();
        assertToast("请选择照片");
        addPhotos(release, 1);
        submit.performClick();
        assertToast("请将表格填写完整");
    }

    @Test
    public void houseAndCarGoToTheirOwnClasses() throws Exception {
        // typeInt 10 posts classid 9 and 17 posts 34: NormalListActivity positions 10 and 18.
        int[][] cases = {{10, 10}, {17, 18}};
        for (int[] c : cases) {
            ReleaseActivity release = release(String.valueOf(c[0]));
            addPhotos(release, 1);
            fill(release, null, "h" + c[0]).performClick();
            assertTrue(ServerHelper.await(release::isFinishing));
            assertTrue(listed(c[1], "标题-h" + c[0]));
        }
    }

    @Test
    public void failedUploadsToastAndCloseTheProgressDialog() throws Exception {
        // The upload is answered with a code other than 200.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // The HTTP status is 200 and only the JSON code is 500, so the upload counts as failed
            // from the body alone.
            byte[] body = "{\"code\":500}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        System.setProperty("http.proxyPort", String.valueOf(refusing.getAddress().getPort()));
        try {
            uploadFails();
        } finally {
            // The refusing server stops even if the first failure's assertions throw.
            refusing.stop(0);
        }
        // The compressed photo can't be written: a folder stands at its path.
        ServerHelper.start();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo0.jpeg");
        // Both steps must succeed: the first run left photo0.jpeg behind, and a folder now takes
        // its path.
        assertTrue(photo.delete() && photo.mkdir());
        // Clears the toast from the first failure, so assertToast can only be met by the second
        // one.
        ShadowToast.reset();
        uploadFails();
    }

    private void uploadFails() throws Exception {
        ReleaseActivity release = release("1");
        addPhotos(release, 1);
        fill(release, null, "u").performClick();
        // Taken right after the click, the latest dialog is the upload's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertToast("上传失败");
        // The progress dialog must close after a failed upload, not stay on screen.
        assertTrue(ServerHelper.await(() -> !progress.isShowing()));
    }

    @Test
    public void photoGridHoldsSixAndGivesOneBack() throws Exception {
        ReleaseActivity release = release("1");
        // Six picked photos still leave six grid items, so the grid holds at most six.
        ListAdapter grid = addPhotos(release, 6);
        assertEquals(6, grid.getCount());
        assertNotEquals("-1", grid.getItem(0));
        // Tapping a photo at position 2 asks 是否撤销该照片？, and the positive button removes it.
        gridView(release).performItemClick(null, 2, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否撤销该照片？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the removal before the grid is read.
        ShadowLooper.idleMainLooper();
        assertEquals(6, grid.getCount());
        // After the removal item 0 is "-1" and the count is still six: five photos plus the "-1"
        // entry.
        assertEquals("-1", grid.getItem(0));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent, checks its target class and builds that activity from the
        // same intent, so its extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ReleaseActivity release(String typeInt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
        return Robolectric.buildActivity(ReleaseActivity.class, intent.putExtra("typeInt", typeInt))
                .setup().get();
    }

    private static void assertToast(String text) throws Exception {
        // The expected text is also the assertion message, and the toast is awaited because it may
        // come from a network callback.
        assertTrue(text, ServerHelper.await(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static GridView gridView(ReleaseActivity release) {
        ListView list = release.findViewById(R.id.releaseList);
        // Row 0 is built fresh from the list adapter with no view to reuse, and its gridview is
        // the photo grid the helpers act on.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.gridview);
    }

    /** Taps the add cell and answers the picker with n real PNG files; returns the grid's adapter. */
    private ListAdapter addPhotos(ReleaseActivity release, int n) throws Exception {
        GridView grid = gridView(release);
        // Position 0 of the photo grid starts the picker for a result.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        for (int i = 0; i < n; i++) {
            File file = tmp.newFile();
            // A 40 by 30 RGB PNG is written, so each picked file is a real decodable image.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first file creates the ClipData with an image/png type; later files are added to
            // the same clip.
            if (data.getClipData() == null) {
                data.setClipData(new ClipData("photos", new String[]{"image/png"}, item));
            } else {
                data.getClipData().addItem(item);
            }
        }
        // The picker's result comes back as RESULT_OK with all n files in the clip.
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, data);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shown while photos are processed must close before the grid is read.
        assertTrue(ServerHelper.await(() -> !loading.isShowing()));
        return grid.getAdapter();
    }

    /**
     * Fills every form row but skip with "title-tag" (address rows through the region picker) and
     * returns the submit button.
     */
    private static Button fill(ReleaseActivity release, String skip, String tag) {
        ListView list = release.findViewById(R.id.releaseList);
        ListAdapter adapter = list.getAdapter();
        Button submit = null;
        // The loop starts at 1 because row 0 is the photo grid.
        for (int i = 1; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            String title = ((TextView) row.findViewById(R.id.titleView)).getText().toString();
            // A row with typeTwo visible holds the submit button; it is kept even when that row is
            // skipped, and submit stays null if no row shows typeTwo.
            boolean big = row.findViewById(R.id.typeTwo).getVisibility() == View.VISIBLE;
            if (big) submit = row.findViewById(R.id.OKBtn);
            if (title.equals(skip)) continue;
            // Rows showing typeThree take an address: the tap opens the region picker and its
            // positive button accepts the default choice.
            if (row.findViewById(R.id.typeThree).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.addressText).performClick();
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                        .performClick();
                ShadowLooper.idleMainLooper();
            } else {
                ((EditText) row.findViewById(big ? R.id.editText : R.id.orderEditText))
                        .setText(title + "-" + tag);
            }
        }
        return submit;
    }

    /** Whether NormalListActivity for the menu position shows the title, loaded from the server. */
    private static boolean listed(int position, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalListActivity.class)
                .putExtra(NormalListActivity.SECTION_ID, position);
        NormalListActivity list = Robolectric.buildActivity(NormalListActivity.class, intent).setup().get();
        // The result is whatever await reports for the title appearing anywhere under the decor
        // view.
        return ServerHelper.await(() -> shows(list.getWindow().getDecorView(), title));
    }

    private static boolean shows(View view, String text) {
        // Depth-first search: the first TextView whose text equals the title ends it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
