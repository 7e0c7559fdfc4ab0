/*
 * Turns the refreshable list screen into a search screen whose top bar holds a text field; each
 * change to the text reloads the list from page 1.
 */
package com.vellalor.main.view.ui.common;

import android.view.View;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.main.R;

public abstract class BaseSearchActivity<T extends BaseMvpPresenter, V extends IBaseListView> extends BaseRefreshListActivity<T, V> {

    /**
     * Latest search text, kept for loadData to use; it stays empty until the user types.
     */
    protected String searchKeyword = "";


    @Override
    protected void setupTopBar() {
        titleBar.setType(2);
        titleBar.setSearchHint(R.string.please_input);
        titleBar.setTitle("");
        emptyView.setText(R.string.no_data);
        emptyView.setIcon(R.drawable.ic_nothing);
        titleBar.setOnSearchTextChangedListener(new OnInputTextChangedListener() {
            @Override
            public void onInputTextChanged(View v, CharSequence text) {
                // Every text change starts a new first-page load, with no delay between
                // keystrokes.
                searchKeyword = text.toString();
                pageNum = 1;
                loadData();
            }
        });
    }
}
