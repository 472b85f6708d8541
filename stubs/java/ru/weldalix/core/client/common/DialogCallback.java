// Stand-in for the platform: receives the button the user pressed in a dialog.
package ru.weldalix.core.client.common;

import ru.weldalix.core.client.mvp.BasicCallback;

public class DialogCallback extends BasicCallback<Dialogs.DialogResult>
{
}
