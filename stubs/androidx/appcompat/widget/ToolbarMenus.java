// Bridge to two package-private members of appcompat's Toolbar (the served library): its menu host
// helper and its menu builder callback, which the merged Toolbar menu role of
// unnamed.MultiTypeHandler reads; appcompat has no public getter for them.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class ToolbarMenus {

    private ToolbarMenus() {
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return toolbar.mMenuBuilderCallback;
    }
}
