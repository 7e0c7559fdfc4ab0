/*
 * Shows a horizontally swiped image carousel with a row of dot indicators and an optional close
 * button, all placed inside this RelativeLayout. Images arrive as URIs, either from XML attributes
 * or from the public setters. Each source funnels into setImages, which resets the position,
 * rebuilds the pager adapter and dots, and restarts auto-scroll. A single-thread scheduler posts
 * page advances to the UI thread while the window is visible and the user is not touching.
 * currentIndex is the shared state behind the dots, the close button visibility and the
 * auto-advance step.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WidgetBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Mirrors the last window visibility reported to onWindowVisibilityChanged; startScroll
     * schedules nothing while it is false.
     */
    private boolean isViewVisible;

    // 当前位置
    private int currentIndex;

    // 循环轮播任务
    private ScheduledExecutorService executorService;

    // 用户手动开始触摸
    private boolean isUserTouching;

    /**
     * Close button; its visibility is decided by both setCloseButtonText and
     * setCloseButtonShowType, whichever runs last.
     */
    private TextView tvClose;

    private ViewPager viewPager;
    
    /**
     * The same list instance is handed to each adapter, so setImages refills it in place rather
     * than replacing it.
     */
    private List<Uri> images = new ArrayList<>();
    
    private BannerPagerAdapter adapter;

    // 轮播图片的时间间隔
    private int scrollInterval;

    /**
     * Drawable applied to every dot, expected to vary with the selected state; setAttrs may
     * replace this default.
     */
    private int indicatorSelector;

    // 指示器大小
    private float indicatorSize;

    // 指示器间距
    private float indicatorSpacing;

    // 指示器位置
    private int indicatorGravity;

    // 指示器距离底部距离
    private int indicatorMargin;

    /**
     * Holds one ImageView dot per image, ordered by image index.
     */
    private LinearLayout indicatorContainer;

    // 关闭按钮位置
    private int closeButtonGravity;

    // 关闭按钮距离边界的距离
    private int buttonCloseMargin;

    // 关闭按钮什么时候显示
    private int closeButtonShowType;

    // 点击关闭按钮监听
    private View.OnClickListener onCloseClickListener = new View.OnClickListener() {
        // The custom listener is read at click time, so setOnCloseClickListener can be called
        // before or after layout.
        @Override
        public void onClick(View v) {
            if(onCustomCloseClickListener != null) {
                onCustomCloseClickListener.onClick(v);
            }
        }
    };

    // 关闭按钮点击回调
    private View.OnClickListener onCustomCloseClickListener;

    // 轮播图点击回调
    private OnBannerItemClickListener onBannerItemClickListener;

    /**
     * Runs on the scheduler thread, so the page change is posted to the ViewPager's thread.
     * setCurrentIndex is called with currentIndex + 1 unwrapped: with 3 images and currentIndex 2
     * it stores 3 and selects dot 3 % 3 = 0; the page change then calls onPageSelected, which
     * wraps the index back to 0. If the index is unchanged, setCurrentIndex returns false and no
     * page change happens.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if(!isUserTouching && setCurrentIndex(currentIndex + 1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                }
            });
        }
    };

    /**
     * 触碰监听,当用户手动触摸时停止自动切换图片
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isUserTouching = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isUserTouching = false;
            }
            // Returning false leaves the event unconsumed, so item clicks and ViewPager dragging
            // still work. Only DOWN, UP and CANCEL are tracked here; onPageScrollStateChanged also
            // clears the flag when a drag ends.
            return false;
        }
    };

    /**
     * Each constructor builds the child views through init, passing null attributes when none are
     * given.
     */
    public WidgetBanner(Context context) {
        super(context);
        init(context, null);
    }

    public WidgetBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WidgetBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Rebuilds the dots from scratch, so repeated calls never stack duplicates. The first dot has
     * no left margin and every later dot is offset by indicatorSpacing; for example, 3 dots of 10
     * px with 3 px spacing give a row 36 px wide. A size of zero leaves the container empty.
     */
    private void createIndicator(int size) {
        // 先清空指示器
        indicatorContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) indicatorSize, (int) indicatorSize);
            if (i != 0) {
                params.leftMargin = (int) indicatorSpacing;
            }
            indicator.setImageResource(indicatorSelector);
            indicatorContainer.addView(indicator, params);
            indicator.setSelected(i == currentIndex);
        }
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // The default drawable must be set before setAttrs, which only overrides it when the
        // attribute is present.
        indicatorSelector = R.drawable.selector_indicator_main_banner;
        // 设置view
        initView(context);
        // 设置属性
        setAttrs(context, attrs);
    }

    /**
     * 设置View
     */
    private void initView(final Context context) {
        // Children are created before attributes are read, because every setter called from
        // setAttrs edits their layout params.
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, params1);
        viewPager.addOnPageChangeListener(this);

        // Default indicator placement is bottom-centre with 10 dp margins; setIndicatorGravity and
        // setIndicatorMargin edit these same params later.
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setId(generateViewId());
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(ALIGN_PARENT_BOTTOM);
        params2.addRule(CENTER_HORIZONTAL);
        params2.bottomMargin = DensityUtil.dip2px(context,10);
        params2.leftMargin = DensityUtil.dip2px(context,10);
        params2.rightMargin = DensityUtil.dip2px(context,10);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(indicatorContainer, params2);

        // The close button starts at bottom-right; setCloseButtonGravity swaps its alignment
        // rules.
        tvClose = new TextView(context);
        tvClose.setId(generateViewId());
        tvClose.setGravity(Gravity.CENTER);
        tvClose.setPadding(DensityUtil.dip2px(context,15),DensityUtil.dip2px(context,5),DensityUtil.dip2px(context,15),DensityUtil.dip2px(context,5));
        // The text size is passed in pixels, so the 16 sp default is converted first.
        setCloseButtonTextSize(DensityUtil.sp2px(context,16));
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(ALIGN_PARENT_BOTTOM);
        params3.addRule(ALIGN_PARENT_RIGHT);
        addView(tvClose, params3);
        tvClose.setOnClickListener(onCloseClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 加载属性
     */
    private void setAttrs(Context context, AttributeSet attr){
        // Without attributes nothing is read, so auto-scroll stays off (scrollInterval 0) and no
        // images load until a setter is called.
        if(attr != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.WidgetBanner);
            // 轮播图片信息
            int imageResId = typedArray.getResourceId(R.styleable.WidgetBanner_banner_images, -1);
            // 轮播图片时间间隔
            scrollInterval = typedArray.getInt(R.styleable.WidgetBanner_banner_scroll_interval, 0);
            // 指示器资源
            int indicatorSelector = typedArray.getResourceId(R.styleable.WidgetBanner_banner_indicator_selector, -1);
            // 指示器大小
            indicatorSize = typedArray.getDimensionPixelSize(R.styleable.WidgetBanner_banner_indicator_size, DensityUtil.dip2px(context, 10));
            // 指示器间距
            indicatorSpacing = typedArray.getDimensionPixelSize(R.styleable.WidgetBanner_banner_indicator_spacing, DensityUtil.dip2px(context, 3));
            // 指示器位置
            int indicatorGravity = typedArray.getInt(R.styleable.WidgetBanner_banner_indicator_gravity, 0);
            // 指示器距离底部距离
            int indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.WidgetBanner_banner_indicator_margin, -1);
            // 关闭背景
            int closeButtonBg = typedArray.getResourceId(R.styleable.WidgetBanner_banner_close_button_bg, -1);
            // 关闭文字
            String closeButtonText = typedArray.getString(R.styleable.WidgetBanner_banner_close_button_text);
            // 关闭文本大小
            float closeTextSize = typedArray.getDimension(R.styleable.WidgetBanner_banner_close_button_textSize, DensityUtil.sp2px(context,16));
            // 关闭文字颜色
            int closeButtonTextColor = typedArray.getColor(R.styleable.WidgetBanner_banner_close_button_textColor, -1);
            // 关闭按钮位置
            int closeButtonGravity = typedArray.getInt(R.styleable.WidgetBanner_banner_close_button_gravity, 0);
            // 关闭按钮距离边界的距离
            int buttonCloseMargin = typedArray.getDimensionPixelSize(R.styleable.WidgetBanner_banner_close_button_margin, -1);
            // 关闭按钮什么时候显示
            int closeButtonShowType = typedArray.getInt(R.styleable.WidgetBanner_banner_close_button_show_type, 0);

            // -1 marks an absent resource id, so the default drawable is kept.
            if(indicatorSelector != -1) {
                this.indicatorSelector = indicatorSelector;
            }

            // An empty or missing text hides the button here, though setCloseButtonShowType runs
            // later and sets visibility again.
            setCloseButtonText(closeButtonText);

            if(closeButtonBg != -1) {
                setCloseButtonBg(closeButtonBg);
            }

            // hasValue is checked because the -1 fallback is also a valid colour int (opaque
            // white).
            if(typedArray.hasValue(R.styleable.WidgetBanner_banner_close_button_textColor)) {
                setCloseButtonTextColor(closeButtonTextColor);
            }

            setCloseButtonTextSize(closeTextSize);

            // Gravity is applied before the margin calls below, since setIndicatorMargin and
            // setButtonCloseMargin choose which sides get the margin from the stored gravity.
            setCloseButtonGravity(closeButtonGravity);

            setIndicatorGravity(indicatorGravity);

            if(indicatorMargin != -1) {
                setIndicatorMargin(indicatorMargin);
            }

            if(buttonCloseMargin != -1) {
                setButtonCloseMargin(buttonCloseMargin);
            }

            // Images are loaded after scrollInterval, indicatorSize, indicatorSpacing and the
            // selector are set, because setImages builds the adapter and dots from those values.
            if(imageResId != -1) {
                setImageArray(imageResId);
            }

            // Runs after the images are set so that show type 1 can compare currentIndex with the
            // final image count.
            setCloseButtonShowType(closeButtonShowType);

            // The TypedArray is recycled only after every value has been read from it.
            typedArray.recycle();
        }
    }

    /**
     * 设置关闭按钮距离指定位置的距离
     */
    private void setButtonCloseMargin(int margin) {
        // Gravity 1 puts the margin on right and top, 2 on bottom and left, 3 on bottom only, and
        // any other value on right and bottom, matching the corner chosen in
        // setCloseButtonGravity.
        buttonCloseMargin = margin;
        LayoutParams params = (LayoutParams) tvClose.getLayoutParams();
        if(closeButtonGravity == 1) {
            params.rightMargin = params.topMargin = buttonCloseMargin;
        } else if(closeButtonGravity == 2) {
            params.bottomMargin = params.leftMargin = buttonCloseMargin;
        } else if(closeButtonGravity == 3) {
            params.bottomMargin = buttonCloseMargin;
        } else {
            params.rightMargin = params.bottomMargin = buttonCloseMargin;
        }
        tvClose.setLayoutParams(params);
    }

    /**
     * 设置索引器距离底部的距离
     */
    private void setIndicatorMargin(int margin) {
        // The bottom margin always applies; gravity 1 also sets the left margin and 2 the right,
        // while centred placement keeps the side margins from initView.
        indicatorMargin = margin;
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        params.bottomMargin = indicatorMargin;
        if(indicatorGravity == 1) {
            params.leftMargin = indicatorMargin;
        } else if(indicatorGravity == 2) {
            params.rightMargin = indicatorMargin;
        }
        indicatorContainer.setLayoutParams(params);
    }

    /**
     * viewPage选中的索引
     */
    @Override
    public void onPageSelected(int position) {
        // Maps the adapter position to an image index; with 3 images, position 7 gives 7 % 3 = 1.
        // An empty list yields 0.
        int pagerActualPosition = images != null && !images.isEmpty() ? position % images.size() : 0;
        setCurrentIndex(pagerActualPosition);
    }

    /**
     * Intentionally empty; only page selection and scroll state are used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 滑动状态回调
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 如果state是ViewPager.SCROLL_STATE_DRAGGING,表示用户手动滑动Page
        isUserTouching = (state == ViewPager.SCROLL_STATE_DRAGGING);
    }

    /**
     * 滑动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only logs the gesture boundaries; handling is left to the parent implementation.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DebugLog.d(WidgetBanner.class.getSimpleName(), "ACTION_DOWN >>>");
        }else if(event.getAction() == MotionEvent.ACTION_UP  || event.getAction() == MotionEvent.ACTION_CANCEL){
            DebugLog.d(WidgetBanner.class.getSimpleName(), "ACTION_UP >>>");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Visibility drives auto-scroll: it starts when the window becomes visible and stops for
        // INVISIBLE or GONE.
        super.onWindowVisibilityChanged(visibility);
        // 正常状态
        if(visibility == VISIBLE) {
            isViewVisible = true;
            startScroll();
        } else {
            isViewVisible = false;
            stopScroll();
        }
    }

    /**
     * 设置关闭按钮背景
     */
    public void setCloseButtonBg(int res) {
        tvClose.setBackgroundResource(res);
    }

    /**
     * 设置关闭按钮的位置
     */
    public void setCloseButtonGravity(int gravity) {
        // Values 1 to 3 select top-right, bottom-left and bottom-centre; anything else means
        // bottom-right. Each branch removes the rules of the other placements first, so switching
        // gravity never leaves conflicting alignments.
        closeButtonGravity = gravity;
        LayoutParams params = (LayoutParams) tvClose.getLayoutParams();
        if(closeButtonGravity == 1) {
            params.removeRule(ALIGN_PARENT_BOTTOM);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.removeRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(ALIGN_PARENT_TOP);
        } else if(closeButtonGravity == 2) {
            params.removeRule(CENTER_HORIZONTAL);
            params.removeRule(ALIGN_PARENT_TOP);
            params.removeRule(ALIGN_PARENT_RIGHT);
            params.addRule(ALIGN_PARENT_LEFT);
            params.addRule(ALIGN_PARENT_BOTTOM);
        } else if(closeButtonGravity == 3) {
            params.removeRule(ALIGN_PARENT_TOP);
            params.removeRule(ALIGN_PARENT_RIGHT);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
        } else {
            params.removeRule(CENTER_HORIZONTAL);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.removeRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(ALIGN_PARENT_BOTTOM);
        }
        tvClose.setLayoutParams(params);
    }

    /**
     * 设置关闭按钮是否显示
     */
    public void setCloseButtonShowType(int type) {
        // Type 1 shows the button only on the last image; for example, with 4 images it is visible
        // when currentIndex is 3. Any other type shows it always.
        closeButtonShowType = type;
        if(closeButtonShowType == 1) {
            tvClose.setVisibility(currentIndex == images.size() - 1 ? VISIBLE : GONE);
        } else {
            tvClose.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置关闭按钮的文字
     */
    public void setCloseButtonText(CharSequence text) {
        // TextUtils.isEmpty treats null and "" alike, so both clear the text and hide the button.
        if(TextUtils.isEmpty(text)) {
            tvClose.setText("");
            tvClose.setVisibility(GONE);
        } else {
            tvClose.setText(text);
            tvClose.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置关闭按钮文字颜色
     */
    public void setCloseButtonTextColor(@ColorInt int color) {
        tvClose.setTextColor(color);
    }

    /**
     * 设置关闭按钮文字颜色
     */
    public void setCloseButtonTextColor(ColorStateList colors) {
        tvClose.setTextColor(colors);
    }

    /**
     * 设置关闭按钮文字大小
     */
    public void setCloseButtonTextSize(float size) {
        // Size is taken as raw pixels, not sp.
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置当前滚动索引器
     */
    public boolean setCurrentIndex(int index) {
        // Returns true only when the index changed, letting the auto-scroll runnable skip the page
        // change otherwise. The index is stored as given; only dot selection wraps it with the
        // image count.
        boolean isRefresh = false;
        if (index != currentIndex) {
            isRefresh = true;
            currentIndex = index;
            int childCount = indicatorContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = indicatorContainer.getChildAt(i);
                child.setSelected(i == (currentIndex % images.size()));
            }
            // Re-evaluates close button visibility because show type 1 depends on the new index.
            setCloseButtonShowType(closeButtonShowType);
        }
        return isRefresh;
    }

    /**
     * 设置图片数组
     */
    public void setImageArray(int imageResArray) {
        // Reads an XML array resource of drawable references and turns each entry into an
        // android.resource URI of the form package/type/entry.
        List<Uri> _images = new ArrayList<>();

        Resources resources = getResources();

        TypedArray array = getResources().obtainTypedArray(imageResArray);
        // The loop count comes from the length of this int array view of the same resource, while
        // the ids come from the typed array.
        int[] ids = resources.getIntArray(imageResArray);
        for (int i = 0; i < ids.length; i++) {
            int resImageId = array.getResourceId(i, 0);
            String resImage = "android.resource://" + resources.getResourcePackageName(resImageId) + "/" + resources.getResourceTypeName(resImageId) + "/" + resources.getResourceEntryName(resImageId);
            _images.add(Uri.parse(resImage));
        }
        array.recycle();
        setImages(_images);
    }

    /**
     * 设置远程图片列表
     */
    public void setImageList(@NonNull List<String> strUris) {
        // Strings are parsed without checks; each becomes one page in input order.
        List<Uri> uris = new ArrayList<>();
        for (String strUri : strUris) {
            uris.add(Uri.parse(strUri));
        }
        setImages(uris);
    }

    /**
     * 设置本地图片资源组
     */
    public void setImageResIds(List<Integer> resIds) {
        // Builds the same android.resource URI form as setImageArray for each id, in list order.
        List<Uri> uris = new ArrayList<>();
        Resources resources = getResources();
        for (int resId : resIds) {
            String path = "android.resource://" + resources.getResourcePackageName(resId) + "/" +
                    resources.getResourceTypeName(resId) + "/" +
                    resources.getResourceEntryName(resId);
            uris.add(Uri.parse(path));
        }
        setImages(uris);
    }

    /**
     * 设置图片
     */
    public void setImages(List<Uri> images) {
        // Scrolling stops before the data changes so the scheduled task never advances a pager
        // whose adapter is being replaced.
        stopScroll();
        currentIndex = 0;
        this.images.clear();
        this.images.addAll(images);
        // Looping (the 10000-page virtual count) is enabled only when scrollInterval is positive;
        // otherwise the page count equals the image count.
        adapter = new BannerPagerAdapter(getContext(), this.images, scrollInterval > 0, touchListener);
        // The wrapper reads onBannerItemClickListener at click time, so a listener set after
        // setImages still receives clicks.
        adapter.setOnBannerItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int index,String path, boolean isLast) {
                DebugLog.d(getClass().getSimpleName(), "BannerItemClick >>> " + index);
                if(onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(index, path, isLast);
                }
            }
        });
        viewPager.setAdapter(adapter);
        // Dots are built after currentIndex is reset to 0, so the first dot starts selected.
        createIndicator(this.images.size());
        // Restarts auto-scroll, which only schedules when the view is visible and the interval is
        // positive.
        startScroll();
    }

    /**
     * 设置指示器位置
     */
    public void setIndicatorGravity(int gravity) {
        // 1 means left, 2 means right, anything else centred; the opposing horizontal rules are
        // removed so only one applies.
        indicatorGravity = gravity;
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        if(indicatorGravity == 1) {
            params.removeRule(ALIGN_PARENT_RIGHT);
            params.removeRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_LEFT);
        } else if(indicatorGravity == 2) {
            params.removeRule(CENTER_HORIZONTAL);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.removeRule(ALIGN_PARENT_RIGHT);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorContainer.setLayoutParams(params);
    }

    /**
     * 设置关闭按钮监听
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        onCustomCloseClickListener = listener;
    }

    /**
     * 设置点击事件监听
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // 刷新启动自动滚动
        stopScroll();
        // Both conditions are needed: isViewVisible comes from window visibility and
        // scrollInterval from XML. With an interval of 4000 ms the first advance fires after 2000
        // ms and the next ones 4000 ms after each run ends.
        if (isViewVisible && scrollInterval > 0) {
            executorService = Executors.newScheduledThreadPool(1);
            executorService.scheduleWithFixedDelay(runnable, scrollInterval / 2, scrollInterval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 结束滚动
     */
    public void stopScroll() {
        // 如果任务不空
        if (executorService != null && !executorService.isShutdown()) {
            // shutdownNow cancels the pending task; nulling the field lets startScroll build a
            // fresh executor next time.
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * Supplies one ImageView per virtual page, mapping each position back onto the image list with
     * a modulo.
     */
    public static class BannerPagerAdapter extends PagerAdapter {

        // 上下文
        private Context context;

        // 集合
        private List<Uri> images;

        // 是否循环
        private boolean isLoop;

        // 触摸事件
        private View.OnTouchListener onTouchListener;

        private OnBannerItemClickListener onBannerItemClickListener;

        public BannerPagerAdapter(@NonNull Context context, List<Uri> images, boolean isLoop, View.OnTouchListener onTouchListener) {
            this.context = context;
            this.images = images;
            this.isLoop = isLoop;
            this.onTouchListener = onTouchListener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // An empty or null list gives 0 pages; looping gives 10000 virtual pages, otherwise
            // one page per image.
            return images != null && !images.isEmpty() ? isLoop ? 10000 : images.size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new ImageView; destroyItem removes it again when the ViewPager
            // drops it.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // 获取到路径图片
            final Uri imgPath = images.get(position % images.size());
            // The view is loaded and added to the container only when the URI is non-null.
            if(imgPath != null) {
                // 加载图片
                GlideImageLoaderUtil.loadImage(context, imgPath, imageView);
                // 添加imageView
                container.addView(imageView);

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onBannerItemClickListener != null) {
                            // The index reported is the wrapped image index, while isLast compares
                            // the virtual position with the final page, so with looping it is true
                            // only at position 9999.
                            onBannerItemClickListener.onBannerItemClick(position % images.size(),imgPath.getPath(),position == getCount() - 1);
                        }
                    }
                });

                // 设置触摸监听
                imageView.setOnTouchListener(onTouchListener);
            }
            return imageView;
        }

        public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
            this.onBannerItemClickListener = onBannerItemClickListener;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are identified by the ImageView itself, which is the object instantiateItem
            // returns.
            return view == object;
        }
    }

    public interface OnBannerItemClickListener {

        /**
         * index is the image index, path is the URI path component, and isLast tells whether the
         * last adapter page was clicked.
         */
        void onBannerItemClick(int index,String path, boolean isLast);
    }
}
