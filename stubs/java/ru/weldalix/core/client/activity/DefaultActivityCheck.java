// Stand-in for the platform: the access check of pages that every administrator may open.
package ru.weldalix.core.client.activity;

public class DefaultActivityCheck
{
}
