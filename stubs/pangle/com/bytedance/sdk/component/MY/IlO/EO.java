// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: the callback of a network call (failure, response).
package com.bytedance.sdk.component.MY.IlO;

import java.io.IOException;

public interface EO {
    void IlO(MY_2 call, IOException e);

    void IlO(MY_2 call, bWL response);
}
