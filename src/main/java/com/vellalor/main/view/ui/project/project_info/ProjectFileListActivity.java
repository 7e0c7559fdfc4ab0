/*
 * Two presenters work together. listPresenter loads the file classes and answers through
 * IBaseListView; the MVP presenter uploads, downloads and deletes, answering through
 * FileUploadView. showList flattens every class's slots into one groups list, which the adapter
 * shows as groups with each slot's uploaded files as children. Every callback carries positions
 * into groups and the adapter's children, sets customStatus and customProgress on that bean, and
 * redraws. An upload takes two steps: the file is stored first, then showFiles asks the presenter
 * to attach it to the slot, and a success reloads the whole list.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.utils.PathUtils;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.ProjectFileAdapter;
import com.vellalor.main.bean.project.ProjectFileBean;
import com.vellalor.main.presenter.ProjectFileListPresenter;
import com.vellalor.main.presenter.ProjectFileTransformPresenter;
import com.vellalor.main.util.ApkInstaller;
import com.vellalor.main.view.FileUploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：项目资料列表。The file slots of every class are listed as groups: a slot uploads a picked
 * file, each uploaded file can be downloaded, opened and deleted. Extras: extra_project_id,
 * extra_file_update_flag, extra_title.
 */
public class ProjectFileListActivity extends BaseMvpActivity<ProjectFileTransformPresenter, FileUploadView>
        implements FileUploadView, IBaseListView, ProjectFileAdapter.GroupClickListener, ProjectFileAdapter.ChildClickListener {

    /**
     * Not the base class presenter, so initAction attaches it and registers it with the lifecycle
     * by hand.
     */
    private final ProjectFileListPresenter<IBaseListView> listPresenter = new ProjectFileListPresenter<>();
    /**
     * Final and handed to the adapter; it is only cleared and refilled in place.
     */
    private final List<ProjectFileBean.FileBean> groups = new ArrayList<>();
    private ProjectFileAdapter adapter;
    private EmptyView emptyView;
    private long projectId;
    private boolean fileUpdateFlag;
    // The slot whose upload button opened the file picker.
    private int uploadPosition;

    @Override
    protected int initLayout() {
        return R.layout.activity_project_file_list;
    }

    @Override
    protected ProjectFileTransformPresenter initPresenter() {
        return new ProjectFileTransformPresenter();
    }

    @Override
    protected void initAction() {
        // -1 when the extra is missing; it is passed on without a check.
        projectId = getIntent().getLongExtra("extra_project_id", -1);
        fileUpdateFlag = getIntent().getBooleanExtra("extra_file_update_flag", false);
        ((TopTitleBar) findViewById(R.id.top_bar)).setTitle(getIntent().getStringExtra("extra_title"));
        emptyView = findViewById(R.id.empty_view);
        adapter = new ProjectFileAdapter(this, groups);
        adapter.setOnGroupClickListener(this);
        adapter.setOnChildClickListener(this);
        ((ExpandableListView) findViewById(R.id.elv_content)).setAdapter(adapter);
        // Attached before loadFileList so the reply has a view to reach.
        listPresenter.attach(this);
        getLifecycle().addObserver(listPresenter);
        listPresenter.loadFileList(getApplicationContext(), projectId, fileUpdateFlag);
    }

    @Override
    public void showList(boolean refresh, boolean hasMore, List<?> data) {
        // A full replace rather than an append: refresh and hasMore are ignored. Example: classes
        // with 2 and 3 slots give 5 groups, at positions 0 to 4.
        groups.clear();
        for (Object fileClass : data) {
            groups.addAll(((ProjectFileBean) fileClass).files);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHideEmptyView(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(int type, String msg) {
        ToastUtil.show(getApplicationContext(), msg);
    }

    @Override
    public void onUploadClick(int groupPosition, int status, View v) {
        uploadPosition = groupPosition;
        // 100 is the request code onActivityResult matches; any file type may be picked.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // PathUtils resolves the picked URI to a path, wrapped in a File; the upload targets
            // the slot saved in uploadPosition.
            mPresenter.uploadFile(new File(PathUtils.getPath(this, data.getData().toString())), uploadPosition);
        }
    }

    @Override
    public void onDownload(int groupPosition, int childPosition, View v) {
        // The file is fetched from fileUrlFull, and both positions come back in the download
        // callbacks below.
        mPresenter.downloadFile(getApplicationContext(), adapter.getChild(groupPosition, childPosition).fileUrlFull, groupPosition, childPosition);
    }

    @Override
    public void onOpen(int groupPosition, int childPosition, View v) {
        // Opens the local copy at the path FileUtil derives from the same fileUrlFull the download
        // used.
        ApkInstaller.openFile(this, new File(FileUtil.getDownloadFilePath(this, adapter.getChild(groupPosition, childPosition).fileUrlFull)));
    }

    @Override
    public void onDelete(int groupPosition, int childPosition, View v) {
        mPresenter.deleteFile(groupPosition, childPosition, adapter.getChild(groupPosition, childPosition));
    }

    // Upload of a slot: started, progress, file stored, stored file failed.
    @Override
    public void showStatus(int position) {
        // Status 1 with 0 percent marks the slot as uploading.
        setGroupState(position, 1, 0);
    }

    @Override
    public void showProgress(int position, int percent) {
        setGroupState(position, 1, percent);
    }

    @Override
    public void showFiles(int position, List<File> files, List<String> fileIds) {
        // Passes the stored files and their ids on, to be attached to this slot of the project.
        mPresenter.uploadFiles(projectId, groups.get(position), position, files, fileIds);
    }

    @Override
    public void showMessage(int position, String message) {
        // Back to status 0, the slot's idle state, when storing failed.
        setGroupState(position, 0, 0);
    }

    // The uploaded file was added to the slot: the list is loaded again.
    @Override
    public void showFileAdded(int position, String message) {
        ToastUtil.show(getApplicationContext(), message);
        // Reloads the whole list rather than inserting locally, so the slot shows what the server
        // now lists.
        listPresenter.loadFileList(getApplicationContext(), projectId, fileUpdateFlag);
    }

    @Override
    public void showFileNotAdded(int position, String message) {
        setGroupState(position, 0, 0);
    }

    @Override
    public void showFileItem(int position, ProjectFileBean.FileBean fileItem) {
        // Swaps in the bean the presenter returns for this slot.
        groups.set(position, fileItem);
        adapter.notifyDataSetChanged();
    }

    // The file was deleted on the server.
    @Override
    public void showFileProgress(int groupPosition, int childPosition) {
        // Removes the child using the positions given to deleteFile, so these must still point at
        // the same file.
        groups.get(groupPosition).filesDatas.remove(childPosition);
        adapter.notifyDataSetChanged();
    }

    // Download of a file: pending, progress, done, failed (0 not downloaded, 1 downloading, 2 downloaded).
    @Override
    public void showCount(int groupPosition, int childPosition) {
        setChildState(groupPosition, childPosition, 1, 0);
    }

    @Override
    public void showProgressDetail(int groupPosition, int childPosition, int percent) {
        setChildState(groupPosition, childPosition, 1, percent);
    }

    @Override
    public void showProgressMessage(int groupPosition, int childPosition, String path) {
        // The path is not kept; status 2 at 100 percent marks the file as downloaded.
        setChildState(groupPosition, childPosition, 2, 100);
    }

    @Override
    public void showError(int groupPosition, int childPosition, String error) {
        setChildState(groupPosition, childPosition, 0, 0);
    }

    /**
     * Groups use status 0 for idle and 1 for uploading, with progress as a percentage; each call
     * redraws the whole list.
     */
    private void setGroupState(int position, int status, int progress) {
        groups.get(position).customStatus = status;
        groups.get(position).customProgress = progress;
        adapter.notifyDataSetChanged();
    }

    private void setChildState(int groupPosition, int childPosition, int status, int progress) {
        // Fetched through the adapter, the same lookup the click handlers use, so positions match
        // what was tapped.
        ProjectFileBean.FileBean.FileDataBean file = adapter.getChild(groupPosition, childPosition);
        file.customStatus = status;
        file.customProgress = progress;
        adapter.notifyDataSetChanged();
    }
}
