/*
 * Loads a Starter by class name at run time so the caller needs no compile-time link to the
 * implementing class, and Phoenix holds the one name prepared for this.
 */
package com.vellalor.lib_common.base.picture.core.util;

import com.vellalor.lib_common.base.picture.core.listener.Starter;

public class ReflectUtils {

    /**
     * com.guoxiaoxing.phoenix.picker.Phoenix类的全限定名
     */
    public static final String Phoenix = "com.guoxiaoxing.phoenix.picker.Phoenix";

    /**
     * 返回给定全限定名的Starter接口实例。
     *
     * @param qualifiedClassName 类的全限定名。
     * @return 给定类名的Starter实例。如果类不存在或无法实例化，则为null。
     */
    public static Starter loadStarter(final String qualifiedClassName) {
        Starter starterInstance = null;

        try {
            //加载类并实例化。
            Class<?> starterClass = Class.forName(qualifiedClassName);
            // newInstance needs an accessible no-argument constructor, and without one it throws,
            // which the catch below turns into a null result.
            Object starterObj = starterClass.newInstance();
            // A class that does not implement Starter throws ClassCastException here, which is
            // also caught.
            starterInstance = (Starter) starterObj;
        } catch (Throwable ignored) {
            //在反射时。Class.forName(qualifiedClassName)可能出现的异常以及starterClass.newInstance()可能抛出的异常。
            //因为我们事先不知道类名是否有效。
            ignored.printStackTrace();
        }

        return starterInstance;
    }
}
