/*
 * Declares a memberless marker annotation for classes and interfaces that reflection can detect at
 * run time.
 */
package com.webank.normal.marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Javadoc for annotated types lists this marker.
 */
@Documented
//注解信息指定为运行时
@Retention(RetentionPolicy.RUNTIME)
//注解着陆点为类，接口
@Target(ElementType.TYPE)
public @interface RuntimeTypeMarker {
}
