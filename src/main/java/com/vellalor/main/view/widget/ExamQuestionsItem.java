/*
 * Shows one exam answer option as a row: a check mark that starts hidden, a flag icon, a bold
 * option number, bold text and an optional picture. The layout is inflated into this view, and the
 * getters expose the inner views so callers can style them or toggle them. setItem splits a
 * comma-separated image string and passes the paths to updateContent. updateContent fills in the
 * text, loads only the first image through Glide and remembers its path, and tapping the picture
 * opens that image in ShowImagesDialog.
 */
package com.vellalor.main.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.view.widget.picture.ShowImagesDialog;
import com.vellalor.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 考试答案选项
 */
public class ExamQuestionsItem extends LinearLayout {

    private ImageView checkView;
    private ImageView rightFlagView;
    private TextView numberView;
    private TextView contentView;
    private ImageView pictureView;
    /**
     * Path of the first image from the last updateContent call that had a non-empty list; the
     * picture click uses it to open the large view.
     */
    private String picturePath;

    public ExamQuestionsItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public ExamQuestionsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ExamQuestionsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ImageView getCheck() {
        return checkView;
    }

    public TextView getContent() {
        return contentView;
    }

    public TextView getNo() {
        return numberView;
    }

    public ImageView getPictureView() {
        return pictureView;
    }

    public ImageView getRightFlag() {
        return rightFlagView;
    }

    public void setRightFlag(@DrawableRes int resId) {
        this.rightFlagView.setImageResource(resId);
        // A resource id of 0 or below hides the flag; any positive id shows it.
        rightFlagView.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // attachToRoot true puts the layout's views directly under this LinearLayout, so the
        // findViewById calls below look them up on this view.
        LayoutInflater.from(context).inflate(R.layout.item_examination_answer, ExamQuestionsItem.this, true);
        checkView = (ImageView) findViewById(R.id.iv_check);
        rightFlagView = (ImageView) findViewById(R.id.iv_right_flag);
        // Hidden by default; callers can show it through getCheck.
        checkView.setVisibility(GONE);

        numberView = (TextView) findViewById(R.id.tv_number);
        numberView.setTypeface(null, Typeface.BOLD);
        numberView.setTextColor(Color.parseColor("#4D4D4D"));
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setTypeface(null, Typeface.BOLD);
        contentView.setTextColor(Color.parseColor("#4D4D4D"));

        pictureView = (ImageView) findViewById(R.id.iv_picture);
        // The array holds width then height, and sets the picture's size before any image loads.
        int[] imageSize = ImageUtils.getExamImageSize(getContext());
        LinearLayout.LayoutParams pictureLp = (LayoutParams) pictureView.getLayoutParams();
        pictureLp.width = imageSize[0];
        pictureLp.height = imageSize[1];
        pictureView.setLayoutParams(pictureLp);
        pictureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getContext() instanceof Activity) {
                    Activity activity = (Activity) view.getContext();
                    // Does nothing when the context is not an Activity, when the Activity is
                    // finishing or when no picture path is set, so the dialog never opens on a
                    // closing screen.
                    if (activity.isFinishing() || TextUtils.isEmpty(picturePath)) {
                        return;
                    }
                    try {
                        List<String> images = new ArrayList<>();
                        // The preview asks for a copy resized to 1080x1920. Any error while
                        // building or showing the dialog is logged and dropped.
                        String img = ImageUtils.getOssImagePadResize(picturePath, 1080, 1920);
                        images.add(img);
                        ShowImagesDialog dialog = new ShowImagesDialog(view.getContext(), images, 0);
                        dialog.show();
                    } catch (Exception e) {
                        DebugLog.e(getClass().getSimpleName(), "图片点击出错了", e);
                    }
                }
            }
        });
    }

    /**
     * 试题选项数据
     */
    public void updateContent(String questionNo, String questionContent, List<String> imagePaths) {
        numberView.setText(questionNo);
        if (!TextUtils.isEmpty(questionContent)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(questionContent);
        } else {
            contentView.setText("");
            contentView.setVisibility(GONE);
        }
        if (imagePaths != null && !imagePaths.isEmpty()) {
            // Only the first path is used; e.g. a list of a.jpg and b.jpg shows a.jpg.
            picturePath = imagePaths.get(0);
            if (TextUtils.isEmpty(picturePath)) {
                pictureView.setVisibility(GONE);
                // Also clears the image, so a reused row does not keep showing an older picture.
                pictureView.setImageResource(0);
                DebugLog.d(ExamQuestionsItem.class.getSimpleName(), "ivPicture > GONE");
            } else {
                pictureView.setVisibility(VISIBLE);
                DebugLog.d(ExamQuestionsItem.class.getSimpleName(), "ivPicture > VISIBLE");
                int[] imageSize = ImageUtils.getExamImageSize(getContext());
                String pictureUrl = ImageUtils.getOssImagePadResize(picturePath, imageSize[0], imageSize[1]);
                // Loads a copy resized to the fixed picture size and passes 2 dp in pixels and the
                // default holder drawable to the loader.
                GlideImageLoaderUtil.loadImage(getContext(), pictureUrl, false, DensityUtil.dip2px(getContext(), 2.0F), 0, R.drawable.ic_default_holder, pictureView);
            }
        } else {
            pictureView.setVisibility(GONE);
            pictureView.setImageResource(0);
            DebugLog.d(ExamQuestionsItem.class.getSimpleName(), "ivPicture > GONE");
        }
    }

    public void setItem(String questionNo, String questionContent, String imagePaths) {
        DebugLog.d(ExamQuestionsItem.class.getSimpleName(), "number:" + questionNo + " content:" + questionContent + " images:" + imagePaths);
        // An empty string becomes null, which hides the picture; otherwise the string is split on
        // commas, e.g. a.jpg,b.jpg becomes two paths.
        List<String> images = TextUtils.isEmpty(imagePaths) ? null : Arrays.asList(imagePaths.split(","));
        updateContent(questionNo, questionContent, images);

    }
}
