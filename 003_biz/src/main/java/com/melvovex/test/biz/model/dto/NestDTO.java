/*
 * Chainable value node that can hold one further NestDTO through second.
 */
package com.melvovex.test.biz.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NestDTO {

    private String value;

    private NestDTO second;
}
