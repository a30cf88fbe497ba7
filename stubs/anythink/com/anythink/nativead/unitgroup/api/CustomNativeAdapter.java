// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of custom Native adapters.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {

}
