// Stand-in for the platform: GIN bindings of the code and title extractors for select lists of T.
package ru.weldalix.core.client.widgets.select2;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.inject.client.multibindings.TypeLiterals;
import com.google.inject.TypeLiteral;

import ru.weldalix.core.client.widgets.select2.extractor.SelectListCodeExtractor;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListTitleExtractor;

/**
 * Runs only in the GWT compiler (GIN), never in the browser.
 */
public class SelectListGinModule<T> extends AbstractGinModule
{
    public static <T> SelectListGinModule<T> create(Class<T> type)
    {
        return new SelectListGinModule<T>(type);
    }

    private final Class<T> type;
    private TypeLiteral<? extends SelectListCodeExtractor<T>> codeExtractor;
    private TypeLiteral<? extends SelectListTitleExtractor<T>> titleExtractor;

    private SelectListGinModule(Class<T> type)
    {
        this.type = type;
    }

    public SelectListGinModule<T> setCodeExtractor(TypeLiteral<? extends SelectListCodeExtractor<T>> extractor)
    {
        this.codeExtractor = extractor;
        return this;
    }

    public SelectListGinModule<T> setTitleExtractor(TypeLiteral<? extends SelectListTitleExtractor<T>> extractor)
    {
        this.titleExtractor = extractor;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void configure()
    {
        if (codeExtractor != null)
        {
            bind((TypeLiteral<SelectListCodeExtractor<T>>)TypeLiterals
                    .newParameterizedType(SelectListCodeExtractor.class, TypeLiteral.get(type))).to(codeExtractor);
        }
        if (titleExtractor != null)
        {
            bind((TypeLiteral<SelectListTitleExtractor<T>>)TypeLiterals
                    .newParameterizedType(SelectListTitleExtractor.class, TypeLiteral.get(type))).to(titleExtractor);
        }
    }
}
