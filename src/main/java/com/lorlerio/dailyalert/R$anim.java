/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.lorlerio.dailyalert;

public final class R$anim {
}
