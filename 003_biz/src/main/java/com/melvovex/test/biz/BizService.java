/*
 * Declares a Forest HTTP client: each method POSTs a BizQueryParam as a JSON body to a path under
 * a host supplied at runtime, and reads the reply into a Res wrapper.
 */
package com.melvovex.test.biz;

import com.dtflys.forest.annotation.Address;
import com.dtflys.forest.annotation.JSONBody;
import com.dtflys.forest.annotation.Post;
import com.melvovex.common.bridge.address.DynamicAddressConfig;
import com.melvovex.common.model.dto.Res;
import com.melvovex.common.model.param.PageResult;
import com.melvovex.test.biz.model.dto.BizQueryResultDTO;
import com.melvovex.test.biz.model.param.BizQueryParam;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The address source is set on the interface, so it supplies the base address for all three paths
 * below.
 */
@Address(source = DynamicAddressConfig.class)
public interface BizService {


    @Post(value = "/third/query")
    @ResponseBody
    Res<BizQueryResultDTO> query(@JSONBody @RequestBody BizQueryParam param);

    /**
     * Same request type as query, so no page number or size is sent.
     */
    @Post(value = "/third/query/page")
    @ResponseBody
    Res<PageResult<BizQueryResultDTO>> queryPage(@JSONBody @RequestBody BizQueryParam param);

    @Post(value = "/third/timeout")
    @ResponseBody
    Res<String> getTimeout(@JSONBody @RequestBody BizQueryParam param);
}
