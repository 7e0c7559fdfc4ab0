package com.vellalor.main.view.ui.function.assign_engin;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.TestBackend;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.main.StartActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/** J47 dispatch / reassign, J48 dispatch history, J49 the team's answer. */
@RunWith(RobolectricTestRunner.class)
public class AssignJobsTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh backend data and logs in as the user it needs.
        TestBackend.fresh();
    }

    /** The screen the given one started last, set up as the app starts it. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        // Taking the intent removes it from the queue, so a second call reads the next start; the
        // class is checked before the screen is built.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Once the list's first page is in: the given view's text in the first count rows, joined. */
    private static String loaded(Activity a, int count, int id) {
        // Waits for the list's refresh spinner to stop, taken as the first page being in. With a
        // count of 0 it only waits.
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
        StringBuilder b = new StringBuilder();
        // Texts are joined with commas, so two rows reading a and b give a,b.
        for (int i = 0; i < count; i++) b.append(i > 0 ? "," : "").append(((TextView) row(a, i).findViewById(id)).getText());
        return b.toString();
    }

    /** Row i, the list laid out tall enough to hold every row. */
    private static View row(Activity a, int i) {
        // A RecyclerView only creates holders for rows inside its bounds. Laying it out at
        // 1000x20000 pixels gives every row in these short lists a holder, so
        // findViewHolderForAdapterPosition does not return null.
        rows(a).measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows(a).layout(0, 0, 1000, 20000);
        return rows(a).findViewHolderForAdapterPosition(i).itemView;
    }

    private static TopTitleBar bar(Activity a) {
        return a.findViewById(R.id.top_bar);
    }

    /** The detail's bottom buttons, a disabled one marked with ~. */
    private static String buttons(ProjectDetailActivity d) {
        ViewGroup row = d.findViewById(R.id.ll_bottom_container);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++)
            b.append(i > 0 ? "," : "").append(row.getChildAt(i).isEnabled() ? "" : "~").append(((TextView) row.getChildAt(i)).getText());
        return b.toString();
    }

    private static void submit(Activity a, String reason, String toast) {
        ((EditText) a.findViewById(R.id.edit_limit)).setText(reason);
        bar(a).getRightButtonView().performClick();
        // Waits for this exact toast: a success message, or an error with the server's status in
        // brackets, such as [400].
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dispatchFromTheGridClosesTheSelectionAndTheProjectWaits() {
        TestBackend.loginAs("13800000003"); // the engineering manager
        AssignProjectListActivity list = Robolectric.buildActivity(AssignProjectListActivity.class).setup().get();
        assertEquals("南京西路店", loaded(list, 1, R.id.tv_project_name)); // the only project to confirm
        // The click goes to ll_item inside the row, not to the row itself.
        row(list, 0).findViewById(R.id.ll_item).performClick();
        AssignSelectTeamListActivity teams = next(list, AssignSelectTeamListActivity.class);
        assertEquals("负责人：孙队长,负责人：钱队长", loaded(teams, 2, R.id.tv_name)); // recommended first, two to a page
        assertFalse(bar(teams).getRightButtonView().isEnabled()); // no history yet

        ((ViewGroup) row(teams, 2)).getChildAt(0).performClick(); // footer: other teams
        AssignSelectOtherTeamListActivity other = next(teams, AssignSelectOtherTeamListActivity.class);
        loaded(other, 3, R.id.tv_name);
        // Search text set on the title bar is sent when the bar's right button is clicked.
        bar(other).setSearchText("周氏");
        bar(other).getRightButtonView().performClick();
        assertEquals("周氏装修队", loaded(other, 1, R.id.tv_title));
        assertEquals("在施门店：2/2", loaded(other, 1, R.id.tv_member)); // a team with no store under way
        // The search leaves exactly one match.
        assertEquals(1, rows(other).getAdapter().getItemCount());
        row(other, 0).performClick();
        AssignConfirmInfoActivity confirm = next(other, AssignConfirmInfoActivity.class);
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_reason).getVisibility());
        // The backend refuses this team with status 400, and the confirm screen stays open.
        submit(confirm, "", "该工程队已暂停派单[400]");
        assertFalse(confirm.isFinishing());

        // The recommended list is still alive behind the failed attempt, and its second team is
        // picked from it.
        row(teams, 1).performClick();
        confirm = next(teams, AssignConfirmInfoActivity.class);
        assertEquals("钱氏工程队 钱队长 13800000005", ((TextView) confirm.findViewById(R.id.tv_team)).getText() + " "
                + ((TextView) confirm.findViewById(R.id.tv_name)).getText() + " " + ((TextView) confirm.findViewById(R.id.tv_phone)).getText());
        submit(confirm, "", "派工成功");
        // A successful dispatch closes the confirm screen and both selection lists, including the
        // other-teams list opened earlier.
        assertTrue(confirm.isFinishing() && teams.isFinishing() && other.isFinishing());

        // A new list is built to read the project's state after the dispatch.
        list = Robolectric.buildActivity(AssignProjectListActivity.class).setup().get();
        assertEquals("钱队长", loaded(list, 1, R.id.tv_name_leader)); // waiting for that team
        row(list, 0).findViewById(R.id.ll_item).performClick();
        // Tapping a project that is still waiting for the team's answer shows a toast.
        assertEquals("待工程队确认，请勿重复派工", ShadowToast.getTextOfLatestToast());
        // The detail shows a single bottom button, disabled while the team has not answered.
        assertEquals("~等待工程队处理", buttons(ProjectDetailActivityTest.open("13800000003", 1)));
    }

    @Test
    public void reassignFromTheDetailNeedsAReasonAndShowsInTheHistory() {
        ProjectDetailActivity detail = ProjectDetailActivityTest.open("13800000003", 4); // built by 钱队长
        // The reassign button is found by its text among the detail's bottom buttons.
        withText(detail.findViewById(R.id.ll_bottom_container), "改派").performClick();
        AssignSelectTeamListActivity teams = next(detail, AssignSelectTeamListActivity.class);
        assertEquals("负责人：孙队长,负责人：周队长", loaded(teams, 2, R.id.tv_name)); // not the project's own team
        // The history button turns on asynchronously here, because project 4 already has dispatch
        // records.
        waitFor(() -> bar(teams).getRightButtonView().isEnabled());

        bar(teams).getRightButtonView().performClick();
        AssignRecordListActivity history = next(teams, AssignRecordListActivity.class);
        // Newest first, as the later check of the top row confirms: four earlier records for
        // project 4.
        assertEquals("同意派工,正常派工,拒绝派工,正常派工", loaded(history, 4, R.id.tv_title));
        assertEquals("钱队长,王经理,孙队长,王经理", loaded(history, 4, R.id.tv_name));
        // Row 2, a rejection, carries its reason in tv_desc.
        assertEquals("人手不足", ((TextView) row(history, 2).findViewById(R.id.tv_desc)).getText().toString());

        row(teams, 0).performClick();
        AssignConfirmInfoActivity confirm = next(teams, AssignConfirmInfoActivity.class);
        // For a reassign the reason box is shown; on the first dispatch above it stayed hidden.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_reason).getVisibility());
        // An empty reason is refused first, then a filled-in reason goes through.
        submit(confirm, "", "请输入改派原因");
        submit(confirm, "钱氏工程队档期已满", "派工成功");

        // A fresh history screen for project 4, which is passed as the long extra
        // extra_project_id.
        history = Robolectric.buildActivity(AssignRecordListActivity.class, new Intent().putExtra("extra_project_id", 4L)).setup().get();
        // The history now has five rows: the four earlier ones plus the reassign at the top.
        assertEquals("改派工", loaded(history, 5, R.id.tv_title).split(",")[0]);
        assertEquals("钱氏工程队档期已满", ((TextView) row(history, 0).findViewById(R.id.tv_desc)).getText().toString());
    }

    /** As the manager: dispatches project 1 to the team through the endpoint the confirm screen calls. */
    private static void dispatchProjectOneTo(long teamLeaderId) throws Exception {
        // The manager login only supplies the token for this request; the caller then logs in as
        // the team.
        TestBackend.loginAs("13800000003");
        // The query carries the project, type=1, the team leader id and the token. The stream is
        // opened and closed only to send the request.
        new URL(System.getProperty("api.base.url") + "app/dispatchRecord/submit.do?projectId=1&type=1&constructionTeamLeaderId="
                + teamLeaderId + "&app_token=" + TokenUtil.getToken()).openStream().close();
    }

    /** The team's list of dispatches, as the dispatch SMS link opens it for a logged-in team. */
    private static AssignNotificationListActivity notices(String mobile) {
        TestBackend.loginAs(mobile);
        // Built as the SMS link would be: ACTION_VIEW with the BROWSABLE category on the
        // enginmanage scheme.
        Intent sms = new Intent(Intent.ACTION_VIEW, Uri.parse("enginmanage://app/dispatchNotification")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest routes the link to
        // StartActivity before that activity is built by hand.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sms, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(StartActivity.class.getName(), app.activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, sms).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // StartActivity starts the next screen after a delay, so this polls until the start is
        // queued.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        next(start, MainActivity.class);
        // MainActivity, built from StartActivity's intent, starts the dispatch list itself; that
        // start is read from the application's queue.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssignNotificationListActivity.class.getName(), i.getComponent().getClassName());
        AssignNotificationListActivity list = Robolectric.buildActivity(AssignNotificationListActivity.class, i).setup().get();
        // A count of 0 only waits for the first page.
        loaded(list, 0, 0);
        return list;
    }

    private static AssignOperationActivity handle(AssignNotificationListActivity list, int row) {
        // A dispatch is handled through its row's tv_operate view.
        row(list, row).findViewById(R.id.tv_operate).performClick();
        return next(list, AssignOperationActivity.class);
    }

    @Test
    public void theTeamAcceptsFromTheSmsLinkAndTheProjectIsItsOwn() throws Exception {
        // Project 1 is dispatched to team leader id 6 before that team opens its list.
        dispatchProjectOneTo(6);
        AssignNotificationListActivity list = notices("13800000006");
        assertEquals("南京西路店,陆家嘴店", loaded(list, 2, R.id.tv_project_name));
        // The new dispatch is pending, while an older one for another store was rejected and its
        // button is disabled.
        assertEquals("待处理,已拒绝", loaded(list, 2, R.id.tv_operate));
        assertFalse(row(list, 1).findViewById(R.id.tv_operate).isEnabled());

        AssignOperationActivity op = handle(list, 0);
        assertEquals("南京西路店", ((TextView) op.findViewById(R.id.tv_name)).getText().toString());
        submit(op, "", "操作成功");
        assertTrue(op.isFinishing());
        // Robolectric does not deliver activity results by itself. The list's start-for-result
        // intent and the operation screen's result are handed back here, after which the first row
        // reads as accepted.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(op).getResultIntent());
        assertEquals("已接受", loaded(list, 1, R.id.tv_operate));

        ProjectDetailActivity d = ProjectDetailActivityTest.open("13800000003", 1);
        // Once accepted, the project shows the accepting team's leader and offers only reassign.
        assertEquals("孙队长 改派", ((TextView) d.findViewById(R.id.tv_name_leader)).getText() + " " + buttons(d));
    }

    @Test
    public void aRejectionNeedsAReasonFreesTheProjectAndIsAnsweredOnce() throws Exception {
        dispatchProjectOneTo(5);
        AssignNotificationListActivity list = notices("13800000005");
        AssignOperationActivity op = handle(list, 0);
        // Choosing the reject option shows the reason box.
        withText(op.findViewById(R.id.yns_accept), "拒绝").performClick();
        assertEquals(View.VISIBLE, op.findViewById(R.id.edit_limit).getVisibility());
        submit(op, "", "请输入原因");
        // A second operation screen for the same dispatch, opened before the first one answers.
        AssignOperationActivity again = handle(list, 0); // the same dispatch, opened twice
        submit(op, "工地太远", "操作成功");
        // The first answer settled the dispatch, so the second screen is refused with status 400.
        submit(again, "", "没有待处理的派工[400]");

        // The rejection frees project 1, and its detail offers dispatch again.
        assertEquals("派工", buttons(ProjectDetailActivityTest.open("13800000003", 1)));
        AssignRecordListActivity history = Robolectric.buildActivity(AssignRecordListActivity.class, new Intent().putExtra("extra_project_id", 1L)).setup().get();
        // The rejection heads the history, above the original dispatch.
        assertEquals("拒绝派工,正常派工", loaded(history, 2, R.id.tv_title));
        assertEquals("工地太远", ((TextView) row(history, 0).findViewById(R.id.tv_desc)).getText().toString());
    }
}
