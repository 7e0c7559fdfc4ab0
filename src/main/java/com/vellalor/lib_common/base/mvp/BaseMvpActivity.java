/*
 * Base activity that sets itself up in a fixed order in onCreate: status bar colour, then the
 * layout from initLayout, then an optional presenter from initPresenter, then initAction. The
 * presenter is attached to this activity and registered as a lifecycle observer. Subclasses must
 * also implement V, because the activity is cast to V when the presenter is attached. The activity
 * also passes a Bundle between activities under the "ECHO" extra key.
 */
package com.vellalor.lib_common.base.mvp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;

import java.lang.reflect.Field;

public abstract class BaseMvpActivity<T extends BaseMvpPresenter, V extends IBaseMvpView> extends AppCompatActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(initLayout());
        mPresenter = initPresenter();
        // A null presenter skips attaching and lifecycle registration, so mPresenter stays null
        // for the activity's whole lifetime.
        if (mPresenter != null) {
            mPresenter.attach((V) this);
            getLifecycle().addObserver(mPresenter);
        }
        // Runs last, so subclass setup can already use the inflated views and the attached
        // presenter.
        initAction();
    }

    ///////////////////////////////////////////////////////////////////////////
    // ---------------- MVP中关于Presenter逻辑 ----------------
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 返回布局
     *
     * @return int layout
     */
    protected abstract int initLayout();

    /**
     * 初始化 Presenter，若不需要，则返回 null
     *
     * @return presenter
     */
    protected abstract T initPresenter();

    /**
     * 页面初始化操作
     */
    protected abstract void initAction();


    ///////////////////////////////////////////////////////////////////////////
    // ---------------- Activity相关页面跳转设置 ----------------
    ///////////////////////////////////////////////////////////////////////////
    public Bundle getIntentBundle() {
        // Returns null when the activity was started without an "ECHO" bundle, for example through
        // toOtherActivity with a null bundle.
        return getIntent().getBundleExtra("ECHO");
    }

    /**
     * 通用界面跳转方式
     *
     * @param target class
     * @param bundle can be set as null
     */
    public void toOtherActivity(Class target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtra("ECHO", bundle);
        }
        startActivity(intent);
    }

    /**
     * 通用返回
     *
     * @param view 没用
     */
    public void backToPreActivity(View view) {
        // The View argument is ignored; it only gives the method the shape of a click handler.
        finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    // ---------------- 统一状态栏颜色 ----------------
    ///////////////////////////////////////////////////////////////////////////

    public void initStatusBar() {
        try {
            // On API 24 and above, reflects into an internal DecorView field. Any failure, such as
            // the field being absent, is caught and only logged, which leaves the default colour
            // in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), ContextCompat.getColor(this, R.color.colorTheme));
            }
        } catch (Exception e) {
            DebugLog.w("BaseMvpActivity", "设置顶部标题栏颜色异常 >>>");
        }
    }

}
