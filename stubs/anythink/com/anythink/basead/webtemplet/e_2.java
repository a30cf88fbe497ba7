// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an obfuscated SDK type under the name the app calls: the receiver of a web-template message.
package com.anythink.basead.webtemplet;

public interface e_2 {
    void a(String message);
}
