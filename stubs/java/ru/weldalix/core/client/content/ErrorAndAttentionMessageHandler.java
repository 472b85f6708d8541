// Stand-in for the platform: shows error and attention messages of a content block.
package ru.weldalix.core.client.content;

public interface ErrorAndAttentionMessageHandler
{
}
