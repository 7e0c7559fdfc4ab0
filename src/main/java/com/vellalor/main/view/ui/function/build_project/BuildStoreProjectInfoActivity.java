/*
 * Collects the basic details of a store project and submits them through
 * BuildStoreProjectPresenter. The store and a temporary flag come from the launching intent.
 * Sub-screens are started with request codes: 1 for the project name, 2 for the address, and 3 to
 * 7 for the five people. Their results land in this activity's fields through onActivityResult.
 * Submitting validates the fields and disables the top-bar submit button. If pictures were chosen
 * it uploads them first and continues in showUploadResult; otherwise it calls submitStoreProject
 * directly. The button is re-enabled by dismissSubmitting, dismissUploadingTip or
 * showErrorMessage.
 */
package com.vellalor.main.view.ui.function.build_project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.vellalor.lib_common.base.mvp.BasePictureSelectActivity;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.lib_common.view.widget.SingleSelector;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.PersonBean;
import com.vellalor.main.bean.project.StoreBean;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.presenter.BuildStoreProjectPresenter;
import com.vellalor.main.view.ui.common.CommonInputActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 填写门店项目的基本信息
 * */
public class BuildStoreProjectInfoActivity extends
        BasePictureSelectActivity<BuildStoreProjectPresenter, SubmitPictureView> implements SubmitPictureView {

    /**
     * Its right button is the submit button, disabled while uploading or submitting and re-enabled
     * when that ends or an error is shown.
     */
    private TopTitleBar topBar;

    /**
     * 项目所填写的门店信息
     */
    private StoreBean store;

    /**
     * areaSupervisor is preset to the logged-in user by initStoreViews. The other four stay null
     * until picked, and validateInput rejects a null one.
     */
    private PersonBean areaSupervisor;
    private PersonBean headquartersSupervisor;
    private PersonBean regionalDirector;
    private PersonBean areaDirector;
    private PersonBean designer;

    /**
     * 是否为待录入
     */
    private boolean temporary;

    /**
     * Latitude and longitude arrive only from the address screen, and validateInput treats 0 in
     * either as "not set".
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String detailAddress;//详细地址


    /**
     * Holds the chosen assign date, starting at the current time. Both the picker and
     * submitStoreProject read it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The right text of projectItem is the project name that is sent on submit.
     */
    private WidgetSettingItem projectItem;
    private WidgetSettingItem storeNoItem;
    /**
     * Its checked position is mapped to the project type code in submitStoreProject.
     */
    private SingleSelector storeTypeSelector;

    @Override
    protected int initLayout() {
        return R.layout.activity_build_store_project_info;
    }

    @Override
    protected int initRecyclerView() {
        return R.id.rcy_picture_select;
    }

    @Override
    protected int initMaxPicture() {
        // This is the picture limit handed to the base picture-select class.
        return 8;
    }

    @Override
    protected void initAction() {
        // This must run before initStoreViews, which reads store and temporary.
        readIntentParams();

        initView();
        // The new_store label is used as the initial type text until the selector reports a
        // change.
        initStoreViews(getString(R.string.new_store));
    }

    private void initView() {
        topBar = findViewById(R.id.top_bar);
        topBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        topBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        storeTypeSelector = findViewById(R.id.yns_store_type);
        // Each type change rebuilds the project name from the store name plus the selected text.
        // For example, store name "X" and text "T" give "XT项目". This overwrites any edited name
        // and store number.
        storeTypeSelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int position, String text) {
                //根据类型，重新显示门店号和项目名
                initStoreViews(text);
            }
        });
    }

    /**
     * The activity finishes only after the user confirms; dismissing the dialog keeps it open.
     */
    private void confirmExit() {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showConfirmDialog(this, getString(R.string.back_confirm_tip), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * 根据选择的新开或深化类型，切换门店号和项目名称
     * */
    private void initStoreViews(String storeType){
        projectItem = findViewById(R.id.wsi_project);
        storeNoItem = findViewById(R.id.wsi_store_no);

        // In temporary mode the name shows the please_input placeholder, unselected, and the store
        // number starts blank. Otherwise both are prefilled from store.
        if (temporary){
            projectItem.setRightText(R.string.please_input);
            projectItem.setSubtitle(R.string.temporary);
            projectItem.setSelected(false);
            storeNoItem.setInputText("");
        }else {
            projectItem.setRightText(store.getPsStoreName() + storeType + "项目");
            projectItem.setSubtitle("");
            projectItem.setSelected(true);
            storeNoItem.setInputText(store.getPsStoreNo());
        }

        storeNoItem.setSelected(true);
        // The trimmed input is written back into store, so validation and submit read the store
        // number from store and not from the view.
        storeNoItem.setInputTextChangedListener(new OnInputTextChangedListener() {
            @Override
            public void onInputTextChanged(View view, CharSequence text) {
                store.setPsStoreNo(text.toString().trim());
            }
        });

        // This runs on every type change, so any person picked with request 3 is replaced by the
        // logged-in user again.
        areaSupervisor = new PersonBean();
        areaSupervisor.setId(UserManager.getLoginUser().getId());
        areaSupervisor.setName(UserManager.getLoginUser().getName());
        WidgetSettingItem appBarLayout = findViewById(R.id.wsi_area);
        appBarLayout.setRightText(areaSupervisor.getName());
        appBarLayout.setRightTextSelected(true);
    }

    /**
     * The store comes from the "Store" parcelable and the flag from "IS_TEMPORARY", which defaults
     * to false.
     */
    private void readIntentParams() {
        store = getIntent().getParcelableExtra("Store");
        temporary = getIntent().getBooleanExtra("IS_TEMPORARY", false);
        if (store == null) {
            ToastUtil.show(this, R.string.params_error);
            finish();
        }
    }

    /**
     * validateInput runs before the button is locked. When pictures exist, the submit continues
     * from showUploadResult once the upload reports back.
     */
    private void onSubmitClick() {
        if (validateInput()) {
            topBar.getRightButtonView().setEnabled(false);
            if (imagePaths == null || imagePaths.size() == 0) {
                submitStoreProject();
            } else {
                submitPicture(true);
            }
        }
    }

    /**
     * Opens CommonInputActivity with request 1. When temporary and still showing the placeholder,
     * it passes empty text so the placeholder is not edited as content.
     */
    public void toChangeProjectNameActivity(View v) {
        Intent intent = new Intent(this, CommonInputActivity.class);
        intent.putExtra("title", getString(R.string.project_name));

        CharSequence inputContent =
                temporary && TextUtils.equals(getString(R.string.please_input), projectItem.getRightText())  ? "" : projectItem.getRightText();

        intent.putExtra("input_text", inputContent);
        intent.putExtra("input_hint", getString(R.string.please_input_project_name));

        startActivityForResult(intent, 1);
    }

    public void toSelectAssignDateTime(View v) {
        /*
         * 进度计划下达日期，范围是：当日至100年后（日期格式只到“日”不带“时分”,
         * 默认值是当日，日期使用时间轴控件)
         */
        OnTimeSelectListener timePickerListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored into calendar, and the row shows it through
                // getAssignDateText.
                calendar.setTime(date);
                WidgetSettingItem item = findViewById(R.id.wsi_date);
                item.setRightText(getAssignDateText());
                item.setRightTextSelected(true);
            }
        };

        // selectedDate (now) is the lower bound and dateStart (now plus 100 years) the upper bound
        // passed to setRangDate.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        Calendar dateStart = Calendar.getInstance();
        dateStart.add(Calendar.YEAR, 100);

        TimePickerBuilder m = new TimePickerBuilder(this, timePickerListener);
        // Year, month and day wheels are on; hour, minute and second are off.
        m.setType(new boolean[]{true, true, true, false, false, false});
        m.setBgColor(ContextCompat.getColor(this, R.color.white));

        m.setTitleBgColor(0xfff1f0f5);
        m.setTitleColor(0xff4a4a4a);
        m.setSubmitColor(0xff4a4a4a);
        m.setCancelColor(0xff4a4a4a);

        m.setCancelText(getString(R.string.cancel));
        m.setSubmitText(getString(R.string.confirm));
        m.setTitleText(getString(R.string.select_date));
        m.setTitleSize(18);
        m.setContentTextSize(16);
        m.isCyclic(true);
        // Tapping outside does not dismiss the picker, so only cancel or confirm closes it.
        m.setOutSideCancelable(false);
        m.setRangDate(selectedDate, dateStart);
        // The wheels open at the current calendar value, so reopening the picker shows the last
        // choice.
        m.setDate(calendar);
        m.setLabel("年", "月", "日", "时", "分", "秒");
        m.isCenterLabel(false);
        m.build().show();
    }

    /**
     * Starts SearchPersonActivity with request code 3 to 7 chosen by the clicked row. No "person"
     * boolean extra is added, so it runs in pick mode. Unknown ids start nothing.
     */
    public void toSelectPersonActivity(View view) {
        Intent intent = new Intent(this, SearchPersonActivity.class);

        int id = view.getId();
        if (id == R.id.wsi_area) {
            startActivityForResult(intent, 3);
        } else if (id == R.id.wsi_headquarters) {
            startActivityForResult(intent, 4);
        } else if (id == R.id.wsi_regional_director) {
            startActivityForResult(intent, 5);
        } else if (id == R.id.wsi_area_director) {
            startActivityForResult(intent, 6);
        } else if (id == R.id.wsi_designer) {
            startActivityForResult(intent, 7);
        }
    }

    /**
     * Passes the existing address so the address screen is prefilled, and uses request 2.
     */
    public void toStoreAddressActivity(View view) {
        Intent intent = new Intent(this, FillInStoreAddressActivity.class);
        //门店详细地址
        if (!TextUtils.isEmpty(detailAddress)) {
            intent.putExtra("DETAIL_ADDRESS", detailAddress);
        }
        startActivityForResult(intent, 2);
    }

    /**
     * A date on today shows the fixed text "立即施工"; any other date is formatted by
     * DateTimeUtil.getAsDate.
     */
    private String getAssignDateText() {
        if (DateTimeUtil.isTodayDate(calendar.getTime())) {
            return "立即施工";
        } else {
            return DateTimeUtil.getAsDate(this.calendar.getTime());
        }
    }

    /**
     * Checks run in order and stop at the first failure. The failure goes to showErrorMessage,
     * which also re-enables submit, and the method returns false.
     */
    private boolean validateInput() {

        // In temporary mode the untouched please_input placeholder counts as an empty name.
        if (TextUtils.isEmpty(projectItem.getRightText().toString())
                || (temporary && TextUtils.equals(getString(R.string.please_input), projectItem.getRightText()))) {
            showErrorMessage(2, "项目名称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(store.getPsStoreNo())) {
            showErrorMessage(2, "门店号不能为空");
            return false;
        }

        // The store number must be exactly five characters and pass NumberFormatUtils.isNumeric.
        // For example, "01234" passes, while "1234" fails on length.
        if (store.getPsStoreNo().length() != 5 || !NumberFormatUtils.isNumeric(store.getPsStoreNo())) {
            showErrorMessage(2, "门店号为5位数字，请按规范输入");
            return false;
        }

        // A point whose latitude or longitude is exactly 0 is rejected as well.
        if (latitude == 0 || longitude == 0) {
            showErrorMessage(2, "地址不正确，请重新修改");
            return false;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            showErrorMessage(2, "门店地址不能为空");
            return false;
        }

        if (areaSupervisor == null) {
            showErrorMessage(2, "营运区监理不能为空");
            return false;
        }

        if (headquartersSupervisor == null) {
            showErrorMessage(2, "总部监理不能为空");
            return false;
        }

        if (regionalDirector == null) {
            showErrorMessage(2, "营运区主管不能为空");
            return false;
        }

        if (areaDirector == null) {
            showErrorMessage(2, "大区主管不能为空");
            return false;
        }

        if (designer == null) {
            showErrorMessage(2, "设计师不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected BuildStoreProjectPresenter initPresenter() {
        return new BuildStoreProjectPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled, so cancelling a sub-screen leaves every
        // field as it was.
        if (resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            switch (requestCode) {
                // Reads the edited name from "result_input_data".
                case 1:// 修改项目名称
                    String projectName = data.getStringExtra("result_input_data");
                    projectItem.setRightText(projectName);
                    projectItem.setSelected(true);
                    break;

                // Missing coordinates default to 0, which validateInput then rejects.
                case 2:// 门店地址
                    detailAddress = data.getStringExtra("DETAIL_ADDRESS");
                    WidgetSettingItem storeAddressItem = findViewById(R.id.wsi_address);
                    storeAddressItem.setRightTextSelected(true);
                    storeAddressItem.setRightText(detailAddress);

                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    break;

                // Requests 3 to 7 each read the chosen PersonBean from the "person" extra and show
                // its name on the matching row.
                case 3: // 营运区监理
                    areaSupervisor = data.getParcelableExtra("person");
                    WidgetSettingItem areaItem = findViewById(R.id.wsi_area);
                    areaItem.setRightTextSelected(true);
                    areaItem.setRightText(areaSupervisor.getName());
                    break;

                case 4: // 总部监理
                    headquartersSupervisor = data.getParcelableExtra("person");
                    WidgetSettingItem headItem = findViewById(R.id.wsi_headquarters);
                    headItem.setRightTextSelected(true);
                    headItem.setRightText(headquartersSupervisor.getName());
                    break;

                case 5: // 营运区主管
                    regionalDirector = data.getParcelableExtra("person");
                    WidgetSettingItem directorItem = findViewById(R.id.wsi_regional_director);
                    directorItem.setRightTextSelected(true);
                    directorItem.setRightText(regionalDirector.getName());
                    break;

                case 6: // 大区主管
                    areaDirector = data.getParcelableExtra("person");
                    WidgetSettingItem areaDirectorView = findViewById(R.id.wsi_area_director);
                    areaDirectorView.setRightTextSelected(true);
                    areaDirectorView.setRightText(areaDirector.getName());
                    break;

                case 7: // 设计师
                    designer = data.getParcelableExtra("person");
                    WidgetSettingItem designerView = findViewById(R.id.wsi_designer);
                    designerView.setRightTextSelected(true);
                    designerView.setRightText(designer.getName());
                    break;

            }
        }
    }

    /**
     * Back behaves like the left title button and asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * dismissSubmitting undoes both of these steps.
     */
    @Override
    public void showSubmitting(String message) {
        topBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    /**
     * On success RESULT_OK is set and the screen closes; on failure only the message is shown.
     */
    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(getApplicationContext(), message);
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showUploadingTip(String message) {
        super.showUploadingTip(message);
        topBar.getRightButtonView().setEnabled(false);
    }

    @Override
    public void dismissUploadingTip() {
        super.dismissUploadingTip();
        topBar.getRightButtonView().setEnabled(true);
    }

    @Override
    public void showUploadResult(List<String> successImages, List<String> failedImages) {
        // After the base class handles the upload result, this always moves on to
        // submitStoreProject, which sends the inherited imageUrls.
        super.showUploadResult(successImages, failedImages);
        submitStoreProject();
    }

    @Override
    public void dismissSubmitting() {
        topBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        ToastUtil.show(getApplicationContext(), errorMessage);
        topBar.getRightButtonView().setEnabled(true);
    }

    /**
     * Validates again because this is also reached from showUploadResult after the upload.
     * Selector position 1 maps to type 1, position 2 to type 3, and 0 or any other position to 0.
     * For example, position 2 sends 3.
     */
    public void submitStoreProject(){
        if (validateInput()){
            int projectType = storeTypeSelector.getCheckedPosition();
            switch (storeTypeSelector.getCheckedPosition()){
                case 1:
                    projectType = 1;
                    break;
                case 2:
                    projectType = 3;
                    break;
                case 0:
                default:
                    projectType = 0;
                    break;
            }

            // Sends the five people as ids only, plus the date and whether that date is today.
            mPresenter.submitStoreProject(projectType, projectItem.getRightText().toString(),
                    store.getPsStoreNo(),
                    store.getPsStoreName(),
                    latitude,
                    longitude,
                    detailAddress,
                    areaSupervisor.getId(),
                    headquartersSupervisor.getId(),
                    regionalDirector.getId(),
                    areaDirector.getId(),
                    designer.getId(),
                    temporary, calendar.getTime(),
                    DateTimeUtil.isTodayDate(calendar.getTime()),
                    imageUrls
            );
        }
    }
}
