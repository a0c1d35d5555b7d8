/*
 * Produces random Chinese-style names and eleven-digit mobile numbers for sample data.
 */
package com.melvovex.common.utils;

import cn.hutool.core.util.RandomUtil;

public class InnerRandomUtil {

    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾";

    private static final String GIVEN = "伟芳娜秀英敏静丽强磊军洋勇艳杰娟涛明超兰霞平刚桂华建国文辉玲婷雪琳晨宇浩然";

    public static String chineseName() {
        // One surname character plus 1 or 2 given characters, since the upper bound is exclusive,
        // gives 2 or 3 in total.
        return RandomUtil.randomString(SURNAMES, 1) + RandomUtil.randomString(GIVEN, RandomUtil.randomInt(1, 3));
    }

    public static String mobilePhone() {
        // The result is "1", one digit from 3 to 9, then nine random digits: 11 digits in all.
        return "1" + RandomUtil.randomInt(3, 10) + RandomUtil.randomNumbers(9);
    }
}
