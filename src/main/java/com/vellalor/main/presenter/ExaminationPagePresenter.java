/*
 * Loads one exam's details and its question paper for the view. loadExamination reads the exam
 * under "exam" and hands it to showExaminationDetail. loadExamPaper shows a progress message,
 * reads the paper under "paper", and passes it on only if it holds at least one question. Each
 * callback acts only while a view is attached. Within that check, loadExamPaper dismisses its
 * progress on success, error and failure.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.bean.examination.ExaminationPage;
import com.vellalor.main.view.ExaminationPageView;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;

/**
 * 试题操作
 *
 * @param <V> ExaminationPageView
 */
public class ExaminationPagePresenter<V extends ExaminationPageView> extends BaseMvpPresenter {

    /**
     * Repository used by both loads.
     */
    private AnswerRepository answerRepository = new AnswerRepositoryImpl();

    /** 获取考试 */
    public void loadExamination(long examId) {
        answerRepository.getExam(examId, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    try {
                        if(baseResponse.isSuccess()) {
                            Examination examination = JsonUtil.objectToObject(o, "exam", Examination.class);
                            // A missing exam is reported as type 0 here, while an exception during
                            // parsing gives type 1 with the same text.
                            if(examination != null) {
                                ((ExaminationPageView) getView()).showExaminationDetail(examination);
                            } else {
                                getView().showErrorMessage(0, Utils.getApiError("考试数据无法解析"));
                            }
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                        }
                    } catch (Exception e) {
                        getView().showErrorMessage(1, Utils.getApiError("考试数据无法解析"));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(code, msg));
            }

            @Override
            public void onFailure(String msg) {
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(msg));
            }
        });
    }

    /** 获取试题 */
    public void loadExamPaper(long examId) {
        ((ExaminationPageView) getView()).showSubmitting("正在获取试题...");
        // The progress message shown just above is dismissed in every callback, but only while a
        // view is attached.
        answerRepository.loadPaperQuestion(examId, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    // dismissSubmitting is the first step inside the try, so the progress closes
                    // before any parsing can throw.
                    try {
                        ((ExaminationPageView) getView()).dismissSubmitting();

                        if(baseResponse.isSuccess()) {
                            ExaminationPage examinationPage = JsonUtil.objectToObject(o, "paper", ExaminationPage.class);
                            if(examinationPage != null) {
                                // A paper without questions is rejected as type 0, so the view
                                // never gets an empty page to answer; a null paper is type 1.
                                if(examinationPage.getQuestions() != null && !examinationPage.getQuestions().isEmpty()) {
                                    ((ExaminationPageView) getView()).showExaminationPage(examinationPage);
                                } else {
                                    getView().showErrorMessage(0, Utils.getApiError("数据异常：试卷题目为空"));
                                }
                            } else {
                                getView().showErrorMessage(1, Utils.getApiError("试卷数据无法解析"));
                            }
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                        }
                    } catch (Exception e) {
                        // Any exception in parsing or in the view calls becomes the same type 1
                        // message as a null paper.
                        getView().showErrorMessage(1, Utils.getApiError("试卷数据无法解析"));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors close the progress before reporting, so the screen is not left waiting.
                if(getView() != null) {
                    ((ExaminationPageView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(code, msg));
                }
            }

            @Override
            public void onFailure(String msg) {
                if(getView() != null) {
                    ((ExaminationPageView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(msg));
                }
            }
        });
    }

}
