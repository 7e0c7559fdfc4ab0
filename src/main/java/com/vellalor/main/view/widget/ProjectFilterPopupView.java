/*
 * Drop-down popup that offers four project filters, each stored as a numeric code in filterType.
 * Tapping an option stores its code and dismisses the popup, and onShow and onDismiss then redraw
 * the selection so exactly one option is highlighted. Callers read getFilterType or
 * getFilterTypeText after dismissal. Closing the popup without a tap keeps the previous code.
 */
package com.vellalor.main.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.main.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 项目类型过滤
 */
public class ProjectFilterPopupView extends PartShadowPopupView {

    private TextView typeAllView;
    private TextView typeDesigningView;
    private TextView typeUnderConstructionView;
    private TextView typeFinishedView;
    /**
     * 0:全部; 1:已完成；2：施工中；3：设计中
     */
    private int filterType = 0;

    public ProjectFilterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_project_filter_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DebugLog.d("ProjectFilterPopupView", "onCreate");
        // View ids and filter codes run in different orders: tv_type1 sets 0, tv_type2 sets 3,
        // tv_type3 sets 2 and tv_type4 sets 1.
        typeAllView = (TextView) findViewById(R.id.tv_type1);
        typeDesigningView = (TextView) findViewById(R.id.tv_type2);
        typeUnderConstructionView = (TextView) findViewById(R.id.tv_type3);
        typeFinishedView = (TextView) findViewById(R.id.tv_type4);
        typeAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = 0;
                dismiss();
            }
        });
        typeDesigningView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = 3;
                dismiss();
            }
        });
        typeUnderConstructionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = 2;
                dismiss();
            }
        });
        typeFinishedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = 1;
                dismiss();
            }
        });
    }

    private void updateSelection() {
        // Selects exactly one view for the current code; any code outside 0 to 3 falls back to the
        // view for code 0.
        switch (getFilterType()) {
            case 1:
                typeAllView.setSelected(false);
                typeDesigningView.setSelected(false);
                typeUnderConstructionView.setSelected(false);
                typeFinishedView.setSelected(true);
                break;

            case 2:
                typeAllView.setSelected(false);
                typeDesigningView.setSelected(false);
                typeUnderConstructionView.setSelected(true);
                typeFinishedView.setSelected(false);
                break;

            case 3:
                typeAllView.setSelected(false);
                typeDesigningView.setSelected(true);
                typeUnderConstructionView.setSelected(false);
                typeFinishedView.setSelected(false);
                break;

            case 0:
            default:
                typeAllView.setSelected(true);
                typeDesigningView.setSelected(false);
                typeUnderConstructionView.setSelected(false);
                typeFinishedView.setSelected(false);
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        DebugLog.d("ProjectFilterPopupView", "onDismiss");
        // Refreshing on dismiss means the choice just tapped is already shown the next time the
        // popup opens.
        updateSelection();
    }

    @Override
    protected void onShow() {
        super.onShow();
        DebugLog.d("ProjectFilterPopupView", "onShow");
        updateSelection();
    }

    /**
     * 过滤类型
     *
     * @return 0:全部; 1:已完成；2：施工中；3：设计中
     */
    public int getFilterType() {
        return filterType;
    }

    public String getFilterTypeText() {
        String typeText = "";
        // Maps the code to its label; e.g. code 2 gives R.string.under_construction, and unknown
        // codes give the R.string.all label.
        switch (getFilterType()) {
            case 1:
                typeText = getContext().getString(R.string.finished);
                break;
            case 2:
                typeText = getContext().getString(R.string.under_construction);
                break;
            case 3:
                typeText = getContext().getString(R.string.designing);
                break;
            case 0:
            default:
                typeText = getContext().getString(R.string.all);
        }
        return typeText;
    }
}
