/*
 * Drives the store-project flow end to end under Robolectric. It goes from the main screen's
 * function grid to the store search, into the project form, through each sub-screen that fills one
 * field, and finally checks the records the test backend keeps. A sub-screen is reached by reading
 * the intent the current activity started and building that activity by hand. Its result is then
 * fed back to the starter, so each next call pairs with a later back call on the same starter. The
 * field main is set by searchFromGrid and reused at the end to check the project list.
 */
package com.vellalor.main.view.ui.function.build_project;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.common.CommonInputActivity;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.map.MapLocationFragment;
import com.vellalor.main.view.ui.project.project_info.ProjectListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BuildStoreProjectInfoActivityTest {
    MainActivity main;

    /**
     * Each test starts from a reset backend with location, camera and storage permissions already
     * granted, so no permission prompt interrupts the flow.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002"); // 运营区监理: the grid grants 门店建档
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The activity that a started, built and shown as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity a) throws Exception {
        // The intent is only peeked here and stays queued, so a later back on the same starter
        // pops this same intent when delivering the result.
        Intent i = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The class named in the intent's component is built with that intent and taken through
        // setup (create, start, resume). The cast is unchecked, so a wrong T fails only where the
        // caller uses the result.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Hands the finished activity's result to the one that started it. */
    static void back(Activity from, Activity done) {
        // receiveResult is given the original request intent so the result reaches the request
        // that started the finished activity; the finished activity's code and data pass
        // unchanged.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The store search, opened from the function grid. */
    SearchStoreActivity searchFromGrid() throws Exception {
        // Kept in the field so the last checks can switch tabs on this same main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // The grid entry appears only once the tab's content has loaded, and the clickable row
        // sits two levels above its label.
        waitFor(() -> withText(main.getWindow().getDecorView(), "门店建档") != null);
        ((View) withText(main.getWindow().getDecorView(), "门店建档").getParent().getParent()).performClick();
        return next(main);
    }

    /** Types into the first text field under root, focused first as a user's typing is. */
    static void type(View root, String text) {
        // Recurses into every child of each ViewGroup, so every EditText below root receives the
        // text.
        if (root instanceof EditText) {
            root.requestFocus();
            ((EditText) root).setText(text);
        } else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) type(((ViewGroup) root).getChildAt(i), text);
    }

    static void search(SearchStoreActivity a, String keyword) {
        type(a.findViewById(R.id.top_bar), keyword);
        // Typing starts a new search; waiting until the refresh stops makes sure the rows checked
        // next belong to this keyword.
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    static String right(Activity a, int id) {
        // Reads the value a settings row shows on its right-hand side.
        return ((WidgetSettingItem) a.findViewById(id)).getRightText().toString();
    }

    /**
     * The title bar's right button is the submit action, both on the form and on the input screen.
     */
    static void submit(Activity a) {
        ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButtonView().performClick();
    }

    /** Picks the person in SearchPersonActivity opened from the row. */
    static void pick(BuildStoreProjectInfoActivity b, int row, String name) throws Exception {
        b.findViewById(row).performClick();
        // The row's click starts the person search, whose list loads asynchronously, hence the
        // wait for the name before clicking its row two parents up.
        SearchPersonActivity p = next(b);
        waitFor(() -> withText(p.findViewById(R.id.recyclerView), name) != null);
        ((View) withText(p.findViewById(R.id.recyclerView), name).getParent().getParent()).performClick();
        // Delivers the chosen person to the form; without it the row stays empty.
        back(b, p);
    }

    static JsonObject lastProject() {
        // The last entry is taken as the project just created; an empty list would throw here.
        JsonArray all = TestBackend.server.list("projects");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void buildsAStoreProjectThatTheListsShow() throws Exception {
        // The fix is set before the search opens, so the map screen later centres on it and the
        // saved project carries 31.2335 and 121.4737.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2335);
        here.setLongitude(121.4737);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SearchStoreActivity s = searchFromGrid();
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4); // 3 stores + the footer
        search(s, "人民");
        ((View) withText(rows, "人民广场店项目").getParent()).performClick();
        BuildStoreProjectInfoActivity b = next(s);
        // The form arrives pre-filled from the chosen store: a generated name, the store number as
        // editable input and the area person.
        assertEquals("人民广场店新店项目", right(b, R.id.wsi_project));
        assertEquals("10008", ((WidgetSettingItem) b.findViewById(R.id.wsi_store_no)).getInputText().toString());
        assertEquals("李监理", right(b, R.id.wsi_area));
        // Choosing the other store type regenerates the name, as the next assertion shows.
        withText(b.findViewById(R.id.yns_store_type), "加盟").performClick();
        assertEquals("人民广场店加盟项目", right(b, R.id.wsi_project));

        // The generated name is overridden through a separate input screen; the typed text
        // replaces it once that result is delivered back.
        b.findViewById(R.id.wsi_project).performClick();
        CommonInputActivity in = next(b);
        ((EditText) in.findViewById(R.id.edit_limit)).setText("人民广场店加盟改造");
        submit(in);
        back(b, in);

        b.findViewById(R.id.wsi_address).performClick();
        FillInStoreAddressActivity f = next(b);
        MapLocationFragment map = (MapLocationFragment) f.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // Waiting for a non-zero latitude ensures the map has taken the device fix before saving,
        // so the address carries coordinates.
        waitFor(() -> map.latitude != 0); // the device's fix, centred on the map
        ((EditText) f.findViewById(R.id.edit_address_detail)).setText("上海市黄浦区西藏中路200号");
        withText(f.getWindow().getDecorView(), "保存").performClick();
        back(b, f);

        pick(b, R.id.wsi_headquarters, "张总");
        pick(b, R.id.wsi_regional_director, "王经理");
        // Both director rows get the same person, which is why the saved ids repeat one id.
        pick(b, R.id.wsi_area_director, "王经理");
        pick(b, R.id.wsi_designer, "赵设计");

        b.findViewById(R.id.wsi_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year spinner is found by its place in the dialog: up two parents from the confirm
        // button, its second child, then that child's first child.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) withText(picker.getWindow().getDecorView(), "确定").getParent().getParent()).getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + 1);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Raising the year by one makes the expected value today plus one year in ISO form: the
        // same month and day, one year on.
        String date = LocalDate.now().plusYears(1).toString();
        assertEquals(date, right(b, R.id.wsi_date));

        RecyclerView photos = b.findViewById(R.id.rcy_picture_select);
        // Tapping the first picture cell starts the picture selector; the test skips that screen
        // and answers its pending request directly with one image.
        photos.getChildAt(0).findViewById(R.id.imageView).performClick();
        // The sample image is copied to a temp file, so the upload reads a real file that the test
        // owns.
        File png = File.createTempFile("store", ".png");
        Files.copy(Paths.get("stubs/backend/files/store1.png"), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        // The result is built with the picture library's own helper, so the form reads it as a
        // real selection.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));

        submit(b);
        // Submitting is asynchronous; the form finishes only after the backend accepts the
        // project.
        waitFor(b::isFinishing);
        assertEquals("门店建档成功", ShadowToast.getTextOfLatestToast());
        // Passing the form's result back makes the search screen finish too.
        back(s, b);
        assertTrue(s.isFinishing());

        JsonObject p = lastProject();
        assertEquals("人民广场店加盟改造", p.get("name").getAsString());
        assertEquals(3, p.get("type").getAsInt());
        // The fields are joined with bars so one assertion covers them all. The two zeros are
        // dispatchNow, 0 because a date was chosen, and temporary, 0 for a known store. The last
        // part lists the five person ids in the order operation area, headquarters, area leader,
        // big-area leader, designer.
        assertEquals("人民广场店|10008|上海市黄浦区西藏中路200号|31.2335|121.4737|" + date + "|0|0|2,1,3,3,4",
                String.join("|", p.get("storeName").getAsString(), p.get("storeNo").getAsString(), p.get("storeAddress").getAsString(),
                        p.get("latitude").toString(), p.get("longitude").toString(), p.get("dispatchExpectTimeStr").getAsString(),
                        p.get("dispatchNow").toString(), p.get("temporary").toString(),
                        p.get("operationAreaSurveyorId") + "," + p.get("headquartersSurveyorId") + "," + p.get("areaLeaderId") + "," + p.get("bigAreaLeaderId") + "," + p.get("designerId")));
        // The stored image name is resolved against the backend's upload folder to prove the file
        // arrived; deleting it keeps uploads from piling up across runs.
        File img = new File(TestBackend.server.uploads, p.get("imgs").getAsString());
        assertTrue(img.isFile());
        img.delete();

        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // The project list is a child fragment of one of main's fragments, and the one whose
        // typeCode argument is 1 is taken. If none matches, mine stays null and the wait below
        // throws a NullPointerException.
        RecyclerView mine = null;
        for (Fragment fr : main.getSupportFragmentManager().getFragments())
            for (Fragment c : fr.getChildFragmentManager().getFragments())
                if (c instanceof ProjectListFragment && "1".equals(c.getArguments().getString("typeCode"))) mine = c.getView().findViewById(R.id.recyclerView);
        // Copied into a variable that is never reassigned, because the lambda cannot capture mine,
        // which the loop assigns.
        RecyclerView list = mine;
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(withText(list.getChildAt(0), "人民广场店加盟改造") != null);
    }

    /**
     * A search with no hits offers a temporary project. The test submits after each fix and checks
     * each refusal in the order the form checks: name, store number, address, people, then a
     * backend rejection.
     */
    @Test
    public void temporaryProjectRefusesEachMissingFieldThenDispatchesNow() throws Exception {
        SearchStoreActivity s = searchFromGrid();
        search(s, "无此店");
        withText(s.findViewById(R.id.recyclerView), "没有找到门店，可创建临时建档").performClick();
        BuildStoreProjectInfoActivity b = next(s);
        // A temporary project starts with the placeholder text as its value and a subtitle marking
        // it temporary.
        assertEquals("请输入|临时", right(b, R.id.wsi_project) + "|" + ((WidgetSettingItem) b.findViewById(R.id.wsi_project)).getSubtitle());
        submit(b);
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast()); // the placeholder is no name
        b.findViewById(R.id.wsi_project).performClick();
        CommonInputActivity in = next(b);
        // The input screen opens empty rather than showing the placeholder.
        assertEquals("", ((EditText) in.findViewById(R.id.edit_limit)).getText().toString());
        ((EditText) in.findViewById(R.id.edit_limit)).setText("临时门店项目");
        submit(in);
        back(b, in);
        String[] refusals = {"门店号不能为空", "门店号为5位数字，请按规范输入", "地址不正确，请重新修改"};
        String[] storeNos = {"", "1234", "10010"};
        // Empty is refused as missing and 1234 as not five digits; 10010 passes the number check,
        // so its refusal is about the address.
        for (int i = 0; i < 3; i++) {
            type(b.findViewById(R.id.wsi_store_no), storeNos[i]);
            submit(b);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }

        b.findViewById(R.id.wsi_address).performClick(); // the device has no fix: coordinates stay 0
        FillInStoreAddressActivity f = next(b);
        withText(f.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.edit_address_detail)).setText("杭州市西湖区1号");
        withText(f.getWindow().getDecorView(), "保存").performClick();
        back(b, f);
        submit(b);
        // Address text alone is refused while the coordinates are still 0.
        assertEquals("地址不正确，请重新修改", ShadowToast.getTextOfLatestToast());
        // With a fix now present, reopening the address screen picks up these coordinates, which
        // the saved project carries as 30.25 and 120.16.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        b.findViewById(R.id.wsi_address).performClick();
        FillInStoreAddressActivity f2 = next(b);
        // The detail typed earlier is passed into the reopened screen.
        assertEquals("杭州市西湖区1号", ((EditText) f2.findViewById(R.id.edit_address_detail)).getText().toString());
        MapLocationFragment map = (MapLocationFragment) f2.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        waitFor(() -> map.latitude != 0);
        assertEquals("获取不到定位结果", ShadowToast.getTextOfLatestToast()); // the geocoder stand-in finds no address
        withText(f2.getWindow().getDecorView(), "保存").performClick();
        back(b, f2);
        submit(b);
        assertEquals("总部监理不能为空", ShadowToast.getTextOfLatestToast());
        pick(b, R.id.wsi_headquarters, "张总");
        submit(b);
        assertEquals("营运区主管不能为空", ShadowToast.getTextOfLatestToast());
        // The empty row still shows its label rather than a chosen name.
        assertNotNull(withText(b.findViewById(R.id.wsi_regional_director), "营运区主管")); // the row left empty
        pick(b, R.id.wsi_regional_director, "王经理");
        pick(b, R.id.wsi_area_director, "王经理");
        pick(b, R.id.wsi_designer, "赵设计");
        b.findViewById(R.id.wsi_date).performClick();
        // Confirming without moving the spinners selects immediate dispatch instead of a date,
        // which is why dispatchNow is saved as 1.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("立即施工", right(b, R.id.wsi_date));

        JsonObject designer = TestBackend.server.find("clerks", "id", "4"); // gone from the records meanwhile
        TestBackend.server.list("clerks").remove(designer);
        submit(b);
        // The submit button turning enabled again marks the failed request as done; the backend's
        // field error is shown with its status.
        waitFor(() -> ((TopTitleBar) b.findViewById(R.id.top_bar)).getRightButtonView().isEnabled());
        assertEquals("projectPerson.designerId 无效[400]", ShadowToast.getTextOfLatestToast());
        // Putting the record back lets the same form submit without re-entering anything.
        TestBackend.server.list("clerks").add(designer);
        submit(b);
        waitFor(b::isFinishing);
        JsonObject p = lastProject();
        // A missing member reads as null, and String.valueOf turns it into "null". So the last
        // three parts show that a temporary project saves no store name, images or area name.
        assertEquals("临时门店项目|10010|杭州市西湖区1号|30.25|120.16|1|1|null|null|null", String.join("|", p.get("name").getAsString(),
                p.get("storeNo").getAsString(), p.get("storeAddress").getAsString(), p.get("latitude").toString(), p.get("longitude").toString(),
                p.get("temporary").toString(), p.get("dispatchNow").toString(), String.valueOf(p.get("storeName")), String.valueOf(p.get("imgs")), String.valueOf(p.get("areaName"))));
    }

    @Test
    public void storeSearchPagesAndOffersTheTemporaryProjectAfterTheLastPage() throws Exception {
        // Twenty extra stores, numbered 21000 to 21019, join the three from the sample data: 23 in
        // all.
        for (int i = 0; i < 20; i++)
            TestBackend.server.list("stores").add(new com.google.gson.JsonParser().parse("{\"psStoreNo\":\"2" + (1000 + i) + "\",\"psStoreName\":\"测试" + i + "店\"}"));
        SearchStoreActivity s = searchFromGrid();
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> data = (BaseQuickAdapter<?, ?>) rows.getAdapter(); // its list is replaced by the first page
        // The first page holds 20; scrolling to its last row loads the remaining 3.
        waitFor(() -> data.getData().size() == 20);
        rows.scrollToPosition(19);
        waitFor(() -> data.getData().size() == 23);
        // After the last page, the row offering a temporary project appears at the end.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> withText(rows, "没有找到门店，可创建临时建档") != null);
        assertEquals(View.VISIBLE, withText(rows, "没有找到门店，可创建临时建档").getVisibility());
        // The number of the last added store (i = 19) finds that store alone.
        search(s, "21019");
        assertEquals("测试19店项目", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());
    }
}
