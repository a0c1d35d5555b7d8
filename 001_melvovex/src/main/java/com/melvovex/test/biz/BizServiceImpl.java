/*
 * Implements BizService with canned replies. query copies the request into a result DTO, prefixes
 * its string and attaches a two-level NestDTO chain of random values. queryPage returns five
 * copies of the request as one page. getTimeout blocks ten seconds before returning a generated
 * id. The methods keep no shared state.
 */
package com.melvovex.test.biz;

import cn.hutool.core.util.RandomUtil;

import com.melvovex.common.model.dto.Res;
import com.melvovex.common.model.param.PageResult;
import com.melvovex.common.utils.BeanUtils;
import com.melvovex.common.utils.SequenceUtil;
import com.melvovex.test.biz.model.dto.BizQueryResultDTO;
import com.melvovex.test.biz.model.dto.NestDTO;
import com.melvovex.test.biz.model.param.BizQueryParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Service;

@Service
public class BizServiceImpl implements BizService {

    @Override
    public Res<BizQueryResultDTO> query(BizQueryParam param) {
        //参数拷贝
        BizQueryResultDTO bizQueryResultDTO = BeanUtils.toBean(param,BizQueryResultDTO.class);
        //加工
        bizQueryResultDTO.setStr("这里是消费端的返回"+param.getStr());
        //随机嵌套
        NestDTO second = new NestDTO();
        // The inner NestDTO gets only a value and its own second is left unset, so the chain stops
        // after two levels.
        second.setValue(RandomUtil.randomString(20));
        NestDTO nestDTO = new NestDTO();
        nestDTO.setValue(RandomUtil.randomString(20));
        nestDTO.setSecond(second);
        bizQueryResultDTO.setNestDTO(nestDTO);

        //返回
        return Res.ok(bizQueryResultDTO);
    }

    @Override
    public Res<PageResult<BizQueryResultDTO>> queryPage(BizQueryParam param) {
        List<BizQueryResultDTO> list = new ArrayList<>();
        // The count is fixed at five, and every entry is built from the same param.
        for (int i = 0; i < 5; i++) {
            BizQueryResultDTO bizQueryResultDTO = BeanUtils.toBean(param, BizQueryResultDTO.class);
            list.add(bizQueryResultDTO);
        }
        // The total is the list size, 5, whatever the param asks for.
        PageResult<BizQueryResultDTO> pageResult = new PageResult<>(list, (long) list.size());
        return Res.ok(pageResult);
    }

    @Override
    public Res<String> getTimeout(BizQueryParam param) {
        //阻塞10秒
        try {
            TimeUnit.SECONDS.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt during the sleep reaches the caller as an unchecked exception instead
            // of an id.
            throw new RuntimeException(e);
        }
        return Res.ok(SequenceUtil.getNextIdStr());
    }
}
