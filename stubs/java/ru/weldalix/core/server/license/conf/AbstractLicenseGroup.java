// Stand-in for the platform: a licence group as described in a licence file.
package ru.weldalix.core.server.license.conf;

public abstract class AbstractLicenseGroup
{
    public abstract String getCode();

    public abstract String getTitle();
}
