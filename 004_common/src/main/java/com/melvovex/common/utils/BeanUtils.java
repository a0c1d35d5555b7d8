/*
 * Converts source into a new clazz instance through Hutool's BeanUtil.toBean.
 */
package com.melvovex.common.utils;

import cn.hutool.core.bean.BeanUtil;

public class BeanUtils {

    public static <T> T toBean(Object source, Class<T> clazz) {
        return BeanUtil.toBean(source, clazz);
    }
}
