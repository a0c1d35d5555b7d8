/*
 * Empty parameter base class; @Data gives it equals, hashCode and toString.
 */
package com.melvovex.common.model.param;

import lombok.Data;

@Data
public class BasicParam {
}
