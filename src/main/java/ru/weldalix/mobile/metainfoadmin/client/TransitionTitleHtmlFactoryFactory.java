/*
 * Assisted-injection factory that binds a TransitionTitleHtmlFactory to a given HasStateTitles
 * context.
 */
package ru.weldalix.mobile.metainfoadmin.client;

public interface TransitionTitleHtmlFactoryFactory
{
	TransitionTitleHtmlFactory create(HasStateTitles context);
}
