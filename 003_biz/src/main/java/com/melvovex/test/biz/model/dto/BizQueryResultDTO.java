/*
 * Carries one biz query result; Lombok's chained setters return this, so fields can be filled in
 * one expression.
 */
package com.melvovex.test.biz.model.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BizQueryResultDTO {

    private String str;

    private Integer intValue;

    private Date date;

    private BigDecimal decimal;

    private NestDTO nestDTO;
}
