package com.vellalor.lib_common.base.picture.core;

/**
 * 图片选择的配置项，由 Starter 的实现类读取
 */
public class PhoenixOption {
}
