/*
 * Registers two named attribute-predicate beans in the Spring context. Each bean method creates
 * its predicate with the constructor and then has the injected SpringContext autowire it before
 * returning it, so Spring receives an instance whose injectable fields are already set.
 */
package ru.weldalix.mobile.metainfoadmin.server.mappers;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import ru.weldalix.core.server.SpringContext;
import ru.weldalix.objectlist.shared.advlist.filtration.LinkAttributePredicate;
import ru.weldalix.objectlist.shared.advlist.filtration.OUOrEmployeeLinkAttributePredicate;

/**
 * Спринг-конфигурация для бинов AttributePredicate
 *
 */
@Configuration
public class AttrPredicatesConfiguration
{
    @Inject
    SpringContext springContext;

    @Bean(name = "linkAttributePredicate")
    public LinkAttributePredicate linkAttributePredicate()
    {
        LinkAttributePredicate predicate = new LinkAttributePredicate();
        // Objects made with new get no container injection until this call, so any injectable
        // fields the predicate declares would stay unset without it.
        springContext.autowireBean(predicate);
        return predicate;
    }

    @Bean(name = "ouOrEmployeeLinkAttributePredicate")
    public OUOrEmployeeLinkAttributePredicate ouOrEmployeeLinkAttributePredicate()
    {
        OUOrEmployeeLinkAttributePredicate predicate = new OUOrEmployeeLinkAttributePredicate();
        springContext.autowireBean(predicate);
        return predicate;
    }
}
