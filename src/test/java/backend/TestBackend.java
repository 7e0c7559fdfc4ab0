package backend;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.luck.picture.lib.tools.DoubleUtils;
import com.google.gson.JsonObject;
import com.vellalor.lib_common.data.LoginUser;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.TokenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The backend stand-in for tests: started once on a free port, the app pointed at it, records fresh per call. */
public final class TestBackend {
    public static BackendServer server;

    public static BackendServer fresh() throws Exception {
        File data = new File("stubs/backend/sample.json");
        if (server == null) {
            server = BackendServer.start(0, data);
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        } else {
            server.load(data);
        }
        Field click = DoubleUtils.class.getDeclaredField("lastClickTime"); // the picker ignores a tap 800 ms after the last test's
        click.setAccessible(true);
        click.setLong(null, 0);
        UserManager.setLoginUser(null); // as at an app's start; loginAs sets it
        return server;
    }

    /** At a test's end (TestApplication): its calls still under way end; their replies, bound for its screens, are dropped. */
    static void settle() throws Exception {
        if (server == null) return;
        Field f = RetrofitUtils.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) f.get(RetrofitUtils.getInstance())).callFactory()).dispatcher();
        for (int idle = 0; idle < 5; Thread.sleep(10)) idle = calls.runningCallsCount() == 0 ? idle + 1 : 0;
        f = AndroidSchedulers.mainThread().getClass().getDeclaredField("handler");
        f.setAccessible(true);
        ((Handler) f.get(AndroidSchedulers.mainThread())).removeCallbacksAndMessages(null);
    }

    /** As after a login past the privacy consent and the guide: the clerk's token saved and the clerk loaded. */
    public static LoginUser loginAs(String mobile) {
        JsonObject clerk = server.find("clerks", "mobile", mobile);
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, clerk.get("id").getAsLong());
        TokenUtil.saveToken(token);
        PreferenceUtil.writeBoolean("is_agree_private_rule", true);
        PreferenceUtil.writeBoolean("firstTime", false);
        UserManager.setLoginUser(JSON.parseObject(server.clerkView(clerk).toString(), LoginUser.class));
        return UserManager.getLoginUser();
    }

    /**
     * FileDownloader under Robolectric: its real service bound in this JVM, its messages handed to the app
     * side (one JVM for both processes), storage space given and FileProvider's roots of an earlier app cleared.
     * Call FileDownloader.getImpl().unBindService() when done, so the next test's app binds its own service.
     */
    public static void downloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The view under root whose text is exactly the given one, or null. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Runs the main looper until the condition holds: replies arrive from the network threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
