/*
 * Request body sent as JSON by every BizService call; it has the result's scalar fields but no
 * nested object.
 */
package com.melvovex.test.biz.model.param;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BizQueryParam {

    private String str;

    private Integer intValue;

    private Date date;

    private BigDecimal decimal;
}
