/*
 * Holds one page of training items plus its paging data, and lets the page and each item travel
 * through an Android Parcel. writeToParcel flattens the outer bean in a fixed order. The CREATOR,
 * the protected Parcel constructor and readFromParcel read it back in that same order. The item
 * list is written with writeList, so each ListDTO is flattened by its own writeToParcel and
 * rebuilt through ListDTO.CREATOR. Boxed fields go through writeValue, which tags each value with
 * its type, so they come back as the same wrapper types.
 */
package com.vellalor.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrainItemBean implements Parcelable {

    /**
     * Items of the current page; after unparcelling this is a new ArrayList filled by readList,
     * not the list object that was written.
     */
    private List<ListDTO> list;
    /**
     * The paging counters are boxed, so a missing value stays null instead of becoming 0, and
     * writeValue and readValue carry that null across the Parcel.
     */
    private Integer total;
    private Integer pageSize;
    private Integer pageNum;
    /**
     * Written first to the Parcel although it is declared last here.
     */
    private Boolean next;

    public TrainItemBean() {
    }

    public List<ListDTO> getList() {
        return list;
    }

    public Boolean getNext() {
        return next;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Refills an existing instance from a Parcel, field for field like the constructor below. The
     * order next, total, pageSize, list, pageNum must match writeToParcel exactly. A Parcel holds
     * no field names, so a shifted read casts the wrong value: an Integer read where next is
     * expected throws ClassCastException at the Boolean cast.
     */
    public void readFromParcel(Parcel source) {
        this.next = (Boolean)source.readValue((Boolean.class.getClassLoader()));
        this.total = (Integer) source.readValue((Integer.class.getClassLoader()));
        this.pageSize = (Integer) source.readValue((Integer.class.getClassLoader()));
        // A new list replaces the old one, so a reference taken earlier through getList keeps the
        // old items and does not see the new ones.
        this.list = new ArrayList<ListDTO>();
        source.readList(this.list, ListDTO.class.getClassLoader());
        this.pageNum = (Integer) source.readValue((Integer.class.getClassLoader()));
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setNext(Boolean next) {
        this.next = next;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.next);
        dest.writeValue(this.total);
        dest.writeValue(this.pageSize);
        // Each element is written with its class name and its own writeToParcel output, which is
        // why the readers pass ListDTO's class loader to readList.
        dest.writeList(this.list);
        dest.writeValue(this.pageNum);
    }

    /**
     * Used by CREATOR and reads exactly the sequence that readFromParcel reads.
     */
    protected TrainItemBean(Parcel in) {
        this.next = (Boolean)in.readValue((Boolean.class.getClassLoader()));
        this.total = (Integer) in.readValue((Integer.class.getClassLoader()));
        this.pageSize = (Integer) in.readValue((Integer.class.getClassLoader()));
        this.list = new ArrayList<ListDTO>();
        in.readList(this.list, ListDTO.class.getClassLoader());
        this.pageNum = (Integer) in.readValue((Integer.class.getClassLoader()));
    }

    /**
     * The platform finds this static field by name to rebuild instances; newArray lets arrays of
     * the bean be unparcelled.
     */
    public static final Creator<TrainItemBean> CREATOR = new Creator<TrainItemBean>() {
        @Override
        public TrainItemBean createFromParcel(Parcel source) {
            return new TrainItemBean(source);
        }

        @Override
        public TrainItemBean[] newArray(int size) {
            return new TrainItemBean[size];
        }
    };

    /**
     * One training entry; all sixteen fields are parcelled in declaration order, Strings with
     * writeString and numbers with writeValue.
     */
    public static class ListDTO implements Parcelable {

        private Long id;
        private String title;
        private Integer type;
        private String content;
        private String introduction;
        private String videoUrl;
        private String videoUrlFull;
        private String videoImgUrl;
        private String videoImgUrlFull;
        private Long publishTime;
        private String publishTimeStr;
        private Long publishBy;
        private String publishUserName;
        private Integer status;
        private Integer time;
        /**
         * Primitive, unlike the other numeric fields, so an unset value is 0 rather than null.
         */
        private long examId;

        public ListDTO() {
        }

        public String getContent() {
            return content;
        }

        public long getExamId() {
            return examId;
        }

        public Long getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public Long getPublishBy() {
            return publishBy;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public String getPublishTimeStr() {
            return publishTimeStr;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public String getVideoImgUrlFull() {
            return videoImgUrlFull;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoUrlFull() {
            return videoUrlFull;
        }

        /**
         * Mirrors the Parcel constructor read for read; the braces around each read only open
         * empty scopes and change nothing.
         */
        public void readFromParcel(Parcel source) {

            {
                this.id = (Long) source.readValue(Long.class.getClassLoader());
            }
            {
                this.title = source.readString();
            }
            {
                this.type = (Integer) source.readValue(Integer.class.getClassLoader());
            }
            {
                this.content = source.readString();
            }
            {
                this.introduction = source.readString();
            }
            {
                this.videoUrl = source.readString();
            }
            {
                this.videoUrlFull = source.readString();
            }
            {
                this.videoImgUrl = source.readString();
            }
            {
                this.videoImgUrlFull = source.readString();
            }
            {
                this.publishTime = (Long) source.readValue(Long.class.getClassLoader());
            }
            {
                this.publishTimeStr = source.readString();
            }
            {
                this.publishBy = (Long) source.readValue(Long.class.getClassLoader());
            }
            {
                this.publishUserName = source.readString();
            }
            {
                this.status = (Integer) source.readValue(Integer.class.getClassLoader());
            }
            {
                this.time = (Integer) source.readValue(Integer.class.getClassLoader());
            }
            // writeToParcel boxes examId into a Long, so this cast receives a Long and unboxes it
            // into the primitive field.
            this.examId=(Long)source.readValue(Long.class.getClassLoader());
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExamId(long examId) {
            this.examId = examId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPublishBy(Long publishBy) {
            this.publishBy = publishBy;
        }

        public void setPublishTime(Long publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishTimeStr(String publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        public void setPublishUserName(String publishUserName) {
            this.publishUserName = publishUserName;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }

        public void setVideoImgUrlFull(String videoImgUrlFull) {
            this.videoImgUrlFull = videoImgUrlFull;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoUrlFull(String videoUrlFull) {
            this.videoUrlFull = videoUrlFull;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            {
                dest.writeValue(this.id);
            }
            {
                dest.writeString(this.title);
            }
            {
                dest.writeValue(this.type);
            }
            {
                dest.writeString(this.content);
            }
            {
                dest.writeString(this.introduction);
            }
            {
                dest.writeString(this.videoUrl);
            }
            {
                dest.writeString(this.videoUrlFull);
            }
            {
                dest.writeString(this.videoImgUrl);
            }
            {
                dest.writeString(this.videoImgUrlFull);
            }
            {
                dest.writeValue(this.publishTime);
            }
            {
                dest.writeString(this.publishTimeStr);
            }
            {
                dest.writeValue(this.publishBy);
            }
            {
                dest.writeString(this.publishUserName);
            }
            {
                dest.writeValue(this.status);
            }
            {
                dest.writeValue(this.time);
            }
            {
                // Autoboxed to Long here, which matches the (Long) cast on the read side.
                dest.writeValue(this.examId);
            }
        }

        /**
         * Reached through CREATOR, including when the outer bean's readList rebuilds its elements.
         */
        protected ListDTO(Parcel in) {
            {
                this.id = (Long) in.readValue(Long.class.getClassLoader());
            }
            {
                this.title = in.readString();
            }
            {
                this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            }
            {
                this.content = in.readString();
            }
            {
                this.introduction = in.readString();
            }
            {
                this.videoUrl = in.readString();
            }
            {
                this.videoUrlFull = in.readString();
            }
            {
                this.videoImgUrl = in.readString();
            }
            {
                this.videoImgUrlFull = in.readString();
            }
            {
                this.publishTime = (Long) in.readValue(Long.class.getClassLoader());
            }
            {
                this.publishTimeStr = in.readString();
            }
            {
                this.publishBy = (Long) in.readValue(Long.class.getClassLoader());
            }
            {
                this.publishUserName = in.readString();
            }
            {
                this.status = (Integer) in.readValue(Integer.class.getClassLoader());
            }
            {
                this.time = (Integer) in.readValue(Integer.class.getClassLoader());
            }
            this.examId = (Long)in.readValue(Long.class.getClassLoader());

        }

        /**
         * Looked up by name when a ListDTO is read from a Parcel, so each element of the outer
         * bean's list is rebuilt through it.
         */
        public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel source) {
                return new ListDTO(source);
            }

            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };
    }
}
