/*
 * Robolectric tests for filling in the self-check form, whose rows have met and not-met radio
 * buttons, and on some rows a text field and a photo grid. Submit validates on the device before
 * posting to TestBackend. row finds an item's row view from its text. addPhoto drives the photo
 * picker by taking the started picker intent and feeding a one-photo result back through
 * PictureSelector. One test fills in everything and checks the stored photo URL and the next step
 * offered on the detail; the other walks through each validation message in order, then a server
 * permission refusal.
 */
package com.vellalor.main.view.ui.project.check;

import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.buttons;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.fromDetail;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.shown;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckFormActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Camera and storage permissions are granted before each test because addPhoto expects the
        // add cell's tap to start the picker activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static View row(View list, String content) {
        // The item's text view sits directly inside its row, so its parent is the row holding the
        // radio buttons, text field and photo grid.
        return (View) TestBackend.withText(list, content).getParent();
    }

    /** Taps the row's add cell and picks one photo in the picker. */
    static void addPhoto(SelfCheckFormActivity a, View row) throws Exception {
        RecyclerView pics = row.findViewById(R.id.rcv_pic);
        // The add cell is the last child of the photo grid; before any photo is picked it is the
        // only child.
        pics.getChildAt(pics.getChildCount() - 1).findViewById(R.id.imageView).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The file starts with the PNG signature bytes, so the picked path points at an existing
        // .png file.
        File f = File.createTempFile("site", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // The result uses PictureSelector's own intent format, a list holding one LocalMedia,
        // answering the exact intent the add cell started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    @Test
    public void selfCheckWithTicksTextAndPhotos() throws Exception {
        SelfCheckFormActivity a = fromDetail("13800000002", 2, "填写自检表", SelfCheckFormActivity.class);
        ExpandableListView list = shown(a, R.id.elv_content);
        row(list, "地面平整无空鼓").findViewById(R.id.rbt_check1).performClick();
        row(list, "墙面无开裂").findViewById(R.id.rbt_check1).performClick();
        View site = row(list, "现场清理完毕并拍照");
        type(site.findViewById(R.id.edit_limit), "已清理");
        addPhoto(a, site);
        // The grid also counts the add cell, so 2 items means one picked photo plus the add cell.
        TestBackend.waitFor(() -> ((RecyclerView) row(shown(a, R.id.elv_content), "现场清理完毕并拍照").findViewById(R.id.rcv_pic)).getAdapter().getItemCount() == 2);
        TestBackend.withText(a.getWindow().getDecorView(), "提交").performClick();
        TestBackend.waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Item index 2 is the cleanup row; its answerImgs must be a URL under /files/, so the
        // local path was replaced by the uploaded file's address.
        String photo = TestBackend.server.find("selfCheckFilledForms", "projectId", "2").getAsJsonArray("items").get(2).getAsJsonObject().get("answerImgs").getAsString();
        assertTrue(photo.matches("http://.*/files/\\w+\\.png"));
        assertEquals("录入验收评分", buttons("13800000001", 2)); // the headquarters surveyor scores next
    }

    @Test
    public void notMetTickOrMissingPartsBlockTheSubmit() throws Exception {
        SelfCheckFormActivity a = fromDetail("13800000002", 2, "填写自检表", SelfCheckFormActivity.class);
        ExpandableListView list = shown(a, R.id.elv_content);
        row(list, "地面平整无空鼓").findViewById(R.id.rbt_check2).performClick();
        // submit(null) calls the handler directly; the toast is asserted immediately because these
        // checks happen before any server call.
        a.submit(null);
        // Checks stop at the first problem, and a not-met tick is reported by its category > item
        // > content path.
        assertEquals("请确认[施工质量 > 项目1 > 地面平整无空鼓]\n达到检核标准再提交", ShadowToast.getTextOfLatestToast());
        row(list, "地面平整无空鼓").findViewById(R.id.rbt_check1).performClick();
        a.submit(null);
        // Once that row is met, the next unticked row, item 2, is the one reported.
        assertEquals("[施工质量 > 项目2 > 墙面无开裂]\n未勾选，请勾选后提交", ShadowToast.getTextOfLatestToast());
        row(list, "墙面无开裂").findViewById(R.id.rbt_check1).performClick();
        type(row(list, "现场清理完毕并拍照").findViewById(R.id.edit_limit), "已清理");
        a.submit(null);
        // Text alone does not complete the cleanup row; it also needs a photo.
        assertEquals("[现场清理 > 项目1 > 现场清理完毕并拍照]\n照片未上传，请上传后提交", ShadowToast.getTextOfLatestToast());
        // None of these local refusals reached the server.
        assertTrue(TestBackend.server.list("selfCheckFilledForms").size() == 0);

        TestBackend.loginAs("13800000001"); // not the project's area surveyor
        addPhoto(a, row(list, "现场清理完毕并拍照"));
        TestBackend.waitFor(() -> ((RecyclerView) row(shown(a, R.id.elv_content), "现场清理完毕并拍照").findViewById(R.id.rcv_pic)).getAdapter().getItemCount() == 2);
        a.submit(null);
        // The local checks now pass, so the refusal comes from the server as a 400 and nothing is
        // stored.
        TestBackend.waitFor(() -> "无权操作该项目[400]".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing() && TestBackend.server.list("selfCheckFilledForms").size() == 0);
    }
}
