package com.melvovex.common.bridge.provider.annotation;

import com.melvovex.common.bridge.provider.DynamicMappingRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Serves each @Post method of the interfaces in these packages as a POST mapping, handled by the
 * bean that implements the interface.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(DynamicMappingRegister.class)
public @interface DynamicMappingRegisterScan {

    String[] value() default {};
}
