/*
 * Robolectric tests for recording a project's original decoration state and viewing it afterwards,
 * plus helpers that the check and process tests import. fromDetail opens the project detail for an
 * account and taps a bottom button by its text. It then builds the started screen after confirming
 * its class. shown waits for an expandable list's adapter, expands every group and lays the list
 * out, and type focuses a field before setting its text. The tests cover submitting the form, the
 * order of validation messages, a server refusal, the read-only view, and matching stored answers
 * to choices by full id.
 */
package com.vellalor.main.view.ui.project.project_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;

import backend.TestBackend;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationFormListActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /** The screen the detail's bottom button starts, once its list has loaded. */
    public static <T extends Activity> T fromDetail(String mobile, long project, String button, Class<T> screen) {
        // The detail is opened for that mobile and project through ProjectDetailActivityTest.open.
        ProjectDetailActivity d = ProjectDetailActivityTest.open(mobile, project);
        TestBackend.withText(d.findViewById(R.id.ll_bottom_container), button).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        // Checking the class first makes a wrong button fail here rather than later, when the
        // screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The detail's bottom buttons for the clerk. */
    public static String buttons(String mobile, long project) {
        return ProjectDetailActivityTest.buttons(ProjectDetailActivityTest.open(mobile, project));
    }

    /** The list laid out with every group open, as after tapping each header. */
    public static ExpandableListView shown(Activity a, int id) {
        ExpandableListView list = a.findViewById(id);
        // The adapter exists only after the form data loads, so expanding has to wait for it.
        TestBackend.waitFor(() -> list.getExpandableListAdapter() != null);
        // Child rows get views only in expanded groups, so every group is opened before any lookup
        // by text.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) list.expandGroup(i);
        // An exact 10000 px height lets all expanded rows be laid out at once; rows beyond that
        // height would get no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    public static void type(View field, String text) {
        // Focus is requested first, as when a user taps into the field before typing.
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    @Test
    public void recordTheOldDecorationThenViewIt() {
        DecorationFormListActivity a = fromDetail("13800000002", 1, "填写原装修情况", DecorationFormListActivity.class);
        ExpandableListView list = shown(a, R.id.el_content);
        // One single choice, two multi-choice options and the wall text make a complete answer for
        // this form.
        TestBackend.withText(list, "木地板").performClick();
        TestBackend.withText(list, "开裂").performClick();
        TestBackend.withText(list, "污渍").performClick();
        // The wall text field is found in the row that holds the item label, the label's parent.
        type(((View) TestBackend.withText(list, "墙面现状").getParent()).findViewById(R.id.et_type1), "墙面有裂缝");
        a.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));

        // After the submit, the detail offers viewing the record, and the basic-data state follows
        // it, separated by a comma.
        assertEquals("查看原装修情况,基础资料已上传", buttons("13800000002", 1));
        DecorationFilledFormListActivity v = fromDetail("13800000002", 1, "查看原装修情况", DecorationFilledFormListActivity.class);
        ExpandableListView seen = shown(v, R.id.el_content);
        // The read-only view ticks exactly the chosen options and shows the typed text.
        assertTrue(((CompoundButton) TestBackend.withText(seen, "木地板")).isChecked() && !((CompoundButton) TestBackend.withText(seen, "地砖")).isChecked()
                && ((CompoundButton) TestBackend.withText(seen, "污渍")).isChecked() && TestBackend.withText(seen, "墙面有裂缝") != null);
    }

    @Test
    public void everyItemNeedsAnAnswerFromTheProjectsAreaSurveyor() {
        DecorationFormListActivity a = fromDetail("13800000002", 1, "填写原装修情况", DecorationFormListActivity.class);
        ExpandableListView list = shown(a, R.id.el_content);
        TestBackend.withText(list, "木地板").performClick();
        TestBackend.withText(list, "木地板").performClick(); // a second tap takes the choice back
        a.findViewById(R.id.btn_submit).performClick();
        // Validation is reported in order: single choice first, then multi choice, then text, one
        // message per attempt.
        assertEquals("有未选择的单选选项，请选择后提交", ShadowToast.getTextOfLatestToast());
        TestBackend.withText(list, "地砖").performClick();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("有未选择的多选选项，请选择后提交", ShadowToast.getTextOfLatestToast());
        TestBackend.withText(list, "起翘").performClick();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("有未输入选项，请输入内容后提交", ShadowToast.getTextOfLatestToast());
        type(((View) TestBackend.withText(list, "墙面现状").getParent()).findViewById(R.id.et_type1), "完好");
        TestBackend.loginAs("13800000001"); // not the project's area surveyor
        a.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> "无权操作该项目[400]".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the screen open and leaves decorationFilledForms with its one existing
        // record.
        assertTrue(!a.isFinishing() && TestBackend.server.list("decorationFilledForms").size() == 1);
    }

    @Test
    public void viewTheRecordedConditionReadOnly() {
        TestBackend.loginAs("13800000002");
        // Project 4 already has a recorded state, which this opens directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationFilledFormListActivity.class).putExtra("id", 4L);
        ExpandableListView list = shown(Robolectric.buildActivity(DecorationFilledFormListActivity.class, intent).setup().get(), R.id.el_content);
        StringBuilder b = new StringBuilder();
        for (String o : new String[]{"地砖", "木地板", "开裂", "起翘", "污渍"}) {
            CompoundButton c = (CompoundButton) TestBackend.withText(list, o);
            // Each option becomes + or - for ticked, then ! if still enabled, so any editable
            // option would show up in the string.
            b.append(c.isChecked() ? "+" : "-").append(c.isEnabled() ? "!" : "").append(o);
        }
        assertEquals("-地砖+木地板+开裂-起翘+污渍", b.toString());
        // The recorded text is shown but cannot be edited.
        assertTrue(!TestBackend.withText(list, "墙面有轻微霉斑").isEnabled());
        // putExtra changes the same intent to project 1, which has no record yet, so the server
        // answers with a 400.
        Robolectric.buildActivity(DecorationFilledFormListActivity.class, intent.putExtra("id", 1L)).setup();
        TestBackend.waitFor(() -> "尚未填写原装修情况[400]".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChoiceIsTickedOnlyByItsWholeId() {
        // Gives the first choice of the second item id 12, while the stored answer under key 12 is
        // "123", a value of which 12 is only a part.
        TestBackend.server.list("decorationForms").get(0).getAsJsonObject().getAsJsonArray("decorationFormCategories").get(0).getAsJsonObject()
                .getAsJsonArray("decorationFormDetails").get(1).getAsJsonObject().getAsJsonArray("decorationFormSelections").get(0).getAsJsonObject().addProperty("id", 12);
        TestBackend.server.list("decorationFilledForms").get(0).getAsJsonObject().getAsJsonObject("answers").addProperty("12", "123");
        TestBackend.loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationFilledFormListActivity.class).putExtra("id", 4L);
        ExpandableListView list = shown(Robolectric.buildActivity(DecorationFilledFormListActivity.class, intent).setup().get(), R.id.el_content);
        // That choice stays unticked because "123" is not its whole id, while "污渍" keeps its
        // stored tick.
        assertTrue(!((CompoundButton) TestBackend.withText(list, "开裂")).isChecked() && ((CompoundButton) TestBackend.withText(list, "污渍")).isChecked());
    }
}
