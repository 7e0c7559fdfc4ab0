/*
 * Drives an ExpandableListView of project file categories (FileBean groups) and the files uploaded
 * under each one (FileDataBean children). A group row shows its name, an expand arrow and a marker
 * when isRequired is 1, plus either an upload button or a progress ring chosen by customStatus. A
 * child row shows a thumbnail and file details, plus buttons chosen by its own customStatus.
 * Button taps are forwarded as positions to the GroupClickListener and ChildClickListener
 * registered through the two setters. Rows reflect customStatus and customProgress only when they
 * are rebuilt, so changes to those fields appear once the list redraws.
 */
package com.vellalor.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectFileBean.FileBean;
import com.vellalor.main.bean.project.ProjectFileBean.FileBean.FileDataBean;

import java.util.List;

public class ProjectFileAdapter extends BaseExpandableListAdapter {

    /**
     * Thumbnail edge in pixels, converted once from 45dp. It sizes the image request and gives the
     * corner radius iconSize / 20, so 90 pixels gives a radius of 4 by integer division.
     */
    private final int iconSize;
    private Context context;
    private List<FileBean> groups;
    private ChildClickListener childClickListener;
    private GroupClickListener groupClickListener;

    public ProjectFileAdapter(Context context, List<FileBean> files) {
        this.groups = files;
        this.context = context;
        iconSize = DensityUtil.dip2px(context, 45.0F);
    }

    /**
     * Receives positions, not beans. onDownload fires only for children with status 0, onOpen only
     * for status 2, and onDelete for both.
     */
    public interface ChildClickListener {
        void onDelete(int groupPosition, int childPosition, View v);

        void onOpen(int groupPosition, int childPosition, View v);

        void onDownload(int groupPosition, int childPosition, View v);
    }

    public interface GroupClickListener {
        /**
         * status is the value captured when the row was bound; the listener is attached only when
         * that value is 0, so it is always 0 here.
         */
        void onUploadClick(int groupPosition, int status, View v);
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_project_file_list_group, null);
            holder = new GroupViewHolder();
            holder.indicator = convertView.findViewById(R.id.iv_indicator);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.upFile = convertView.findViewById(R.id.tv_up_file);
            holder.progressBar = convertView.findViewById(R.id.pb_progress);
            convertView.findViewById(R.id.v_line);
            holder.necessary = convertView.findViewById(R.id.tv_necessary);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Held in a final local so the click listener below can capture it.
        final int status;
        final FileBean group = getGroup(groupPosition);
        holder.upFile.setSelected(group.enableOperate);
        // The arrow follows the expanded flag the list passes in, pointing down when open and
        // right when closed.
        holder.indicator.setImageResource(isExpanded ? R.drawable.ic_triangle_down_gray : R.drawable.ic_triangle_right_gray);
        // INVISIBLE rather than GONE keeps the marker's space in the layout for categories that
        // are not required.
        holder.necessary.setVisibility(group.isRequired == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(group.fileName);
        // Status 0: idle, upload allowed; otherwise an upload is in progress
        if ((status = group.customStatus) == 0) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressBar.setProgress(0);
            holder.upFile.setVisibility(View.VISIBLE);
            holder.upFile.setSelected(group.enableOperate);
            // A new listener per bind captures this groupPosition, so a recycled view reports the
            // group it currently shows.
            holder.upFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupClickListener != null) {
                        groupClickListener.onUploadClick(groupPosition, status, holder.upFile);
                    }
                }
            });
        } else {
            // Any nonzero status, not just one particular value, shows progress and hides the
            // upload button.
            holder.progressBar.setProgress(group.customProgress);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.upFile.setVisibility(View.INVISIBLE);
            // Clearing the listener stops a recycled row that was idle from still firing uploads
            // while it is busy.
            holder.upFile.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_project_file_list_child, null);
            holder = new ChildViewHolder();
            RelativeLayout itemLayout = convertView.findViewById(R.id.rl_item);
            holder.avatar = convertView.findViewById(R.id.iv_avatar);
            holder.fileName = convertView.findViewById(R.id.tv_file_name);
            holder.userName = convertView.findViewById(R.id.tv_user_name);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.size = convertView.findViewById(R.id.tv_size);
            holder.downloadButton = convertView.findViewById(R.id.tv_download);
            holder.deleteButton = convertView.findViewById(R.id.tv_delete);
            holder.progressBar = convertView.findViewById(R.id.pb_progress);
            convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final FileDataBean bean = getChild(groupPosition, childPosition);
        // Only image thumbnails are loaded, resized to iconSize in both directions through
        // getOssImageResize; anything else gets the generic file icon.
        if (FileUtil.isImage(bean.thumbnail)) {
            GlideImageLoaderUtil.loadImage(context,
                    ImageUtils.getOssImageResize(bean.thumbnail, iconSize, iconSize),
                    false, iconSize / 20, 0, R.drawable.ic_default_holder, holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_unknown_file);
        }
        holder.fileName.setText(bean.fileName);
        // Empty or null uploader names and sizes show a dash instead of a blank.
        holder.userName.setText(TextUtils.isEmpty(bean.uploadUserName) ? "-" : bean.uploadUserName);
        holder.time.setText(bean.uploadTimeStr);
        holder.size.setText(TextUtils.isEmpty(bean.fileSizeStr) ? "-" : bean.fileSizeStr);
        // Every row starts from a reset state, with progress and both buttons hidden and no
        // listeners, so a recycled view carries nothing from its last file; a status outside 0 to
        // 2 leaves it that way.
        holder.progressBar.setVisibility(View.GONE);
        holder.progressBar.setProgress(0);
        holder.downloadButton.setOnClickListener(null);
        holder.deleteButton.setOnClickListener(null);
        holder.downloadButton.setVisibility(View.GONE);
        holder.downloadButton.setSelected(true);
        holder.deleteButton.setVisibility(View.GONE);
        holder.deleteButton.setSelected(true);
        // 0: not downloaded, 1: downloading, 2: downloaded
        switch (bean.customStatus) {
            case 0: {
                holder.downloadButton.setText(R.string.download);
                holder.deleteButton.setText(R.string.delete);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onDownload(groupPosition, childPosition, v);
                        }
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onDelete(groupPosition, childPosition, v);
                        }
                    }
                });
                break;
            }
            case 1: {
                // While downloading, only the progress ring is shown; the buttons stay hidden from
                // the reset above.
                holder.progressBar.setProgress(bean.customProgress);
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // The button that starts a download opens the file once it is downloaded, with its
                // label and callback swapped.
                holder.downloadButton.setText(R.string.open);
                holder.deleteButton.setText(R.string.delete);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onOpen(groupPosition, childPosition, v);
                        }
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onDelete(groupPosition, childPosition, v);
                        }
                    }
                });
                break;
            }
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // filesDatas must be non-null for every group, or counting children fails.
        return groups.get(groupPosition).filesDatas.size();
    }

    @Override
    public FileBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public FileDataBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).filesDatas.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions and repeat across groups; hasStableIds returns false.
        return childPosition;
    }


    static class GroupViewHolder {
        ImageView indicator;
        TextView name, upFile;
        View necessary;
        CircleProgressBar progressBar;
    }

    static class ChildViewHolder {
        ImageView avatar;
        TextView fileName, userName, time, size;
        TextView downloadButton, deleteButton;
        CircleProgressBar progressBar;

    }

    /**
     * Click handlers read this field when tapped, so a listener set after rows are bound still
     * receives their clicks; null silences them.
     */
    public void setOnChildClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Read at tap time like the child listener; null makes upload taps do nothing.
     */
    public void setOnGroupClickListener(GroupClickListener listener) {
        groupClickListener = listener;
    }
}
