/*
 * Exposes POST endpoints that build randomized query parameters, send them through the injected
 * BizService and return the results wrapped in Res. The constructor creates a named timed cache
 * once and pre-fills it with ten random entries. The cache endpoint then removes one of those keys
 * at random. Other endpoints return a randomized JSON model or swallow failures from a remote
 * call.
 */
package com.melvovex.controller;

import cn.hutool.cache.Cache;
import cn.hutool.core.util.RandomUtil;

import com.melvovex.common.bridge.util.RemoteInvoker;
import com.melvovex.common.model.dto.Res;
import com.melvovex.common.model.param.BasicParam;
import com.melvovex.common.model.param.PageResult;
import com.melvovex.common.utils.GlobalCacheHolder;
import com.melvovex.common.utils.InnerRandomUtil;
import com.melvovex.test.biz.BizService;
import com.melvovex.test.biz.model.dto.BizQueryResultDTO;
import com.melvovex.test.biz.model.dto.TestJsonModel;
import com.melvovex.test.biz.model.param.BizQueryParam;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

    private BizService bizService;
    private Cache<String, String> cache;


    public TestController(BizService bizService) {
        this.bizService = bizService;
        // The 20-hour timeout is passed to GlobalCacheHolder, which builds the cache under the
        // name "test".
        this.cache = GlobalCacheHolder.createTimedCache("test", 20L, TimeUnit.HOURS, "test1");
        // pre-fill keys "0".."9" with random values
        for (int i = 0; i < 10; i++) {
            cache.put(i + "", RandomUtil.randomString(10));
        }
    }

    @PostMapping("query")
    public Res<BizQueryResultDTO> query(@RequestBody(required = false) BasicParam param) {
        BizQueryParam queryParam = new BizQueryParam();
        queryParam.setDate(new Date());
        queryParam.setDecimal(RandomUtil.randomBigDecimal());
        queryParam.setIntValue(RandomUtil.randomInt());
        queryParam.setStr(RandomUtil.randomString(10));
        // RemoteInvoker.execute turns the service's return value into the bare DTO, which is then
        // wrapped again in a fresh Res.
        BizQueryResultDTO data = RemoteInvoker.execute(bizService.query(queryParam));
        System.out.println(data);
        return Res.ok(data);
    }

    @PostMapping("page")
    public Res<PageResult<BizQueryResultDTO>> queryPage(@RequestBody(required = false) BasicParam param) {
        BizQueryParam queryParam = new BizQueryParam();
        queryParam.setDate(new Date());
        queryParam.setDecimal(RandomUtil.randomBigDecimal());
        queryParam.setIntValue(RandomUtil.randomInt());
        queryParam.setStr(RandomUtil.randomString(10));
        // Unlike query, the service's Res is returned as it is, so its status reaches the caller
        // unchanged.
        Res<PageResult<BizQueryResultDTO>> result = bizService.queryPage(queryParam);
        System.out.println(result);
        return result;
    }

    @PostMapping("cache")
    public Res<?> removeCache(@RequestBody(required = false) BasicParam param) {
        // The hutool randomInt(0, 10) call returns 0 to 9, which matches the pre-filled keys.
        // Nothing refills a removed key.
        cache.remove(RandomUtil.randomInt(0, 10) + "");
        return Res.ok().build();
    }


    @PostMapping("json")
    public Res<TestJsonModel> testJsonFormat(@RequestBody(required = false) BasicParam param) {
        TestJsonModel model = new TestJsonModel();
        model.setName(InnerRandomUtil.chineseName());
        model.setPhone(InnerRandomUtil.mobilePhone());
        model.setUrl("https://www.test.com/1.jpg");
        return Res.ok(model);
    }


    @PostMapping("timeout")
    public Res<String> getTimeout(@RequestBody(required = false) BasicParam param) {
        try {
            // Any exception, such as a timeout, is printed and swallowed, so the endpoint answers
            // ok with an empty string whatever happens.
            bizService.getTimeout(new BizQueryParam());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Res.ok("");
    }

}
