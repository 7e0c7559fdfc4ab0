/*
 * Lets the user enter a store's detailed address while a map fragment supplies the location and
 * the coordinates. Each address the map reports overwrites the text field. Saving returns the text
 * and the fragment's latitude and longitude, under keys that BuildStoreProjectInfoActivity reads
 * for its request 2. Location permission is requested on start, and a refusal only shows a toast.
 */
package com.vellalor.main.view.ui.function.build_project;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.map.MapLocationFragment;

/**
 * app内定位时记得动态获取地图权限 <uses-permission
 * android:name="android.permission.ACCESS_FINE_LOCATION" /> <uses-permission
 * android:name="android.permission.ACCESS_COARSE_LOCATION" />
 */
public class FillInStoreAddressActivity extends BaseInputActivity<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {

    private TopTitleBar topBar;

    /**
     * Prefilled from the intent and replaced whenever the map reports an address.
     */
    private EditText addressEditText; // 详细地址

    /**
     * Its latitude and longitude fields are read when saving.
     */
    private MapLocationFragment mapFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_fill_in_store_address;
    }

    @Override
    protected void initAction() {
        // initViews runs first so addressEditText exists before the map listener can write into
        // it.
        initViews();
        addMapFragment();
        requestLocationPermission();
    }

    /**
     * 添加地图展示
     */
    void addMapFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        mapFragment = new MapLocationFragment();
        mapFragment.setOnRefreshAddressListener(new MapLocationFragment.OnRefreshAddressListener() {
            @Override
            public void onAddressReceived(String address) {
                addressEditText.setText(address);
            }
        });

        transaction.add(R.id.framelayout, mapFragment);
        transaction.commit();
    }

    void initViews() {
        topBar = findViewById(R.id.top_bar);
        topBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress(v);
            }
        });

        Intent intent = getIntent();
        addressEditText = findViewById(R.id.edit_address_detail);
        // The field is prefilled only when the caller passed a non-empty address.
        if (!TextUtils.isEmpty(intent.getStringExtra("DETAIL_ADDRESS"))) {
            addressEditText.setText(intent.getStringExtra("DETAIL_ADDRESS"));
        }
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    /**
     * If either permission is missing, both are requested together with request code 200.
     */
    void requestLocationPermission() {
        // 判断是否已有该权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) //
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) //
                != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限则请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION},
                    200);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // This rechecks the actual permission state rather than grantResults. If either
                // permission is still missing, it shows a toast; nothing else is retried.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 保存详细地址
     * @param v 关于保存数据按钮的view
     */
    public void saveAddress(View v) {
        // Only empty text blocks saving; coordinates are not checked here, and the caller rejects
        // zero values.
        if (TextUtils.isEmpty(addressEditText.getText())) {
            ToastUtil.show(this, R.string.please_input_address_detail);
            return;
        }

        Intent intent = new Intent();
        // The keys "DETAIL_ADDRESS", "latitude" and "longitude" must match what the calling screen
        // reads.
        intent.putExtra("DETAIL_ADDRESS", addressEditText.getText().toString());
        intent.putExtra("latitude", mapFragment.latitude);
        intent.putExtra("longitude", mapFragment.longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        ToastUtil.show(getApplicationContext(), errorMessage);
    }
}
