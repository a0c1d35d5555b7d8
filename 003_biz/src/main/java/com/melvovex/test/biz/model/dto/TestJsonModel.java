/*
 * Chainable holder for a person's name, phone and URL, returned as JSON.
 */
package com.melvovex.test.biz.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TestJsonModel {

    private String name;

    private String phone;

    private String url;
}
