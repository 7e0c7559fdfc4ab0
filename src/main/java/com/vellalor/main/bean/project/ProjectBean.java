/*
 * Holds one project's data as a mutable record: package-private fields, a getter and setter for
 * each, and a toString for logging. Nothing is computed or checked. Each setter stores its
 * argument unchanged, each getter returns the field, and no field updates another. Paired values
 * such as a timestamp and its display string therefore match only if callers set both. Every field
 * starts at its Java default (0, 0.0, false or null) except dataStatus, and calls need no
 * particular order.
 */
package com.vellalor.main.bean.project;

/**
 * The fields have no access modifier, so any class in this package can read and write them
 * directly, bypassing the setters; code outside the package reaches them only through the
 * accessors.
 */
public class ProjectBean {
    /**
     * The OrganizeBean fields (area leader, construction team leader, designer and the two
     * surveyors) stay null until set, and their getters return the same reference that was stored,
     * so callers must check for null before dereferencing them.
     */
    OrganizeBean areaLeader;
    String areaName;
    long checkFormScore;
    String checkedDateStr;
    OrganizeBean constructionTeamLeader;
    /**
     * createDate and the other long date fields sit beside separate String fields such as
     * createDateStr. The bean never derives one from the other, so setting only the long leaves
     * the string null, and setting only the string leaves the long at 0.
     */
    long createDate;
    String createDateStr;
    long createUserId;
    long dayNum;
    long dayNo;
    long delayDayNum;
    long delayed;
    long delayProgressId;
    OrganizeBean designer;
    long dispatched;
    String districtName;
    /**
     * A primitive, so it reads false until set; focusFlag below is a nullable object instead.
     */
    boolean fileUpdateFlag;
    long finishedDate;
    /**
     * A boxed Boolean, so it stays null until set. Unboxing getFocusFlag() into a boolean while it
     * is null throws NullPointerException, so callers need a null check or
     * Boolean.TRUE.equals(...).
     */
    Boolean focusFlag;
    String finishedDateStr;
    OrganizeBean headquartersSurveyor;
    /**
     * A long here, while ProjectFileBean and its nested FileBean use String ids, so ids cannot be
     * passed between them without conversion.
     */
    long id;
    /**
     * imgs and imgsFullStr are independent strings; nothing here builds one from the other, so
     * each must be set on its own.
     */
    String imgs;
    String imgsFullStr;
    /**
     * latitude and longitude default to 0.0, which cannot be told apart from a real zero
     * coordinate. The setters accept any double, including NaN or values outside a valid
     * coordinate range.
     */
    double latitude;
    double longitude;
    long materialWrong;
    String name;
    long checkedBaseMaterial;
    OrganizeBean operationAreaSurveyor;
    String regionName;
    long startConstructionDate;
    String startConstructionDateStr;
    /**
     * setStatus does not touch statusStr, and setStatusStr does not touch status, so a caller that
     * changes one and displays the other must set both.
     */
    long status;
    String statusStr;
    String storeAddress;
    String storeName;
    String storeNo;
    long type;
    String updatedDesignMaterialDateStr;
    String updatedMaterialDateStr;
    long uploadedBaseMaterial;
    long uploadedDesignMaterial;
    /**
     * From here on most flags are ints rather than booleans. The setters accept any int, not only
     * 0 and 1, so readers should compare against the expected value instead of treating every
     * non-zero value as the same.
     */
    int designerSuspended;
    /**
     * Initialised to 1 instead of the default 0, so a bean built with new ProjectBean() reads as
     * present. The value changes only through setDataStatus.
     */
    int dataStatus = 1;//0删除或不存在，1存在或存在且有效
    long designerSuspendId;
    int filledDecorationForm;
    long projectSuspendProgressId;//项目中止流程编号
    int headquartersSurveyorCheckedProgressDelay;//总部工程核实
    int projectManagerCheckedProgressDelay;//项目经理核实
    int isDelay;//是否延误
    int isSubmitDelayInstruction;
    int projectSuspended;

    /**
     * These check-form flags are independent. Nothing here requires, for example, that
     * finishedSelfCheck becomes 1 only after filledSelfCheckForm is 1; any ordering between them
     * must be kept by the callers.
     */
    int filledSelfCheckForm;//是否填写过自检表
    int submittedNewCheckForm;//提交过新的验收表
    int finishedSelfCheck;//是否完成自检(0否1是)
    int finishedNewCheckForm;//是否完成新的验收(0否1是)
    int filledModifyScore;//是否填写了改造项扣分
    int modified;//是否改造(0否1是)
    int isImproved;
    int constructionTeamConfirmNewCheckForm;
    int operationAreaSurveyorConfirmNewCheckForm;




    ///进度协调
    int projectSuspendToCheck ;
    /**
     * Like projectSuspendToCheck just above it, this is an int that reads 0 until set.
     */
    int projectResumeToCheck;
    /**
     * dispatchNow and dispatching are ints, while dispatched, declared earlier, is a long. All
     * three are stored separately, and none is derived from another.
     */
    int dispatchNow;
    int dispatching;

    /**
     * Kept only as a string. Unlike createDate there is no long counterpart, so any parsing into a
     * time happens outside this class.
     */
    String dispatchExpectTimeStr;//期望派工时间

    /**
     * Holds only a name string, not an OrganizeBean. It is separate from constructionTeamLeader,
     * and setting one leaves the other unchanged.
     */
    String toDispatchConstructionTeamLeaderName;//待派遣的施工队长名字


    /**
     * Getters return the fields as they are, with no copying and no substituted defaults.
     */
    public OrganizeBean getAreaLeader() {
        return areaLeader;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getCheckFormScore() {
        return checkFormScore;
    }

    public String getCheckedDateStr() {
        return checkedDateStr;
    }

    public OrganizeBean getConstructionTeamLeader() {
        return constructionTeamLeader;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public long getDayNo() {
        return dayNo;
    }

    public long getDayNum() {
        return dayNum;
    }

    public long getDelayDayNum() {
        return delayDayNum;
    }

    public long getDelayProgressId() {
        return delayProgressId;
    }

    public long getDelayed() {
        return delayed;
    }

    public OrganizeBean getDesigner() {
        return designer;
    }

    public long getDispatched() {
        return dispatched;
    }

    public String getDistrictName() {
        return districtName;
    }

    public long getFinishedDate() {
        return finishedDate;
    }

    /**
     * Named get rather than is because the field is a Boolean object. JavaBeans introspection
     * recognises the is prefix only for primitive boolean properties.
     */
    public Boolean getFocusFlag() {
        return focusFlag;
    }

    public String getFinishedDateStr() {
        return finishedDateStr;
    }

    public OrganizeBean getHeadquartersSurveyor() {
        return headquartersSurveyor;
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getImgsFullStr() {
        return imgsFullStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getMaterialWrong() {
        return materialWrong;
    }

    public String getName() {
        return name;
    }

    public long getCheckedBaseMaterial() {
        return checkedBaseMaterial;
    }

    public OrganizeBean getOperationAreaSurveyor() {
        return operationAreaSurveyor;
    }

    public String getRegionName() {
        return regionName;
    }

    public long getStartConstructionDate() {
        return startConstructionDate;
    }

    public String getStartConstructionDateStr() {
        return startConstructionDateStr;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public long getType() {
        return type;
    }

    public String getUpdatedDesignMaterialDateStr() {
        return updatedDesignMaterialDateStr;
    }

    public String getUpdatedMaterialDateStr() {
        return updatedMaterialDateStr;
    }

    public long getUploadedBaseMaterial() {
        return uploadedBaseMaterial;
    }

    public long getUploadedDesignMaterial() {
        return uploadedDesignMaterial;
    }

    public boolean isFileUpdateFlag() {
        return fileUpdateFlag;
    }

    /**
     * Setters assign the argument without validation. Passing null for an object or String field
     * is accepted, and later getters then return null.
     */
    public void setAreaLeader(OrganizeBean areaLeader) {
        this.areaLeader = areaLeader;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCheckFormScore(long checkFormScore) {
        this.checkFormScore = checkFormScore;
    }

    public void setCheckedDateStr(String checkedDateStr) {
        this.checkedDateStr = checkedDateStr;
    }

    public void setConstructionTeamLeader(OrganizeBean constructionTeamLeader) {
        this.constructionTeamLeader = constructionTeamLeader;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * The only way dataStatus leaves its initial 1. Any int is stored, not just the two values its
     * field comment names.
     */
    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDayNo(long dayNo) {
        this.dayNo = dayNo;
    }

    public void setDayNum(long dayNum) {
        this.dayNum = dayNum;
    }

    public void setDelayDayNum(long delayDayNum) {
        this.delayDayNum = delayDayNum;
    }

    public void setDelayProgressId(long delayProgressId) {
        this.delayProgressId = delayProgressId;
    }

    public void setDelayed(long delayed) {
        this.delayed = delayed;
    }

    public void setDesigner(OrganizeBean designer) {
        this.designer = designer;
    }

    public void setDispatched(long dispatched) {
        this.dispatched = dispatched;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFinishedDate(long finishedDate) {
        this.finishedDate = finishedDate;
    }

    /**
     * Accepts null, which puts focusFlag back into its unset state.
     */
    public void setFocusFlag(Boolean focusFlag) {
        this.focusFlag = focusFlag;
    }

    public void setFinishedDateStr(String finishedDateStr) {
        this.finishedDateStr = finishedDateStr;
    }

    public void setHeadquartersSurveyor(OrganizeBean headquartersSurveyor) {
        this.headquartersSurveyor = headquartersSurveyor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setImgsFullStr(String imgsFullStr) {
        this.imgsFullStr = imgsFullStr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMaterialWrong(long materialWrong) {
        this.materialWrong = materialWrong;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckedBaseMaterial(long checkedBaseMaterial) {
        this.checkedBaseMaterial = checkedBaseMaterial;
    }

    public void setOperationAreaSurveyor(OrganizeBean operationAreaSurveyor) {
        this.operationAreaSurveyor = operationAreaSurveyor;
    }

    public void setFileUpdateFlag(boolean fileUpdateFlag) {
        this.fileUpdateFlag = fileUpdateFlag;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStartConstructionDate(long startConstructionDate) {
        this.startConstructionDate = startConstructionDate;
    }

    public void setStartConstructionDateStr(String startConstructionDateStr) {
        this.startConstructionDateStr = startConstructionDateStr;
    }

    /**
     * Changes only the numeric status; statusStr keeps its previous text.
     */
    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUpdatedDesignMaterialDateStr(String updatedDesignMaterialDateStr) {
        this.updatedDesignMaterialDateStr = updatedDesignMaterialDateStr;
    }

    public void setUpdatedMaterialDateStr(String updatedMaterialDateStr) {
        this.updatedMaterialDateStr = updatedMaterialDateStr;
    }

    public void setUploadedBaseMaterial(long uploadedBaseMaterial) {
        this.uploadedBaseMaterial = uploadedBaseMaterial;
    }

    public void setUploadedDesignMaterial(long uploadedDesignMaterial) {
        this.uploadedDesignMaterial = uploadedDesignMaterial;
    }

    /**
     * The accessors from here down serve the later-declared fields. Their position in the class
     * has no effect, and each setter is the same plain assignment as those above.
     */
    public int getDesignerSuspended() {
        return designerSuspended;
    }

    public void setDesignerSuspended(int designerSuspended) {
        this.designerSuspended = designerSuspended;
    }

    public long getDesignerSuspendId() {
        return designerSuspendId;
    }

    public int getFilledDecorationForm() {
        return filledDecorationForm;
    }

    public void setDesignerSuspendId(long designerSuspendId) {
        this.designerSuspendId = designerSuspendId;
    }

    public void setFilledDecorationForm(int filledDecorationForm) {
        this.filledDecorationForm = filledDecorationForm;
    }

    public long getProjectSuspendProgressId() {
        return projectSuspendProgressId;
    }

    public void setProjectSuspendProgressId(long projectSuspendProgressId) {
        this.projectSuspendProgressId = projectSuspendProgressId;
    }

    public int getHeadquartersSurveyorCheckedProgressDelay() {
        return headquartersSurveyorCheckedProgressDelay;
    }

    public void setHeadquartersSurveyorCheckedProgressDelay(int headquartersSurveyorCheckedProgressDelay) {
        this.headquartersSurveyorCheckedProgressDelay = headquartersSurveyorCheckedProgressDelay;
    }

    public int getProjectManagerCheckedProgressDelay() {
        return projectManagerCheckedProgressDelay;
    }

    public void setProjectManagerCheckedProgressDelay(int projectManagerCheckedProgressDelay) {
        this.projectManagerCheckedProgressDelay = projectManagerCheckedProgressDelay;
    }

    /**
     * For this int field the getter is named getIsDelay, so JavaBeans introspection derives the
     * property name isDelay. The same pattern applies to getIsSubmitDelayInstruction and
     * getIsImproved.
     */
    public int getIsDelay() {
        return isDelay;
    }

    public void setIsDelay(int isDelay) {
        this.isDelay = isDelay;
    }

    public int getIsSubmitDelayInstruction() {
        return isSubmitDelayInstruction;
    }

    public void setIsSubmitDelayInstruction(int isSubmitDelayInstruction) {
        this.isSubmitDelayInstruction = isSubmitDelayInstruction;
    }

    public int getProjectSuspended() {
        return projectSuspended;
    }

    public void setProjectSuspended(int projectSuspended) {
        this.projectSuspended = projectSuspended;
    }

    public int getFilledSelfCheckForm() {
        return filledSelfCheckForm;
    }

    public int getSubmittedNewCheckForm() {
        return submittedNewCheckForm;
    }

    public int getFinishedSelfCheck() {
        return finishedSelfCheck;
    }

    public int getFinishedNewCheckForm() {
        return finishedNewCheckForm;
    }

    public int getFilledModifyScore() {
        return filledModifyScore;
    }

    public int getModified() {
        return modified;
    }

    public int getIsImproved() {
        return isImproved;
    }


    public void setFilledSelfCheckForm(int filledSelfCheckForm) {
        this.filledSelfCheckForm = filledSelfCheckForm;
    }

    public void setSubmittedNewCheckForm(int submittedNewCheckForm) {
        this.submittedNewCheckForm = submittedNewCheckForm;
    }

    public void setFinishedSelfCheck(int finishedSelfCheck) {
        this.finishedSelfCheck = finishedSelfCheck;
    }

    public void setFinishedNewCheckForm(int finishedNewCheckForm) {
        this.finishedNewCheckForm = finishedNewCheckForm;
    }

    public void setFilledModifyScore(int filledModifyScore) {
        this.filledModifyScore = filledModifyScore;
    }

    public void setModified(int modified) {
        this.modified = modified;
    }

    public void setIsImproved(int isImproved) {
        this.isImproved = isImproved;
    }

    public int getConstructionTeamConfirmNewCheckForm() {
        return constructionTeamConfirmNewCheckForm;
    }

    public int getOperationAreaSurveyorConfirmNewCheckForm() {
        return operationAreaSurveyorConfirmNewCheckForm;
    }

    public void setConstructionTeamConfirmNewCheckForm(int constructionTeamConfirmNewCheckForm) {
        this.constructionTeamConfirmNewCheckForm = constructionTeamConfirmNewCheckForm;
    }

    public void setOperationAreaSurveyorConfirmNewCheckForm(int operationAreaSurveyorConfirmNewCheckForm) {
        this.operationAreaSurveyorConfirmNewCheckForm = operationAreaSurveyorConfirmNewCheckForm;
    }

    public int getProjectSuspendToCheck() {
        return projectSuspendToCheck;
    }

    public void setProjectSuspendToCheck(int projectSuspendToCheck) {
        this.projectSuspendToCheck = projectSuspendToCheck;
    }

    public int getProjectResumeToCheck() {
        return projectResumeToCheck;
    }

    public void setProjectResumeToCheck(int projectResumeToCheck) {
        this.projectResumeToCheck = projectResumeToCheck;
    }

    public int getDispatchNow() {
        return dispatchNow;
    }

    public void setDispatchNow(int dispatchNow) {
        this.dispatchNow = dispatchNow;
    }

    public int getDispatching() {
        return dispatching;
    }

    public void setDispatching(int dispatching) {
        this.dispatching = dispatching;
    }

    /**
     * Returns the stored text exactly; nothing here checks that it is a valid time.
     */
    public String getDispatchExpectTimeStr() {
        return dispatchExpectTimeStr;
    }

    public void setDispatchExpectTimeStr(String dispatchExpectTimeStr) {
        this.dispatchExpectTimeStr = dispatchExpectTimeStr;
    }

    public String getToDispatchConstructionTeamLeaderName() {
        return toDispatchConstructionTeamLeaderName;
    }

    public void setToDispatchConstructionTeamLeaderName(String toDispatchConstructionTeamLeaderName) {
        this.toDispatchConstructionTeamLeaderName = toDispatchConstructionTeamLeaderName;
    }

    /**
     * Builds the text by string concatenation. String fields are wrapped in single quotes, so name
     * "A" prints as name='A' and an unset storeNo prints as storeNo='null'. Primitive fields print
     * their value, for example latitude=0.0 when unset. OrganizeBean fields print whatever their
     * own toString returns, or null. The output covers areaLeader through filledDecorationForm but
     * leaves out dataStatus and every field declared after filledDecorationForm, such as isDelay
     * or dispatchNow. A new field appears here only if it is added to this chain.
     */
    @Override
    public String toString() {
        return "ProjectBean{" +
                "areaLeader=" + areaLeader +
                ", areaName='" + areaName + '\'' +
                ", checkFormScore=" + checkFormScore +
                ", checkedDateStr='" + checkedDateStr + '\'' +
                ", constructionTeamLeader=" + constructionTeamLeader +
                ", createDate=" + createDate +
                ", createDateStr='" + createDateStr + '\'' +
                ", createUserId=" + createUserId +
                ", dayNum=" + dayNum +
                ", dayNo=" + dayNo +
                ", delayDayNum=" + delayDayNum +
                ", delayed=" + delayed +
                ", delayProgressId=" + delayProgressId +
                ", designer=" + designer +
                ", dispatched=" + dispatched +
                ", districtName='" + districtName + '\'' +
                ", fileUpdateFlag=" + fileUpdateFlag +
                ", finishedDate=" + finishedDate +
                ", focusFlag=" + focusFlag +
                ", finishedDateStr='" + finishedDateStr + '\'' +
                ", headquartersSurveyor=" + headquartersSurveyor +
                ", id=" + id +
                ", imgs='" + imgs + '\'' +
                ", imgsFullStr='" + imgsFullStr + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", materialWrong=" + materialWrong +
                ", name='" + name + '\'' +
                ", checkedBaseMaterial=" + checkedBaseMaterial +
                ", operationAreaSurveyor=" + operationAreaSurveyor +
                ", regionName='" + regionName + '\'' +
                ", startConstructionDate=" + startConstructionDate +
                ", startConstructionDateStr='" + startConstructionDateStr + '\'' +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeNo='" + storeNo + '\'' +
                ", type=" + type +
                ", updatedDesignMaterialDateStr='" + updatedDesignMaterialDateStr + '\'' +
                ", updatedMaterialDateStr='" + updatedMaterialDateStr + '\'' +
                ", uploadedBaseMaterial=" + uploadedBaseMaterial +
                ", uploadedDesignMaterial=" + uploadedDesignMaterial +
                ", designerSuspended=" + designerSuspended +
                ", designerSuspendId=" + designerSuspendId +
                ", filledDecorationForm=" + filledDecorationForm +
                '}';
    }
}
