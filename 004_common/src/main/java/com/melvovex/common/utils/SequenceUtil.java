/*
 * Hands out snowflake IDs from Hutool as decimal strings.
 */
package com.melvovex.common.utils;

import cn.hutool.core.util.IdUtil;

public class SequenceUtil {

    public static String getNextIdStr() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
