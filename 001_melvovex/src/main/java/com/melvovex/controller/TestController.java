/*
 * Exposes a POST endpoint "test" that answers with a random 10-character string wrapped in Res.ok.
 */
package com.melvovex.controller;

import cn.hutool.core.util.RandomUtil;

import com.melvovex.common.model.dto.Res;
import com.melvovex.common.model.param.BasicParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

    @PostMapping("test")
    public Res<String> test(@RequestBody(required = false) BasicParam param) {
        // param is never read, so a missing body, which required = false allows as null, gives the
        // same kind of reply.
        return Res.ok(RandomUtil.randomString(10));
    }
}
