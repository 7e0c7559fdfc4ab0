package com.vellalor.main.bean.checkform.score;

/**
 * One category entry of CheckedFormVO; nothing reads its fields.
 */
public class CheckedFormCategoryDetailVOS {
}
