// Stand-in for the platform: localized server messages from every module's messages.properties.
package ru.weldalix.core.server.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * Reads the bundles named ru/weldalix/<any path>/messages*.properties found on the class path
 * (the platform's texts and each module's own texts), in UTF-8. An unknown code gives the code.
 */
@Component
public class MessageFacade
{
    private static final String PATTERN = "classpath*:ru/weldalix/**/messages.properties";

    private final ReloadableResourceBundleMessageSource source = new ReloadableResourceBundleMessageSource();

    @PostConstruct
    public void init() throws IOException
    {
        List<String> basenames = new ArrayList<>();
        for (Resource resource : new PathMatchingResourcePatternResolver().getResources(PATTERN))
        {
            String url = resource.getURL().toString();
            String path = url.substring(url.lastIndexOf("ru/weldalix/"), url.length() - ".properties".length());
            if (!basenames.contains("classpath:" + path))
            {
                basenames.add("classpath:" + path);
            }
        }
        source.setBasenames(basenames.toArray(new String[0]));
        source.setDefaultEncoding("UTF-8");
        source.setFallbackToSystemLocale(false);
        source.setUseCodeAsDefaultMessage(true);
    }

    /** The text for the current locale, with {0}, {1}... replaced by the arguments. */
    public String getMessage(String code, Object... args)
    {
        return source.getMessage(code, args, LocaleContextHolder.getLocale());
    }
}
