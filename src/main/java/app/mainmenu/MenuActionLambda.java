/*
 * Zero-argument function bound to a menu activity, with its behaviour chosen by index. Index 0
 * builds a header adapter around a page action handler for that activity, and any other index
 * dismisses the activity's loading dialog and returns Unit.
 */
package app.mainmenu;

import app.dialog.LoadingDialogs;
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.home.PageActionHandler;

public final class MenuActionLambda implements Function0 {

    public final MenuActivity activity;
    public final int index;

    @Override
    public final Object invoke() {
        MenuActivity companion = this.activity;

        switch(index) {
            case 0:
                return new MenuHeaderAdapter(
                    new PageActionHandler(companion, 11)
                );
            // Every index except 0, for example 1 or 7, lands here.
            default:
                LoadingDialogs.dismiss(companion);
                return Unit.INSTANCE;
        }
    }

    public MenuActionLambda(MenuActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
