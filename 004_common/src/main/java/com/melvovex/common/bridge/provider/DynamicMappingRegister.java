/*
 * Registers Spring MVC POST mappings at startup from interfaces in the packages named by
 * DynamicMappingRegisterScan. setImportMetadata stores those packages, and setApplicationContext
 * supplies the context. Once every singleton exists, afterSingletonsInstantiated scans the
 * packages for interfaces. For each interface with a unique bean, it maps each @Post method to
 * that bean, so requests to the path invoke the bean's implementation.
 */
package com.melvovex.common.bridge.provider;

import com.dtflys.forest.annotation.Post;
import com.melvovex.common.bridge.provider.annotation.DynamicMappingRegisterScan;

import java.lang.reflect.Method;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportAware;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class DynamicMappingRegister implements ImportAware, ApplicationContextAware, SmartInitializingSingleton {

    /**
     * This stays empty unless import metadata sets it, so the scan loop then does nothing.
     */
    private String[] packages = {};

    private ApplicationContext context;

    @Override
    public void setImportMetadata(AnnotationMetadata metadata) {
        // The annotation's value defaults to an empty array, which also leaves the loop empty.
        packages = (String[]) metadata.getAnnotationAttributes(DynamicMappingRegisterScan.class.getName()).get("value");
    }

    @Override
    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }

    @Override
    public void afterSingletonsInstantiated() {
        RequestMappingHandlerMapping mapping = context.getBean("requestMappingHandlerMapping", RequestMappingHandlerMapping.class);
        // The default candidate check rejects interfaces, so this override accepts interfaces and
        // nothing else.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                return definition.getMetadata().isInterface();
            }
        };
        scanner.setResourceLoader(context);
        // A filter that accepts every type means no marker annotation is needed. Passing false
        // above drops the default @Component filter.
        scanner.addIncludeFilter((reader, factory) -> true);
        for (String pkg : packages) {
            for (BeanDefinition definition : scanner.findCandidateComponents(pkg)) {
                Class<?> type = ClassUtils.resolveClassName(definition.getBeanClassName(), context.getClassLoader());
                // getIfUnique returns null when there is no bean or no single choice among
                // several, and such interfaces are skipped.
                Object handler = context.getBeanProvider(type).getIfUnique();
                if (handler == null) {
                    continue;
                }
                // getMethods also returns public methods inherited from super-interfaces.
                for (Method method : type.getMethods()) {
                    Post post = method.getAnnotation(Post.class);
                    if (post != null) {
                        // The builder configuration from the existing mapping keeps path matching
                        // consistent with controller-declared routes.
                        RequestMappingInfo info = RequestMappingInfo.paths(post.value()).methods(RequestMethod.POST)
                                .options(mapping.getBuilderConfiguration()).build();
                        mapping.registerMapping(info, handler, method);
                    }
                }
            }
        }
    }
}
